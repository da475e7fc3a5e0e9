package com.alipay.mobile.common.logging.api;

import android.content.Context;
import android.provider.Settings;

import com.alipay.mobile.common.logging.api.abtest.AbtestInfoGetter;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.android.BuildConfig;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Common fields of every log: the app's context, product, version, channel, device and user ids,
 * and the extra params that businesses attach to all logs. Product values come from the app's
 * {@link BuildConfig}.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class LogContext {

    private final Map<String, String> bizExternParams = new ConcurrentHashMap<String, String>();
    private final String sessionId = UUID.randomUUID().toString();
    private volatile Context applicationContext;
    private volatile String userId;
    private volatile AbtestInfoGetter abtestInfoGetter;

    LogContext() {
    }

    /** Set by {@link LoggerFactory#init}; until then the running application is looked up. */
    void setApplicationContext(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Throwable ignored) {
                // not on an Android runtime
            }
            applicationContext = context;
        }
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductId() {
        return BuildConfig.meta_data_product_id;
    }

    public String getProductVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public String getReleaseCode() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public String getChannelId() {
        return BuildConfig.CHANNEL_ID;
    }

    /** ABI the package was built for: the last part of the package's unique id. */
    public String getProductABI() {
        String id = BuildConfig.PACKAGE_UNIQUE_ID;
        return id.substring(id.lastIndexOf('_') + 1);
    }

    /** Hot-patch version in force; none is applied in this build. */
    public String getHotpatchVersion() {
        return null;
    }

    public String getAndroidId() {
        Context context = getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return null;
        }
    }

    /** The device is identified by its Android id. */
    public String getDeviceId() {
        return getAndroidId();
    }

    /** The client is identified by its device id. */
    public String getClientId() {
        return getDeviceId();
    }

    /** Random id of this process's run. */
    public String getSessionId() {
        return sessionId;
    }

    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /** Extra params attached to every log; a null value removes the key. */
    public void putBizExternParams(String key, String value) {
        if (value == null) {
            bizExternParams.remove(key);
        } else {
            bizExternParams.put(key, value);
        }
    }

    public Map<String, String> getBizExternParams() {
        return bizExternParams;
    }

    /** The A/B test information source of the logs; null until one is installed. */
    public AbtestInfoGetter getAbtestInfoGetter() {
        return abtestInfoGetter;
    }

    public void setAbtestInfoGetter(AbtestInfoGetter abtestInfoGetter) {
        this.abtestInfoGetter = abtestInfoGetter;
    }

    /** Logs go straight to logcat, so there is no buffer to flush. */
    public void flush(String logCategory, boolean sync) {
    }

    /** Nothing is uploaded from this build: logs stay in logcat. */
    public void uploadAfterSync(String logCategory) {
    }
}
