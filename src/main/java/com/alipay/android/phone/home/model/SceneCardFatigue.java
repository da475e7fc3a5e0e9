/*
 * Records how many times a card was clicked and exposed, together with the click and exposure
 * timestamps. All four are public fields that start at zero. Beyond a constructor that a redirect
 * may take over, the only method is a toString for logging.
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
public class SceneCardFatigue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int clickTimes;
    /**
     * A zero here is what an object shows when this timestamp was never assigned.
     */
    public long clickTimestamp;
    public int exposureTimes;
    public long exposureTimestamp;

    public SceneCardFatigue() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Counters print before timestamps, not in declaration order.
        return "SceneCardFatigue{, clickTimes=" + this.clickTimes + ", exposureTimes=" + this.exposureTimes + ", clickTimestamp=" + this.clickTimestamp + ", exposureTimestamp=" + this.exposureTimestamp + '}';
    }
}
