/*
 * Base for configuration sources that poll a string value by key through Util.getConfigForAb and
 * report whether it changed. shouldUpdateConfig throttles lookups with lastUpdateTime and
 * getUpdateInterval, and it stores the latest string in lastConfig so a subclass can parse it
 * after a true result. Subclasses supply getConfigKey and may override the interval.
 */
package com.alipay.mobileaix.control.config;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;

/**
 * 功能配置提供类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public abstract class AbstractConfig {
    /**
     * When set, the constructor and the methods below first hand the call to PatchProxy, and a
     * supported result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    public String lastConfig;
    /**
     * Wall-clock millis of the last lookup; -1 means no lookup has happened yet, so the next
     * shouldUpdateConfig call queries at once.
     */
    public long lastUpdateTime;

    public AbstractConfig() {
        if(changeRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0");
            if(constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        lastUpdateTime = -1;
    }

    public abstract String getConfigKey();

    /**
     * 是否需要更新配置， 比较上次查询配置到现在的时长和缓存内的请求时间是否超过了getUpdateInterval所定时间，
     * 查询lastConfig是否一致
     * @return true 查询真实的AB
     */
    public boolean shouldUpdateConfig() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, "3", new Class[0], Boolean.TYPE);
            if(proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Throttle example: with an interval of 60000, a last lookup at t=1000 and now t=30000,
        // 29000 < 60000, so no lookup is made and false is returned.
        if (lastUpdateTime != -1 && System.currentTimeMillis() - lastUpdateTime < getUpdateInterval()) {
            return false;
        }

        // 重新查询，并与上次结果比较
        String newConfig = Util.getConfigForAb(getConfigKey());
        // TextUtils.equals treats two nulls as equal, so a null result before any value was stored
        // counts as unchanged. The timestamp is refreshed either way, so the next lookup waits a
        // full interval.
        if (TextUtils.equals(newConfig, lastConfig)) {
            lastUpdateTime = System.currentTimeMillis();
            return false;
        } else {
            LoggerFactory.getTraceLogger().info("MobileAiX-ABS_CONFIG","shoudUpdateConfig>> compute quota config update");
            lastUpdateTime = System.currentTimeMillis();
            // lastConfig is updated before returning true so callers can read the new value from
            // it.
            lastConfig = newConfig;
            return true;
        }
    }

    /**
     * 请求频率
     * @return 多次查询请求最小间隔时间
     */
    public int getUpdateInterval() {
        if(changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, "2", new Class[0], Integer.TYPE);
            if(proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        return 60000;
    }
}
