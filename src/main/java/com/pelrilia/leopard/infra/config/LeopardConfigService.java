/*
 * Wraps the platform ConfigService so callers can read string, boolean or int values with a
 * fallback, and can optionally register a callback for later changes to that key. One shared
 * instance, created through the nested holder class, registers itself as the platform's change
 * listener. Each read first re-resolves the service, then fetches the raw string, then records the
 * listener. Listeners are kept per key as soft references in a concurrent map, and each newly
 * observed key is appended to the key list reported back to the platform. On a change, the key's
 * listeners are copied under the instance lock and called outside it with the new value.
 */
package com.pelrilia.leopard.infra.config;

import android.text.TextUtils;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置服务
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LeopardConfigService implements ConfigService.ConfigChangeListener {

    public static final String DEFAULT_CONFIG_VAL_STRING = "";
    public static final Boolean DEFAULT_CONFIG_VAL_BOOL = false;
    public static final int DEFAULT_CONFIG_VAL_INT = 0;

    private static final String TAG = "LP_LeopardConfigService";

    private ConfigService configService;

    /**
     * Listeners are held softly, so one referenced nowhere else may be cleared by the garbage
     * collector; a cleared entry is skipped when notifying but stays in its list.
     */
    private Map<String, List<SoftReference<OnConfigChangeListener>>> mOnConfigChangeMap;

    /**
     * Keys in the order they were first observed; each appears once because a key is added only
     * when its map entry is created.
     */
    private List<String> mKeys;

    public static LeopardConfigService instance(){
        return LPConfigServiceInner.INSTANCE;
    }

    /**
     * If the cache is null, the service is looked up and this object registered with it. A later
     * lookup returning a different non-null instance replaces the cache and registers again. A
     * null lookup leaves the cached service unchanged.
     */
    public final void checkConfigService() {
        if (configService == null) {
            configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService != null) {
                configService.addConfigChangeListener(this);
            }
        }

        ConfigService cfg = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());

        LoggerFactory.getTraceLogger().debug(TAG, "check config configService:" + configService + " configService2:" + cfg);

        if (cfg != null && configService != cfg) {
            LoggerFactory.getTraceLogger().debug(TAG, "config is invalid getConfigServiceImpl");
            configService = cfg;
            configService.addConfigChangeListener(this);
        }

        if (cfg != null) {
            configService = cfg;
        }
    }

    /**
     * Returns defaultValue when the service is missing or the value is null or empty; the listener
     * is recorded only when the service is found.
     */
    public String getConfig(String key, String defaultValue, OnConfigChangeListener listener) {
        checkConfigService();
        if (configService == null) {
            LoggerFactory.getTraceLogger().error(TAG, "getConfig failed get config service");
            return defaultValue;
        }

        String val = configService.getConfig(key);

        observe(key,listener);

        if (TextUtils.isEmpty(val)) {
            return defaultValue;
        } else {
            return val;
        }
    }

    public boolean getConfigBoolean(String key, boolean defaultValue, OnConfigChangeListener listener) {
        checkConfigService();
        if (configService == null) {
            LoggerFactory.getTraceLogger().error(TAG, "getConfigBoolean failed get config service");
            return defaultValue;
        }

        String val = configService.getConfig(key);
        observe(key,listener);

        if (TextUtils.isEmpty(val)) {
            return defaultValue;
        } else {
            // Any non-empty value other than exactly lowercase "false" counts as true, so "0",
            // "no" and "False" all return true.
            return !"false".equals(val);
        }
    }

    public int getConfigInt(String key, int defaultValue, OnConfigChangeListener listener) {
        checkConfigService();
        if (configService == null) {
            LoggerFactory.getTraceLogger().error(TAG, "getConfigInt failed get config service");
            return defaultValue;
        }

        try {
            String val = configService.getConfig(key);
            observe(key,listener);

            if (TextUtils.isEmpty(val)) {
                return defaultValue;
            } else {
                // A value such as "12a" makes parseInt throw, which is caught below to return
                // defaultValue; the listener has already been registered by then.
                return Integer.parseInt(val);
            }
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error(TAG, "getConfigInt failed get config service e:" + e);
            return defaultValue;
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public interface OnConfigChangeListener {
        void onChanged(String newValue);
    }

    /**
     * Returns the live key list itself, not a copy.
     */
    @Override
    public List<String> getKeys(){
        return mKeys;
    }


    /**
     * The map and list are created before registering, so callbacks through this listener find
     * them initialised. If the service is absent here, registration waits for a later
     * checkConfigService or refreshConfigInstance.
     */
    public LeopardConfigService() {
        mOnConfigChangeMap = new ConcurrentHashMap<>();
        mKeys = new LinkedList<>();
        configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            configService.addConfigChangeListener(this);
        }
    }

    /**
     * The lock keeps the map entry, key list and duplicate check consistent. The same listener
     * object is never added twice for a key, and a null listener records nothing, not even the
     * key.
     */
    public final void observe(String key, OnConfigChangeListener listener) {
        synchronized (this) {
            if (listener == null) {
                return;
            }
            List<SoftReference<OnConfigChangeListener>> list = mOnConfigChangeMap.get(key);
            if (list == null) {
                list = new LinkedList<>();
                mOnConfigChangeMap.put(key, list);
                mKeys.add(key);
            } else {
                for (SoftReference<OnConfigChangeListener> onConfigChangeListener : list) {
                    if (onConfigChangeListener != null && onConfigChangeListener.get() == listener) {
                        return;
                    }
                }
            }
            list.add(new SoftReference<>(listener));
        }
    }

    @Override
    public void onConfigChange(String key, String value) {
        List<SoftReference<OnConfigChangeListener>> list;
        synchronized (this) {
            List<SoftReference<OnConfigChangeListener>> current = mOnConfigChangeMap.get(key);
            if (current == null) {
                return;
            }
            // The copy lets callbacks run without the lock, and lets observe calls made during
            // notification leave the iterated list untouched.
            list = new LinkedList<>(current);
        }
        // every live listener is notified
        for (SoftReference<OnConfigChangeListener> onConfigChangeListener : list) {
            if (onConfigChangeListener == null) {
                continue;
            }
            OnConfigChangeListener listener = onConfigChangeListener.get();
            if (listener != null) {
                listener.onChanged(value);
            }
        }
    }

    /**
     * Replaces the cached service with a fresh lookup even when that returns null, and registers
     * this listener again. If the lookup throws, the field keeps its earlier value.
     */
    public void refreshConfigInstance(){
        try {
            configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            LoggerFactory.getTraceLogger().debug(TAG, "refreshConfigInstance configService:" + configService);
            if(configService != null){
                configService.addConfigChangeListener(this);
            }
        }catch (Throwable e){
            LoggerFactory.getTraceLogger().error(TAG, ""+"refreshConfigInstance failed e:" + e.getMessage(),e);
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public static class LPConfigServiceInner {
        /**
         * Created when the holder class is first initialised, normally on the first instance()
         * call.
         */
        public static LeopardConfigService INSTANCE = new LeopardConfigService();
    }
}
