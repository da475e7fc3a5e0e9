/*
 * Wraps a template-info record for the flex data driver. The constructor parses the record's ext
 * JSON at once, pulling templateStyle and upgradePolicy out of a nested atomicTemplateData string.
 * transformCSTemplateInfo copies the record's fields into a CSTemplateInfo and adds a card width
 * looked up by template id.
 */
package com.alipay.mobile.myarchivesapp.card;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.certifyprod.biz.archive.service.gw.result.AtomicTemplateInfoPB;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.ITemplateInfo;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * AtomicTemplateInfoPB 卡片模板信息包装类
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class AtomicTemplateInfoWrapper implements ITemplateInfo{

    /** 数据模型 */
    private AtomicTemplateInfoPB templateInfo;

    /** 是否已经解析ext */
    private boolean extParsed;
    /** 解析ext用 */
    private String templateStyle = "";
    /**
     * Both extracted values stay "" when ext is empty, has no atomicTemplateData string, or fails
     * to parse.
     */
    private String upgradePolicy = "";
    /**
     * extParsed is set to false and parseExt then sets it to true, so for instances built here the
     * getters never parse again.
     */
    public AtomicTemplateInfoWrapper(AtomicTemplateInfoPB templateInfo) {
        this.extParsed = false;
        this.templateInfo = templateInfo;
        parseExt();
    }

    @Override
    public String templateId() {
        return this.templateInfo.templateId;
    }

    @Override
    public CSTemplateInfo transformCSTemplateInfo(Map<String, Integer> templateWidthMap) {
        // The map must be non-null. A template id missing from it gives width 0; for example,
        // {"t1":300} with templateId "t2" yields 0.
        int width = templateWidthMap.get(templateInfo.templateId) == null ? 0 : templateWidthMap.get(templateInfo.templateId);
        // The int version is turned into its decimal string, e.g. 3 becomes "3".
        return  new CSTemplateInfo.Builder()
                .setTemplateId(templateInfo.templateId)
                .setBizCode(templateInfo.bizCode)
                .setFileId(templateInfo.fileId)
                .setMD5(templateInfo.fileMd5)
                .setTplType(templateInfo.tplType)
                .setVersion(Integer.toString(templateInfo.version))
                .setCardWidth(width)
                .build();
    }
    /**
     * 解析ext扩展字段
     */

    public final void parseExt() {
        // The flag is set before any parsing, so a failed parse is not retried and the defaults
        // remain.
        extParsed = true;
        try {
            if (TextUtils.isEmpty(templateInfo.ext)) {
                return;
            }
            // fastjson uses the type token to return a string-keyed map of the ext object.
            Map<String, Object> extMapSrc = JSON.parseObject(templateInfo.ext, new ExtTypeReference(this));
            if (extMapSrc == null ) {
                return;
            }
            Object atomicTemplateDataObj = extMapSrc.get("atomicTemplateData");
            // atomicTemplateData is read only when it is a string holding JSON. Given ext
            // {"atomicTemplateData":"{\"templateStyle\":\"s\"}"}, templateStyle becomes "s" and
            // upgradePolicy becomes "", because optString returns "" for a missing key.
            if (atomicTemplateDataObj instanceof String) {
                String atomicTemplateDataStr = (String) atomicTemplateDataObj;
                JSONObject atomicTemplateDataObject = new JSONObject(atomicTemplateDataStr);
                templateStyle = atomicTemplateDataObject.optString("templateStyle");
                upgradePolicy = atomicTemplateDataObject.optString("upgradePolicy");
            }
        } catch (Exception e) {
            LogUtils.logCardException("AtomicTemplateInfoPBWrapper", e);
        }
    }


    /**
     * 获取ext中的卡片style样式
     */

    public String getTemplateStyleFromExt() {
        if (!extParsed) {
            parseExt();
        }
        return templateStyle;
    }

    /**
     * 获取ext中的卡片模板的升级策略
     */

    public String getUpgradePolicyFromExt() {
        if (!extParsed) {
            parseExt();
        }
        return upgradePolicy;
    }
}
