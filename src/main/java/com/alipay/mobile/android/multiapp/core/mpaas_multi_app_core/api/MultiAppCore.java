package com.alipay.mobile.android.multiapp.core.mpaas_multi_app_core.api;

import com.alipay.mobile.framework.LauncherApplicationAgent;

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
}
