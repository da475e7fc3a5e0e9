package com.alipay.mobile.h5container.api;

import android.view.View;
import android.webkit.WebView;

/** A web page of the container. */
public interface H5Page extends H5CoreNode {
    /** Asked before the page closes; true lets it close. */
    interface H5PageHandler {
        boolean shouldExit();
    }

    View getContentView();

    WebView getWebView();

    String getUrl();

    void setHandler(H5PageHandler handler);

    boolean exitPage();
}
