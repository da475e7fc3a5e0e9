package com.alipay.android.phone.mobilesdk.dynamicgateway.biz.control;

/** A request for a feature (the sub type is the feature name), posted on the event bus. */
public class RequireFeatureEvent {
    private String subType;
    private RequireFeatureContext context;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public RequireFeatureContext getContext() {
        return context;
    }

    public void setContext(RequireFeatureContext context) {
        this.context = context;
    }
}
