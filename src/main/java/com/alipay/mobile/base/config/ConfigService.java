package com.alipay.mobile.base.config;

import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;
import java.util.Map;

/**
 * The app's switch and config values, by key. Listeners name the keys they watch and hear of
 * each change to one of them.
 */
public abstract class ConfigService extends ExternalService {

    public interface ConfigChangeListener {
        List<String> getKeys();

        void onConfigChange(String key, String value);
    }

    /**
     * A listener that may also take the change type; each form calls on to the two-argument one
     * unless it is overridden.
     */
    public interface ConfigChangeListenerV2 {
        List<String> getKeys();

        default void onConfigChange(String type, String key, String value) {
            onConfigChange(key, value);
        }

        default void onConfigChange(String key, String value) {
        }
    }

    /** The value of key, null when it is not set. */
    public abstract String getConfig(String key);

    /** The value of key read for an A/B test on the page spm; the read is logged as exposure. */
    public abstract String getConfigForAB(String key, String spm);

    /** Saves the values and tells the listeners of the keys that changed. */
    public abstract void saveConfigs(Map<String, String> configs);

    public abstract void addConfigChangeListener(ConfigChangeListener listener);

    public abstract void removeConfigChangeListener(ConfigChangeListener listener);

    public abstract void addConfigChangeListenerV2(ConfigChangeListenerV2 listener);

    public abstract void removeConfigChangeListenerV2(ConfigChangeListenerV2 listener);
}
