/*
 * Wraps a string-keyed map whose values are OperationStrategyV2AppFatigue rules, so one object
 * carries a set of rules. The plain setter and getter store and return the map reference as is.
 * toString prints it through the map's own toString, which uses each rule's toString in turn.
 * Every method defers to PatchProxy first whenever the static redirect is set.
 */
package com.alipay.android.phone.home.model;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@Keep
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OperationStrategyV2Fatigue {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setStrategyMap is called, so readers have to handle a null map as well as missing
     * keys.
     */
    private Map<String, OperationStrategyV2AppFatigue> strategyMap;

    public OperationStrategyV2Fatigue() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public Map<String, OperationStrategyV2AppFatigue> getStrategyMap() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        return this.strategyMap;
    }

    public void setStrategyMap(Map<String, OperationStrategyV2AppFatigue> strategyMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the redirect supports the call, the map is not stored and getStrategyMap keeps
        // returning the old one.
        if (redirect != null && PatchProxy.proxy(strategyMap, this, redirect, "2", Map.class, Void.TYPE).isSupported) {
            return;
        }
        this.strategyMap = strategyMap;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "OperationStrategyV2Fatigue{strategyMap=" + this.strategyMap + '}';
    }
}
