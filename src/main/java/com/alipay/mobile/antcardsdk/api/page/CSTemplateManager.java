/*
 * Keeps a process-wide, two-level cache of card template infos, keyed by bizId and then
 * templateId, and fills misses from CSConfig. Callers get the single shared instance through
 * shardInstance and look up infos with getTemplateInfos. They drop all of a business's cached
 * entries with destroyBiz.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.text.TextUtils;

import com.alipay.mobile.antcardsdk.CSConfig;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")

/**
 * Description: Caches card template infos per business.
 */
public class CSTemplateManager {
    /** Single instance of template manager */
    private static CSTemplateManager mTemplateManager = new CSTemplateManager();
    /** The key of template info map. First level key is bizId, second level key is templateId */
    private Map<String, Map<String, CSTemplateInfo>> mTemplateInfoMap = new HashMap<String, Map<String,CSTemplateInfo>>();

    /**
     * get a instance of CSTemplateManager currently
     */
    public static CSTemplateManager shardInstance(){
        return mTemplateManager;
    }

    /**
     * destroy business by bizId
     */
    public void destroyBiz(String bizId) {
        // Drops every cached template of this biz at once; the next lookup for it starts a fresh
        // inner map.
        mTemplateInfoMap.remove(bizId);
    }

    public CSTemplateInfo getTemplateInfos(String bizId, String templateId) {
        // Same lookup, with no default info handed to CSConfig.
        return getTemplateInfos(bizId, templateId, null);
    }

    /**
     * Empty ids return null at once. On first use of a bizId an empty inner map is created. A
     * cache miss asks CSConfig and caches only a non-null answer, so a null answer is retried on
     * the next call.
     */
    public CSTemplateInfo getTemplateInfos(String bizId, String templateId, CSTemplateInfo defaultTemplateInfo) {
        if (TextUtils.isEmpty(bizId) || TextUtils.isEmpty(templateId)) {
            return null;
        }

        Map<String, CSTemplateInfo> infoMap = mTemplateInfoMap.get(bizId);
        CSTemplateInfo templateInfo = null;
        if (null != infoMap) {
            templateInfo = infoMap.get(templateId);
        } else {
            infoMap = new HashMap<String, CSTemplateInfo>();
            mTemplateInfoMap.put(bizId, infoMap);
        }

        if (null == templateInfo) {
            // Only bizId and the default reach CSConfig, not templateId, so each templateId under
            // one biz caches whatever this returns for that biz.
            templateInfo = CSConfig.getTemplateInfo(bizId, defaultTemplateInfo);
            if (null != templateInfo) {
                infoMap.put(templateId, templateInfo);
            }
        }
        return templateInfo;
    }
}
