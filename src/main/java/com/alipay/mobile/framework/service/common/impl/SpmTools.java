package com.alipay.mobile.framework.service.common.impl;

import android.app.Activity;
import android.net.Uri;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

/** Spm behaviour log of an external scheme jump (which app called, whether the confirm dialog showed). */
public class SpmTools {
    public static void externSchemaSpm(Activity activity, Uri uri, String fromPackageName, boolean dialogShow) {
        Behavor behavor = new Behavor();
        behavor.setSeedID("externSchema");
        behavor.setParam1(uri == null ? "" : uri.toString());
        behavor.setParam2(fromPackageName);
        behavor.setParam3(dialogShow ? "dialog" : "direct");
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }
}
