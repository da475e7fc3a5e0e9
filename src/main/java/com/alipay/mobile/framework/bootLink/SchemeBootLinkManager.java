package com.alipay.mobile.framework.bootLink;

import android.os.Bundle;

/**
 * How a scheme start runs (skip the splash, skip the home page ...). Launch modes: 0 normal,
 * 1 and 2 the modes that skip the home page. No scheme is configured for a skip here, so every
 * scheme starts normally.
 */
public class SchemeBootLinkManager {
    private static final SchemeBootLinkManager INSTANCE = new SchemeBootLinkManager();

    public static SchemeBootLinkManager getInstance() {
        return INSTANCE;
    }

    public int getSchemeLaunchMode(String schemeUrl, Bundle extras) {
        return 0;
    }
}
