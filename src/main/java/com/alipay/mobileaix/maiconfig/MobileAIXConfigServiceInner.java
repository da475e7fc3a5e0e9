/*
 * Abstract face of the config-channel service, with one lazily created instance per process.
 * getInstance builds MobileAIXConfigServiceImpl under double-checked locking, so callers see only
 * the methods declared here. Configs are looked up by scene code, by biz type with an optional
 * scene-code filter, or by solution. update refreshes them, and ConfigUpdateCallback listeners are
 * registered and unregistered through this type.
 */
package com.alipay.mobileaix.maiconfig;

import android.util.Pair;

import com.alipay.mobileaix.maiconfig.entity.MaiConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** The config-channel service: configs by scene code, biz type or solution, refreshed from the server. */
public abstract class MobileAIXConfigServiceInner {
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MobileAIXConfigServiceInner instance;

    /**
     * Passed together with the scene codes to getConfigs(bizType, mode, sceneCodes).
     */
    public enum MODE { INCLUDE, EXCLUDE }

    /** Per solution code (the configs' "type"): the removed configs (first) and the new ones (second). */
    public interface ConfigUpdateCallback {
        void onUpdate(Map<String, Pair<List<MaiConfig>, List<MaiConfig>>> updates);
    }

    public static MobileAIXConfigServiceInner getInstance() {
        if (instance == null) {
            synchronized (MobileAIXConfigServiceInner.class) {
                if (instance == null) {
                    instance = new MobileAIXConfigServiceImpl();
                }
            }
        }
        return instance;
    }

    public abstract boolean exist(String sceneCode);

    public abstract String getConfig(String sceneCode);

    public abstract List<MaiConfig> getConfigs(String bizType);

    public abstract List<MaiConfig> getConfigs(String bizType, MODE mode, String... sceneCodes);

    public abstract String getSolutionConfig(String solutionId);

    public abstract Set<String> getSolutionSceneCodes();

    public abstract void registerConfigUpdateCallback(ConfigUpdateCallback callback);

    public abstract void unregisterConfigUpdateCallback(ConfigUpdateCallback callback);

    public abstract boolean solutionExist(String solutionCode);

    public abstract void update();
}
