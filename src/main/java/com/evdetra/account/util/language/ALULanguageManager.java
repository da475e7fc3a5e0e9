/*
 * Resolves user-facing strings through a dynamic language service, with an Android string resource
 * as the fallback text. A lazily created singleton reads a remote switch once when it is
 * constructed; when the switch lists this bundle, lookups skip the service and return the
 * formatted fallback. Otherwise each lookup asks DynamicLanguage, returns its answer if non-empty,
 * and on an empty, null or failed answer sends an analytics event and returns the fallback. The
 * static getLocalizedString overloads resolve the fallback from a resource name or id and then go
 * through the singleton; destroy drops the singleton so the next getInstance reads the switch
 * again.
 */
package com.evdetra.account.util.language;

import android.content.Context;
import android.text.TextUtils;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.utils.ResUtils;
import com.alipay.android.phone.mobilesdk.dynamiclanguage.DynamicLanguage;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.LauncherApplication;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Product = "登录", Level = "product", ExportJarName = "api")
public class ALULanguageManager {
    private static final String TAG = "android-phone-aliuser-git-ALULanguageManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ALULanguageManager mInstance;

    /**
     * True means the language service is bypassed; it stays false when the config value is missing
     * or empty and becomes true when reading the config throws.
     */
    private boolean useLanguageSDKRollback;

    private static final String CONFIG_KEY_ALU_LANGUAGE_ROLLBACK = "ALU_LANGUAGE_ROLLBACK";
    private static final String BUNDLE_NAME = "aliuser";

    /**
     * The constructor is public, so instances made outside getInstance also read the config when
     * created.
     */
    public ALULanguageManager() {
        loadUseLanguageSDKRollback();
    }

    public static ALULanguageManager getInstance() {
        if (mInstance == null) {
            synchronized (ALULanguageManager.class) {
                if (mInstance == null) {
                    mInstance = new ALULanguageManager();
                }
            }
        }
        return mInstance;
    }

    public static String getLocalizedString(Context context, String languageKey, String remainResKey, Object... args) {
        int resId = 0;
        try {
            // A failed name lookup is logged and leaves resId at 0, which the overload below then
            // passes to getString.
            resId = ResUtils.getResId(context, "string", remainResKey);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "getLocalizedString error 1: " + e);
        }

        return getLocalizedString(context, languageKey, resId, args);
    }

    public static String getLocalizedString(Context context, String languageKey, int resId, Object... args) {
        String remainedString = "";
        try {
            // If getString fails, the fallback stays the empty string and the lookup still goes to
            // the singleton.
            remainedString = context.getString(resId);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "getLocalizedString error 2: " + e);
        }
        return getInstance().localizedStringForKey(languageKey, remainedString, args);
    }

    /**
     * 销毁全局ALU对象
     */
    public void destroy() {
        // Only the static reference is cleared; callers still holding the old instance keep using
        // it and its flag.
        if (mInstance != null) {
            synchronized (ALULanguageManager.class) {
                if (mInstance != null) {
                    mInstance = null;
                }
            }
        }
    }

    public String localizedStringForKey(String languageKey, int resId, Object... args) {
        // The fallback is read from the launcher application's resources rather than from a
        // caller's context, and this call sits outside any catch.
        String remainedString = LauncherApplication.getInstance().getApplicationContext().getResources().getString(resId);
        return localizedStringForKey(languageKey, remainedString, args);
    }

    public String localizedStringForKey(String languageKey, String remainedString, Object... args) {
        String realRemainedString = remainedString;
        // Formatting runs before the try below, so a format string that does not match args, such
        // as "%d" given a String, throws to the caller.
        if (args != null && args.length > 0) {
            realRemainedString = String.format(realRemainedString, args);
        }
        if (useLanguageSDKRollback) {
            return realRemainedString;
        }
        try {
            // The service gets the unformatted fallback with the args separately and does its own
            // formatting.
            String result = DynamicLanguage.getInstance().localizedStringForKey(languageKey, remainedString, args);
            boolean nullResult = false;
            if (!TextUtils.isEmpty(result)) {
                return result;
            } else {
                // A null answer is told apart from an empty string only for the event; in both
                // cases the formatted fallback is returned.
                nullResult = result == null;
                result = realRemainedString;
            }
            sendEmptyEvent(languageKey, nullResult);
            return result;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "localizedStringForKey error: " + e);
            sendErrorEvent(languageKey, e.getMessage());
            return realRemainedString;
        }
    }

    public boolean isUseLanguageSDK() {
        return !useLanguageSDKRollback;
    }

    public final void loadUseLanguageSDKRollback() {
        try {
            // Prefers the ConfigService found through the micro application context and uses
            // SimpleConfigGetter when no such service is registered.
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            String configValue = null;
            if (configService != null) {
                configValue = configService.getConfig(CONFIG_KEY_ALU_LANGUAGE_ROLLBACK);
            } else {
                configValue = SimpleConfigGetter.INSTANCE.getConfig(CONFIG_KEY_ALU_LANGUAGE_ROLLBACK);
            }

            if (configValue == null || TextUtils.isEmpty(configValue)) {
                AliUserLog.e(TAG, "load config error. configKey " + CONFIG_KEY_ALU_LANGUAGE_ROLLBACK + " value is " + configValue);
                return;
            }

            AliUserLog.d(TAG, "configKey " + CONFIG_KEY_ALU_LANGUAGE_ROLLBACK + " value is " + configValue);
            // Matches the bundle name followed by a comma anywhere in the value: "aliuser,other"
            // turns rollback on, but "other,aliuser" with no trailing comma does not.
            useLanguageSDKRollback = configValue.contains(BUNDLE_NAME + ",");
            AliUserLog.d(TAG, "useLanguageSDKRollback = " + useLanguageSDKRollback);


        } catch (Exception e) {
            // 异常也做兜底，如果配置读取有异常则默认回滚，不使用语言SDK。
            useLanguageSDKRollback = true;
            AliUserLog.e(TAG, "load config error.", e);
        }
    }

    /**
     * 当获取到的语言SDK返回值为空时，输出Event
     * @param isNullObj 是否为空对象
     */
    public final void sendEmptyEvent(String languageKey, boolean isNullObj) {
        try {
            // This event ID marks an empty or null answer, while sendErrorEvent uses a different
            // ID for exceptions; a failure to send is only logged.
            new AntEvent.Builder().setBizType("registerLogin").setEventID("10101292")
                .addExtParam("languageKey", languageKey)
                .addExtParam("bundle", "aliuser")
                .addExtParam("isNullObj", String.valueOf(isNullObj)).build().send();

        } catch (Exception e) {
            AliUserLog.e(TAG, "sendErrorEvent send log event error", e);
        }
    }

    /**
     * 当出现获取语言SDK异常时，输出event
     */
    public final void sendErrorEvent(String languageKey, String errorMsg) {
        try {
            new AntEvent.Builder().setBizType("registerLogin").setEventID("10101291")
                    .addExtParam("languageKey", languageKey)
                    .addExtParam("bundle", "aliuser")
                    .addExtParam("error", errorMsg)
                    .build().send();

        } catch (Exception e) {
            AliUserLog.e(TAG, "sendErrorEvent send log event error", e);
        }
    }
}
