// Stand-in for the UI agent, the engine that draws a step-by-step guide over the app's screens (not in this
// build): a guide request is logged and nothing is shown.
package com.alipay.mobile.mobileaixuiagent;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;

public final class UIAgent {
    private static final UIAgent INSTANCE = new UIAgent();

    private UIAgent() {
    }

    public static UIAgent getInstance() {
        return INSTANCE;
    }

    public void startGuide(Map<String, String> params) {
        LoggerFactory.getTraceLogger().info("UIAgent", "startGuide " + params + ": no UI agent");
    }
}
