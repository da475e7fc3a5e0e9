package com.alipay.mobile.framework.settings;

import com.alipay.mobile.framework.locale.LocaleHelper;

/** The product settings in force: the app mode (normal, bigFontSize, teenager, student ...) and its scope. */
public class MpaasSettings {
    private final String mAppMode;
    private final String mAppModeScope;

    public MpaasSettings(String appMode, String appModeScope) {
        mAppMode = appMode;
        mAppModeScope = appModeScope;
    }

    public String getAppMode() {
        return mAppMode;
    }

    public String getAppModeScope() {
        return mAppModeScope;
    }

    /** The language tag of the app's language (zh-Hans, en ...). */
    public String getLanguageDesc() {
        return LocaleHelper.getInstance().getAlipayLocaleDes();
    }

    public boolean isAppMode(String appMode) {
        return mAppMode.equals(appMode);
    }
}
