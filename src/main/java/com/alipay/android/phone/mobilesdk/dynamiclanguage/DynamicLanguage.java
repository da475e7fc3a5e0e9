package com.alipay.android.phone.mobilesdk.dynamiclanguage;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Texts delivered by the server per language key; without a delivered text the caller's default (formatted with args) is used. */
public class DynamicLanguage {
    private static final DynamicLanguage INSTANCE = new DynamicLanguage();
    private final Map<String, String> texts = new ConcurrentHashMap<>();

    public static DynamicLanguage getInstance() {
        return INSTANCE;
    }

    public boolean enableDynamicMutilLanguageConfig() {
        return !texts.isEmpty();
    }

    public String localizedStringForKey(String key, String defaultValue, Object[] args) {
        String text = key == null ? null : texts.get(key);
        if (text == null) {
            text = defaultValue;
        }
        return text != null && args != null && args.length > 0 ? String.format(text, args) : text;
    }

    /** As above, with the default text taken from the app's string resource resId. */
    public String localizedStringForKey(String key, int resId, Object... args) {
        return localizedStringForKey(key, LauncherApplicationAgent.getInstance().getApplicationContext().getString(resId), args);
    }
}
