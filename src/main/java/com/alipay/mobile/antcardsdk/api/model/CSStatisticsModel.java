/*
 * Carries the tracking data of one card click or exposure: the card instance fixed at
 * construction, the spm and scm codes, the entity and source type, and maps of parameters and
 * action data. Only some fields have setters. Nothing in this class assigns entityId,
 * logSourceType, percent, relativeNodeRect, params or actionData, so here they only read their
 * Java defaults (null or 0).
 */
package com.alipay.mobile.antcardsdk.api.model;

import android.graphics.Rect;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

import java.util.Map;

/** The tracking data of a click or an exposure of a card. */
public class CSStatisticsModel {
    private CSCardInstance cardInstance;
    private String spm;
    private String spmBizCode;
    private String scm;
    private String entityId;
    private String logSourceType;
    private boolean addManualSpm;
    private float percent;
    private Rect relativeNodeRect;
    private Map<String, String> extraParams;
    private Map<String, String> params;
    private Map<String, Object> actionData;

    /**
     * The card is the only value fixed at construction; it may be null, and nothing here checks
     * it.
     */
    public CSStatisticsModel(CSCardInstance cardInstance) { this.cardInstance = cardInstance; }

    public CSCardInstance getCardInstance() { return cardInstance; }

    public String getSpm() { return spm; }

    public void setSpm(String spm) { this.spm = spm; }

    public String getSpmBizCode() { return spmBizCode; }

    public void setSpmBizCode(String bizCode) { this.spmBizCode = bizCode; }

    public String getScm() { return scm; }

    public void setScm(String scm) { this.scm = scm; }

    public String getEntityId() { return entityId; }

    public String getLogSourceType() { return logSourceType; }

    public boolean getAddManualSpm() { return addManualSpm; }

    public void setAddManualSpm(boolean add) { this.addManualSpm = add; }

    public float getPercent() { return percent; }

    public Rect getRelativeNodeRect() { return relativeNodeRect; }

    public Map<String, String> getExtraParams() { return extraParams; }

    public void setExtraParams(Map<String, String> params) { this.extraParams = params; }

    public Map<String, String> getParams() { return params; }

    public Map<String, Object> getActionData() { return actionData; }
}
