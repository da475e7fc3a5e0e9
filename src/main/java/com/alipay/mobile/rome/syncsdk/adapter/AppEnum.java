package com.alipay.mobile.rome.syncsdk.adapter;

/** Which app of the family the long link runs in, by package name (this build: the wallet app). */
public enum AppEnum {
    WALLET("com.eg.android.AlipayGphone"),
    DEFAULT("");

    private final String packageName;

    AppEnum(String packageName) {
        this.packageName = packageName;
    }

    public static AppEnum getAppEnum(String packageName) {
        for (AppEnum app : values()) {
            if (!app.packageName.isEmpty() && app.packageName.equals(packageName)) {
                return app;
            }
        }
        return DEFAULT;
    }
}
