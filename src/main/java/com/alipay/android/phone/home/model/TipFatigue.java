/*
 * Holds a maximum show count and a show interval in milliseconds behind private fields with
 * getters and setters. The accessors first consult PatchProxy when the static redirect is
 * installed; otherwise they read or write the fields directly. Both values start at zero and are
 * stored as given, with no range checks.
 */
package com.alipay.android.phone.home.model;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@Keep
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipFatigue {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int maxShowTimes;
    private long showIntervalMills;

    public TipFatigue() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public int getMaxShowTimes() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy result is cast to Integer and unboxed here, so a supported redirect has to
            // supply an Integer or the cast fails.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.maxShowTimes;
    }

    public long getShowIntervalMills() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return this.showIntervalMills;
    }

    public void setMaxShowTimes(int maxShowTimes) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The int is boxed before being passed to PatchProxy, while Integer.TYPE names the
        // primitive parameter type.
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(maxShowTimes), this, redirect, "3", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        this.maxShowTimes = maxShowTimes;
    }

    public void setShowIntervalMills(long showIntervalMills) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Long.valueOf(showIntervalMills), this, redirect, "4", Long.TYPE, Void.TYPE).isSupported) {
            return;
        }
        // Stored unchecked, so zero or negative intervals are kept as given.
        this.showIntervalMills = showIntervalMills;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The log label reads MiniAppTipFatigue rather than the class name, so log searches have
        // to use that text.
        return "MiniAppTipFatigue{maxShowTimes=" + this.maxShowTimes + ", showIntervalMills=" + this.showIntervalMills + '}';
    }
}
