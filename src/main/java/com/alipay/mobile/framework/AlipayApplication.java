package com.alipay.mobile.framework;

/** The agent application of this app (manifest meta-data agent.application). */
public class AlipayApplication extends LauncherApplicationAgent {
    public static AlipayApplication getInstance() {
        return (AlipayApplication) LauncherApplicationAgent.getInstance();
    }
}
