package com.alipay.mobile.common.share.widget;

/** The loading view shown while an NFC-started scheme launches: the scheme activity and NFCLoadingConfig drive it. */
public interface NFCLoadingView {
    void startLoading();

    /** Key of the loading resource on show (reported with the NFC order events). */
    String getKey();

    /** The animation resources NFCLoadingRes prepared for the current tag. */
    void setResourceProvider(Object provider);

    /** The loading ends with the activity that showed it. */
    void destroy(android.app.Activity activity);
}
