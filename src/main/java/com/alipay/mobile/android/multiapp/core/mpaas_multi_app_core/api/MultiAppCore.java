package com.alipay.mobile.android.multiapp.core.mpaas_multi_app_core.api;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.utils.MetaDataUtil;

/** Which app of the multi-app family is running: its package name and its own scheme protocol. */
public class MultiAppCore {
    private static final MultiAppCore INSTANCE = new MultiAppCore();

    public static MultiAppCore getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        return agent == null ? null : agent.getPackageName();
    }

    /** The main app answers to alipays://; this build is the main app. */
    public String getUriProtocol() {
        return "alipays";
    }

    /** The app's key in the family (manifest "appkey"). */
    public String getAppId() {
        return metaData("appkey");
    }

    /** The app's name as the system shows it. */
    public String getAppName() {
        Context context = context();
        return context == null ? null : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** Manifest "product_id". */
    public String getProductId() {
        return metaData("product_id");
    }

    /** Manifest "product_name". */
    public String getProductName() {
        return metaData("product_name");
    }

    private static Context context() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        return agent == null ? null : agent.getApplicationContext();
    }

    private static String metaData(String key) {
        Context context = context();
        return context == null ? null : MetaDataUtil.getString(context, key, null);
    }
}
