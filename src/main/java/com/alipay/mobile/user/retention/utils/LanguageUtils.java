/*
 * Returns localized text for this bundle through the dynamic language SDK, falling back to the
 * default value formatted with the given arguments. The singleton's constructor reads a remote
 * config once and sets a static rollback flag. When that flag is set, lookups skip the SDK
 * entirely. Empty SDK results and caught exceptions are reported as analytics events through the
 * two log methods, which share the bundle name and business type.
 */
package com.alipay.mobile.user.retention.utils;

import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.dynamiclanguage.DynamicLanguage;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.AlipayApplication;

/**
 * 语言辅助类，用于多语言。
 */
public class LanguageUtils {

    private final static String TAG = "LanguageUtils";

    /**
     * Bundle name matched against the rollback config and attached to every reported event.
     */
    private static final String BUNDLE_NAME = "securityapp";

    private static final String KEY_LANGUAGE_CONFIG = "ALU_LANGUAGE_ROLLBACK";

    /**
     * Written only by the constructor; being static, it stays false until getInstance first runs
     * the constructor.
     */
    private static boolean mIsRollback = false;

    public LanguageUtils() {
        LoggerFactory.getTraceLogger().info(TAG, "LanguageUtils");
        try {
            ConfigService configService = (ConfigService) AlipayApplication.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(ConfigService.class.getName());
            String languageConfigStr = null;
            if (configService != null) {
                languageConfigStr = configService.getConfig(KEY_LANGUAGE_CONFIG);
            }
            // The config value is scanned by substring, so rollback is on only when it contains
            // the bundle name followed by a comma: "securityapp,other" matches, while a value
            // ending in "securityapp" with no comma does not.
            mIsRollback = !TextUtils.isEmpty(languageConfigStr) &&
                    languageConfigStr.contains(BUNDLE_NAME + ",");
        } catch (Throwable e) {
            // On any failure, such as a missing application context, the flag keeps its prior
            // value, which is false on first construction.
            e.printStackTrace();
            LoggerFactory.getTraceLogger().error(TAG,
                    "LanguageUtils error :" + e);
        }
    }

    //单例
    public static class SingleHolder {
        /**
         * Created on first access of the holder class, so the config read happens on the first
         * getInstance call.
         */
        private static final LanguageUtils mSingleHelper = new LanguageUtils();
    }

    public static LanguageUtils getInstance() {
        return SingleHolder.mSingleHelper;
    }

    /**
     * 获取国际化后的文案
     *
     * @param key          国际化对应的keyName
     * @param defaultValue 默认值
     * @param args         不定参数格式化 defaultValue
     * @return 国际化后的文案（失败时为默认值）
     */
    public String localizedStringForKey(String key, String defaultValue, Object... args) {
        LoggerFactory.getTraceLogger().info(TAG, "localizedStringForKey key = " + key
                + ", defaultValue = " + defaultValue);
        String result, languageResult;

        try {
            // 将文案格式化后供本地和云控查不到时返回
            result = defaultValue;
            // Formatting runs only when arguments are passed; otherwise the default is returned
            // verbatim and any "%" in it is left untouched.
            if (args != null && args.length > 0) {
                result = String.format(defaultValue, args);
            }

            // 获取多语言文案
            if (!mIsRollback) {
                languageResult = DynamicLanguage.getInstance().localizedStringForKey(key,
                        defaultValue, args);
                LoggerFactory.getTraceLogger().info(TAG,
                        "localizedStringForKey get result = " + languageResult);

                // 当SDK返回有值时使用该值，否则上报该key缺失
                if (!TextUtils.isEmpty(languageResult)) {
                    result = languageResult;
                } else {
                    // A null SDK result is reported with isNullObj true and an empty string with
                    // false; in both cases the formatted default remains the result.
                    logLanguageEvents(key, languageResult == null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoggerFactory.getTraceLogger().error(TAG,
                    "localizedStringForKey error message  = " + e);
            logLanguageError(e.getMessage());

            // A failure inside the SDK call falls back to the same formatted default that was
            // computed before it.
            result = defaultValue;
            if (args != null && args.length > 0) {
                result = String.format(defaultValue, args);
            }
        }

        LoggerFactory.getTraceLogger().info(TAG,
                "localizedStringForKey result = " + result);
        return result;
    }

    /**
     * Sends an analytics event carrying the exception message; errors while building or sending
     * are only logged, so reporting never throws to the caller.
     */
    public void logLanguageError(String error) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "logLanguageError");
            AntEvent.Builder event = new AntEvent.Builder();
            event.setEventID("10101291");
            event.setBizType("registerLogin");
            event.setLoggerLevel(2);
            event.addExtParam("bundle", BUNDLE_NAME);
            event.addExtParam("error", error);
            event.build().send();
            LoggerFactory.getTraceLogger().info(TAG, "logLanguageError end");
        } catch (Throwable e) {
            e.printStackTrace();
            LoggerFactory.getTraceLogger().info(TAG,
                    "logLanguageError error : " + e.toString());
        }
    }

    /**
     * Sends an analytics event naming the key the SDK had no text for, and whether the SDK
     * returned null rather than an empty string; send failures are swallowed.
     */
    public void logLanguageEvents(String languageKey, boolean isNullObj) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "logLanguageEvents");
            AntEvent.Builder event = new AntEvent.Builder();
            event.setEventID("10101292");
            event.setBizType("registerLogin");
            event.setLoggerLevel(2);
            event.addExtParam("bundle", BUNDLE_NAME);
            event.addExtParam("languageKey", languageKey);
            event.addExtParam("isNullObj", String.valueOf(isNullObj));
            event.build().send();
            LoggerFactory.getTraceLogger().info(TAG, "logLanguageEvents end");
        } catch (Throwable e) {
            e.printStackTrace();
            LoggerFactory.getTraceLogger().info(TAG,
                    "logLanguageEvents error : " + e.toString());
        }
    }
}
