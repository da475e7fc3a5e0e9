/*
 * Holds the ten string values that describe one Ling World connection, set once through the
 * constructor and read back through getters. No setters exist, so an instance never changes after
 * construction. In this document it is the argument that
 * ILeopardStreamChatRpcService.assembleLingWorldRequest takes, and toString renders every field as
 * text.
 */
package com.pelrilia.leopard.api.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Ling World Connection Info
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_leopard_api", BundleName="com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public final class LingWorldConnectionInfo {
    /**
     * The fields below are assigned only in the constructor and exposed only through getters.
     * Because the class is final, no subclass can add a way to change them.
     */
    private String mAppId;
    private String mSceneCode;
    private String mSessionId;
    private String mQueryId;
    private String mImageUrl;
    private String mQuery;
    private String mQueryHint;
    private String mRtcCtxBizType;
    private String mRtcCtxSubBizType;
    private String mRtcCtxTid;

    /**
     * All ten parameters are Strings bound by position, so swapping two arguments still compiles;
     * keep the call order matched to the assignments below. No value is checked, so null or empty
     * input is stored as given and returned unchanged.
     */
    public LingWorldConnectionInfo(String appId, String sceneCode, String sessionId, String queryId, String imageUrl, String query, String queryHint, String rtcCtxBizType, String rtcCtxSubBizType, String rtcCtxTid) {
        this.mAppId = appId;
        this.mSceneCode = sceneCode;
        this.mSessionId = sessionId;
        this.mQueryId = queryId;
        this.mImageUrl = imageUrl;
        this.mQuery = query;
        this.mQueryHint = queryHint;
        this.mRtcCtxBizType = rtcCtxBizType;
        this.mRtcCtxSubBizType = rtcCtxSubBizType;
        this.mRtcCtxTid = rtcCtxTid;
    }

    /**
     * get app id
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * get image url
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * get query
     */
    public String getQuery() {
        return mQuery;
    }

    /**
     * get query hint
     */
    public String getQueryHint() {
        return mQueryHint;
    }

    /**
     * get query id
     */
    public String getQueryId() {
        return mQueryId;
    }

    /**
     * get Leopard rtc biz type
     */
    public String getRtcCtxBizType() {
        return mRtcCtxBizType;
    }

    /**
     * get Leopard rtc sub biz type
     */
    public String getRtcCtxSubBizType() {
        return mRtcCtxSubBizType;
    }

    /**
     * get Leopard rtc tid
     */
    public String getRtcCtxTid() {
        return mRtcCtxTid;
    }

    /**
     * get scene code
     */
    public String getSceneCode() {
        return mSceneCode;
    }

    /**
     * get session id
     */
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A null field is concatenated as the text null,
        // giving mQuery='null', which looks the same as the string "null". A new field appears
        // here only if it is added by hand.
        return "LingWorldConnectionInfo{" +
                "mAppId='" + mAppId + '\'' +
                ", mSceneCode='" + mSceneCode + '\'' +
                ", mSessionId='" + mSessionId + '\'' +
                ", mQueryId='" + mQueryId + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mQuery='" + mQuery + '\'' +
                ", mQueryHint='" + mQueryHint + '\'' +
                ", mRtcCtxBizType='" + mRtcCtxBizType + '\'' +
                ", mRtcCtxSubBizType='" + mRtcCtxSubBizType + '\'' +
                ", mRtcCtxTid='" + mRtcCtxTid + '\'' +
                '}';
    }
}
