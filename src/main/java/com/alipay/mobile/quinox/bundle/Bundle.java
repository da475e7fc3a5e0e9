package com.alipay.mobile.quinox.bundle;

/** A bundle installed in the app, as its meta info lists it. */
public class Bundle {
    private final BundleMetaInfo metaInfo;

    public Bundle(BundleMetaInfo metaInfo) {
        this.metaInfo = metaInfo;
    }

    public String getVersion() {
        return metaInfo.version;
    }
}
