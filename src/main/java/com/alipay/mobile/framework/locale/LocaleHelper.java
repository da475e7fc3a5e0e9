package com.alipay.mobile.framework.locale;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * The app's language, kept in the preferences "locale" (key "flag": the chosen language,
 * "currentlanguage": the one in use), as the locale manager writes them:
 * 1 simplified Chinese, 2 traditional Chinese (TW), 3 traditional Chinese (HK), 4 English.
 */
public class LocaleHelper {
    private static final LocaleHelper INSTANCE = new LocaleHelper();
    private static final String[] DES = {"zh-Hans", "zh-Hant", "zh-HK", "en"};
    private int mFlag = -1;

    public static LocaleHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return LauncherApplicationAgent.getInstance().getApplicationContext()
                .getSharedPreferences("locale", Context.MODE_PRIVATE);
    }

    public int getAlipayLocaleFlag() {
        if (mFlag < 0) {
            mFlag = preferences().getInt("flag", 1);
        }
        return mFlag;
    }

    public int getCurrentLanguage() {
        return preferences().getInt("currentlanguage", getAlipayLocaleFlag());
    }

    /** The language tag of the flag (zh-Hans, zh-Hant, zh-HK, en). */
    public String getAlipayLocaleDes() {
        int flag = getAlipayLocaleFlag();
        return flag >= 1 && flag <= DES.length ? DES[flag - 1] : DES[0];
    }

    /** Takes up a flag stored since the last read. */
    public void notifyLocaleChangeIfNeed() {
        mFlag = preferences().getInt("flag", 1);
    }
}
