/*
 * Adapts one server feed-card record to the ICardModel interface by reading its fields directly,
 * with no copying or caching. getAtomicTemplateList parses the record's atomicTemplateMapStr JSON
 * object and returns only its keys. setCardTemplateData writes into the wrapped record, so the
 * change is seen by anyone else holding the same record.
 */
package com.alipay.mobile.myarchivesapp.card;

import android.text.TextUtils;

import com.alipay.certifyprod.biz.archive.service.gw.result.ArchiveSingleCardFeedRespVOPB;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.ICardModel;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * ArchiveSingleCardFeedRespVOPB 卡片信息包装类
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class ArchiveCardModel implements ICardModel {

    /** 数据模型 */
    private ArchiveSingleCardFeedRespVOPB feedCard;

    /**
     * Keeps the reference as given and does not check it, so a null record makes every accessor
     * throw NullPointerException.
     */
    public ArchiveCardModel(ArchiveSingleCardFeedRespVOPB feedCard) {
        this.feedCard = feedCard;
    }

    @Override
    public String cardId() {
        return this.feedCard.cardId;
    }

    @Override
    public String cardLayout() {
        return this.feedCard.cardLayout;
    }

    @Override
    public String cardTemplateData() {
        return this.feedCard.cardTemplateData;
    }

    @Override
    public String cardTemplateId() {
        return this.feedCard.cardTemplateId;
    }

    @Override
    public int cardTemplateVersion() {
        return this.feedCard.cardTemplateVersion;
    }

    @Override
    public int cols() {
        return this.feedCard.cols;
    }

    @Override
    public String feedId() {
        return this.feedCard.feedId;
    }

    @Override
    public Map<String, Object> getCardExt() {
        // A new empty map is built on each call, so entries a caller adds are not kept.
        return new HashMap<String, Object>();
    }

    @Override
    public List<String> getAtomicTemplateList() {
        // Only the keys of the JSON object are collected; values are ignored. For example,
        // {"t1":1,"":2} yields ["t1"], because empty keys are skipped.
        List<String> list = new ArrayList<>();
        try{
            // A null or empty string, or malformed JSON (the exception is logged), gives an empty
            // list rather than null.
            if (!TextUtils.isEmpty(feedCard.atomicTemplateMapStr)) {
                JSONObject jsonObject = new JSONObject(feedCard.atomicTemplateMapStr);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key)) {
                        list.add(key);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logCardException("ArchiveSingleCardFeedRespVOPBWrapper", e);
        }
        return list;
    }

    @Override
    public void setCardTemplateData(String templateData) {
        // Mutates the shared record instead of a copy held by this wrapper.
        this.feedCard.cardTemplateData = templateData;
    }
}
