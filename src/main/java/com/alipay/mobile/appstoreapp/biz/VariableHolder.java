package com.alipay.mobile.appstoreapp.biz;

import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;

/** Values the app store shares across its pages: the time-limited app of the last home stage read. */
public class VariableHolder {
    private static volatile String timeLimitApp;

    public static void setTimeLimitApp(Stage stage) {
        timeLimitApp = stage == null ? null : stage.getTimeLimitApp();
    }

    public static String getTimeLimitApp() {
        return timeLimitApp;
    }
}
