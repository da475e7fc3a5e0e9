package com.alipay.mobile.common.logging.util;

import android.content.Context;

import com.alipay.mobile.quinox.utils.MetaDataUtil;

/** The mPaaS properties of the app, read from the manifest meta-data. */
public final class MpaasPropertiesUtil {
    private MpaasPropertiesUtil() {
    }

    /** The gateway app id (meta-data mobilegw.appid), "" when absent. */
    public static String getAppID(Context context) {
        return MetaDataUtil.getString(context, "mobilegw.appid", "");
    }
}
