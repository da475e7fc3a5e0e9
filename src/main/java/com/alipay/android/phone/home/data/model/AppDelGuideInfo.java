/*
 * Holds guide data for one appId: two display strings (text and btnText), plus counters and time
 * values that mergeCache can copy from another instance. The class also inherits the success flag
 * from BaseStageExtModel. Every accessor follows one pattern. When the static changeQuickRedirect
 * is null, it reads or writes the private field directly. Otherwise it first calls PatchProxy with
 * a fixed string key, and a result marked isSupported either replaces the getter's return value or
 * makes the setter skip its write. Keys "1" to "9" belong to the getters, "10" to mergeCache and
 * "11" to "19" to the setters.
 */
package com.alipay.android.phone.home.data.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AppDelGuideInfo extends BaseStageExtModel {
    /**
     * Static, so one value governs every instance; while it is null no method below touches
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appId;
    private String btnText;
    /**
     * These six numeric fields, from clickCloseInterval to lastClickedTime, are exactly the ones
     * mergeCache copies. No code here converts their units or checks their ranges, so they hold
     * whatever the setters receive.
     */
    private long clickCloseInterval;
    private long exposeFatiguedTime;
    private int exposedTimes;
    private long exposureInterval;
    private int exposureTimes;
    private long lastClickedTime;
    private String text;

    public AppDelGuideInfo() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public String getAppId() {
        if (changeQuickRedirect == null) {
            return this.appId;
        }
        // Key "1" names this getter to PatchProxy and String.class is the declared return type.
        // proxy.result is cast and returned only when isSupported is true; otherwise the field
        // value is used.
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
        return proxy.isSupported ? (String) proxy.result : this.appId;
    }

    public String getBtnText() {
        if (changeQuickRedirect == null) {
            return this.btnText;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
        return proxy.isSupported ? (String) proxy.result : this.btnText;
    }

    public long getClickCloseInterval() {
        if (changeQuickRedirect == null) {
            return this.clickCloseInterval;
        }
        // Primitive types go to PatchProxy as Long.TYPE, and a supported result comes back boxed,
        // so it is unboxed with longValue().
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : this.clickCloseInterval;
    }

    public long getExposeFatiguedTime() {
        if (changeQuickRedirect == null) {
            return this.exposeFatiguedTime;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : this.exposeFatiguedTime;
    }

    public int getExposedTimes() {
        if (changeQuickRedirect == null) {
            return this.exposedTimes;
        }
        // Same pattern with Integer.TYPE. For example, if the redirect is set but reports
        // isSupported false, the stored exposedTimes, such as 2, is returned unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.exposedTimes;
    }

    public long getExposureInterval() {
        if (changeQuickRedirect == null) {
            return this.exposureInterval;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : this.exposureInterval;
    }

    public int getExposureTimes() {
        if (changeQuickRedirect == null) {
            return this.exposureTimes;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.exposureTimes;
    }

    public long getLastClickedTime() {
        if (changeQuickRedirect == null) {
            return this.lastClickedTime;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : this.lastClickedTime;
    }

    public String getText() {
        if (changeQuickRedirect == null) {
            return this.text;
        }
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", String.class);
        return proxy.isSupported ? (String) proxy.result : this.text;
    }

    /**
     * Copies the six counter and time fields from appDelGuideInfo into this object, leaving appId,
     * text, btnText and success as they were. For example, if this has exposedTimes 0 and
     * lastClickedTime 0 and the argument has 3 and 1000, this ends with 3 and 1000 while its text
     * is kept. A null argument throws NullPointerException at the first field read when no
     * redirect handles the call.
     */
    public void mergeCache(AppDelGuideInfo appDelGuideInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(appDelGuideInfo, this, changeQuickRedirect, "10", AppDelGuideInfo.class, Void.TYPE);
            // A supported redirect takes over the whole merge, so none of the six fields are
            // copied in that case.
            if (proxy.isSupported) {
                return;
            }
        }
        this.exposureTimes = appDelGuideInfo.exposureTimes;
        this.exposedTimes = appDelGuideInfo.exposedTimes;
        this.exposeFatiguedTime = appDelGuideInfo.exposeFatiguedTime;
        this.exposureInterval = appDelGuideInfo.exposureInterval;
        this.clickCloseInterval = appDelGuideInfo.clickCloseInterval;
        this.lastClickedTime = appDelGuideInfo.lastClickedTime;
    }

    public void setAppId(String appId) {
        // The condition short-circuits: with no hook the field is written without calling
        // PatchProxy. With a hook, the value is stored only when the redirect reports that it did
        // not handle key "11".
        if (changeQuickRedirect == null || !PatchProxy.proxy(appId, this, changeQuickRedirect, "11", String.class, Void.TYPE).isSupported) {
            this.appId = appId;
        }
    }

    public void setBtnText(String btnText) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(btnText, this, changeQuickRedirect, "12", String.class, Void.TYPE).isSupported) {
            this.btnText = btnText;
        }
    }

    public void setClickCloseInterval(long clickCloseInterval) {
        // The primitive argument is boxed with Long.valueOf so it can pass through PatchProxy,
        // while Long.TYPE tells PatchProxy the declared parameter is a primitive long.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Long.valueOf(clickCloseInterval), this, changeQuickRedirect, "13", Long.TYPE, Void.TYPE).isSupported) {
            this.clickCloseInterval = clickCloseInterval;
        }
    }

    public void setExposeFatiguedTime(long exposeFatiguedTime) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Long.valueOf(exposeFatiguedTime), this, changeQuickRedirect, "14", Long.TYPE, Void.TYPE).isSupported) {
            this.exposeFatiguedTime = exposeFatiguedTime;
        }
    }

    public void setExposedTimes(int exposedTimes) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(exposedTimes), this, changeQuickRedirect, "15", Integer.TYPE, Void.TYPE).isSupported) {
            this.exposedTimes = exposedTimes;
        }
    }

    public void setExposureInterval(long exposureInterval) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Long.valueOf(exposureInterval), this, changeQuickRedirect, "16", Long.TYPE, Void.TYPE).isSupported) {
            this.exposureInterval = exposureInterval;
        }
    }

    public void setExposureTimes(int exposureTimes) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(exposureTimes), this, changeQuickRedirect, "17", Integer.TYPE, Void.TYPE).isSupported) {
            this.exposureTimes = exposureTimes;
        }
    }

    public void setLastClickedTime(long lastClickedTime) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Long.valueOf(lastClickedTime), this, changeQuickRedirect, "18", Long.TYPE, Void.TYPE).isSupported) {
            this.lastClickedTime = lastClickedTime;
        }
    }

    public void setText(String text) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(text, this, changeQuickRedirect, "19", String.class, Void.TYPE).isSupported) {
            this.text = text;
        }
    }
}
