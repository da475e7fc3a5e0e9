/*
 * Singleton provider of ControlConfig flags parsed from the JSON string stored under the
 * "control_config" key. getConfig asks the inherited shouldUpdateConfig whether the string
 * changed, at most once every 10 seconds. Only when it has changed does getConfig parse lastConfig
 * and copy four flags into the shared cachedConfig, where "1" means true and anything else false.
 * Callers always get a ControlConfig back: either the cached one or a fresh default instance when
 * nothing has been parsed yet.
 */
package com.alipay.mobileaix.control.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 功能配置提供类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class ControlConfigProvider extends AbstractConfig {
    public static ChangeQuickRedirect changeRedirect;

    @MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
    public static class ControlConfigProviderHolder {
        public static ChangeQuickRedirect changeRedirect;
        /**
         * Created on first use of the holder class, so the JVM's class initialisation builds the
         * single instance lazily and only once.
         */
        public static final ControlConfigProvider instance = new ControlConfigProvider();

        public ControlConfigProviderHolder() {
            if(changeRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "1");
                if(constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }

    public static ControlConfigProvider getInstance() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeRedirect, "4", new Class[0], ControlConfigProvider.class);
            if(proxyResult.isSupported) {
                return (ControlConfigProvider) proxyResult.result;
            }
        }
        return ControlConfigProviderHolder.instance;
    }

    /**
     * volatile so a ControlConfig created in getConfig on one thread is visible to others. It
     * stays null until a non-empty, parsable config has been seen.
     */
    public volatile ControlConfig cachedConfig = null;

    public ControlConfigProvider() {
        if(changeRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0");
            if(constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }


    /**
     * 配置读取Ab的配置
     */
    @Override
    public String getConfigKey() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, "1", new Class[0], String.class);
            if(proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "control_config";
    }

    @Override
    public int getUpdateInterval() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, "2", new Class[0], Integer.TYPE);
            if(proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Overrides the base 60000 ms, so the key is looked up at most once per 10000 ms.
        return 10000;
    }

    /**
     * 获取配置信息
     * @return 配置信息
     */
    public ControlConfig getConfig() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, "3", new Class[0], ControlConfig.class);
            if(proxyResult.isSupported) {
                return (ControlConfig) proxyResult.result;
            }
        }
        if(shouldUpdateConfig()) {
            // shouldUpdateConfig has already stored the new string in lastConfig when it returns
            // true.
            String realConfig = lastConfig;
            try {
                LoggerFactory.getTraceLogger().info("MobileAiXCCP", "initControlConfig >> start");
                if(!TextUtils.isEmpty(realConfig)) {
                    JSONObject jsonObject = JSON.parseObject(realConfig);
                    if(jsonObject != null) {
                        // The existing instance is reused, so each update only overwrites flags
                        // whose keys are present. A key dropped from the JSON leaves its earlier
                        // value in place.
                        if (cachedConfig == null){
                            cachedConfig = new ControlConfig();
                        }
                        if(jsonObject.containsKey("mobileaix_global_degradation_control_roolback")) {
                            // Only the string "1" gives true; "0", "true" or a null value give
                            // false. For example, {"pre_control":"1"} sets preControl to true and
                            // leaves the other three flags untouched.
                            boolean rollBack = TextUtils.equals(jsonObject.getString("mobileaix_global_degradation_control_roolback"), "1");
                            cachedConfig.setDegradeRollBack(rollBack);
                        }
                        if(jsonObject.containsKey("pre_control")) {
                            boolean rollBack = TextUtils.equals(jsonObject.getString("pre_control"), "1");
                            cachedConfig.setPreControl(rollBack);
                        }
                        if(jsonObject.containsKey("mobileaix_compute_quota_open")) {
                            boolean rollBack = TextUtils.equals(jsonObject.getString("mobileaix_compute_quota_open"), "1");
                            cachedConfig.setComputeQuotaOpen(rollBack);
                        }
                        if(jsonObject.containsKey("bkg_control_update")) {
                            boolean rollBack = TextUtils.equals(jsonObject.getString("bkg_control_update"), "1");
                            cachedConfig.setBkgControlUpdate(rollBack);
                        }
                    }
                }
            } catch (Throwable throwable) {
                // A parse failure is only logged. Since lastConfig already holds the failing
                // string, it is not parsed again until the stored value changes.
                LoggerFactory.getTraceLogger().error("MobileAiXCCP", "initControlConfig >> error " + throwable);
            }
        }
        // When nothing has been parsed yet, each call returns a new default ControlConfig, which
        // is not stored.
        return cachedConfig==null?new ControlConfig():cachedConfig;
    }
}
