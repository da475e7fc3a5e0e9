/*
 * Plain mutable holder for a trace id and three boolean flags; callers set the values through
 * setters and read them back through getters, and no logic links one value to another.
 */
package com.pelrilia.leopard.infra.biz.scheme.model;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeBizLogParam {
    private String traceId;
    /**
     * Each flag is false and traceId is null until a setter runs, so a reader cannot tell an unset
     * flag from one set to false.
     */
    private boolean isFromScheme;
    private boolean isColdStartup;
    private boolean showLoginAndGesture;

    public String getTraceId() {
        return traceId;
    }

    public boolean isColdStartup() {
        return isColdStartup;
    }

    public boolean isFromScheme() {
        return isFromScheme;
    }

    public boolean isShowLoginAndGesture() {
        return showLoginAndGesture;
    }

    public void setColdStartup(boolean coldStartup) {
        isColdStartup = coldStartup;
    }

    public void setFromScheme(boolean fromScheme) {
        isFromScheme = fromScheme;
    }

    public void setShowLoginAndGesture(boolean showLoginAndGesture) {
        this.showLoginAndGesture = showLoginAndGesture;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
