package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import com.alipay.mobile.quinox.utils.MetaDataUtil;

/** The RPC gateway's URL, as the manifest's meta-data mobilegw.url names it. */
public final class ReadSettingServerUrl {
    private static final ReadSettingServerUrl INSTANCE = new ReadSettingServerUrl();

    public static ReadSettingServerUrl getInstance() {
        return INSTANCE;
    }

    public String getGWFURL(Context context) {
        return MetaDataUtil.getString(context, "mobilegw.url", null);
    }
}
