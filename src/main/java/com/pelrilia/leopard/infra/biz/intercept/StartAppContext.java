/*
 * Carries the inputs of one app-start request to the interception rules. Null ids and bundles are
 * replaced, so readers need no null checks on them; pageUrl and pageName can still be null.
 */
package com.pelrilia.leopard.infra.biz.intercept;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * startApp 拦截上下文
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class StartAppContext {
    /** 来源 app */
    public String sourceAppId;
    /** 目标 app */
    public String targetAppId;
    /** 跳转参数 */
    public Bundle startParams;
    /** 上下文参数 */
    public Bundle sceneParams;
    /** fromPageUrl，从 startParams 取 */
    public String pageUrl;
    /** pageName，从 startParams 取 */
    public String pageName;

    /**
     * Normalises its arguments and copies the two page fields out of startParams. For example,
     * (null, "x", null, null) gives sourceAppId "", an empty startParams, and null pageUrl and
     * pageName.
     */
    public StartAppContext(String sourceAppId, String targetAppId,
                           Bundle startParams, Bundle sceneParams) {
        this.sourceAppId = sourceAppId != null ? sourceAppId : "";
        this.targetAppId = targetAppId != null ? targetAppId : "";

        // The page fields are read from this normalised bundle, not from the possibly null
        // argument.
        Bundle params = startParams != null ? startParams : new Bundle();
        this.startParams = params;
        this.sceneParams = sceneParams != null ? sceneParams : new Bundle();

        this.pageUrl = params.getString("fromPageUrl");
        this.pageName = params.getString("pageName");
    }
}
