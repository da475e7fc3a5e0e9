/*
 * Describes one fatigue rule as a type string and a time string, with a default time and a
 * relative-type value exposed as constants. Values set through the setters come back unchanged
 * through the getters. The exception is when the static redirect is installed and PatchProxy
 * supports the call; then its result is used instead. Both values are kept as strings, and no
 * parsing is done here.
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
public class OperationStrategyV2AppFatigue {
    /**
     * Kept as text, not a number. Nothing in this class assigns it, so the time field starts null
     * until setTime is called.
     */
    public static final String DEFAULT_TIME = "21600";
    /**
     * A value to compare against getFatigueType(); this class makes no such comparison itself.
     */
    public static final String FATIGUE_TYPE_RELATIVE = "relative";
    /**
     * An identifier constant kept as a string; no method in this class reads it.
     */
    public static final String MOBILE_AI_TRIGGER_ID = "20230522140124768861";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String fatigueType;
    private String time;

    public OperationStrategyV2AppFatigue() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a redirect installed and a non-null code returned, afterSuper runs and both
            // fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public String getFatigueType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.fatigueType;
    }

    public String getTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.time;
    }

    public void setFatigueType(String fatigueType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect skips the write, leaving the previous fatigueType in place.
        if (redirect != null && PatchProxy.proxy(fatigueType, this, redirect, "3", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.fatigueType = fatigueType;
    }

    public void setTime(String time) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(time, this, redirect, "4", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.time = time;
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
        // Both values are quoted, so a null time prints as 'null'.
        return "OperationStrategyV2AppFatigue{fatigueType='" + this.fatigueType + "', time='" + this.time + "'}";
    }
}
