package com.alipay.mobile.scan.arplatform.config;

/**
 * A page of the scan host (a tab such as the lens): told the host's page events, and handed the
 * host's PageCallback to act on the host.
 */
public interface PageListener {
    void setPageCallback(PageCallback callback);

    /** What a page may ask of its host. */
    interface PageCallback {
        void quitApp();

        void switchCamera(boolean isFront);
    }
}
