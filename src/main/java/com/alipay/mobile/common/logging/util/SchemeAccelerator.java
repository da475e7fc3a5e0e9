package com.alipay.mobile.common.logging.util;

import android.net.Uri;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/** Marks scheme launches of the apps listed in config scheme_accelerator_apps (comma-separated app ids) as accelerated. */
public class SchemeAccelerator {
    private static final SchemeAccelerator INSTANCE = new SchemeAccelerator();

    public static SchemeAccelerator getInstance() {
        return INSTANCE;
    }

    public boolean onSchemeStart(Uri uri, long processStart) {
        String apps = SimpleConfigGetter.INSTANCE.getConfig("scheme_accelerator_apps");
        String appId = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("appId");
        return apps != null && appId != null && ("," + apps + ",").contains("," + appId + ",");
    }
}
