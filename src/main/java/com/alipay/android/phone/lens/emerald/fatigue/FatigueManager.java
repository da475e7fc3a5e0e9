/*
 * Holds a main-looper Handler and a static AdvertisementService, and sends user feedback through
 * that service. The service is looked up through ServiceFactory during construction and again in
 * getInstance while it is still null, so a failed lookup is retried later. getInstance returns the
 * instance kept in FatigueManagerHolder. ShortCutFatigueCallback reads mainHandler to post its
 * results. Each method first checks changeQuickRedirect, and when a patch is installed and
 * supported, PatchProxy's result replaces the body.
 */
package com.alipay.android.phone.lens.emerald.fatigue;

import android.os.Handler;
import android.os.Looper;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.lens.obfuscated.AdFeedbackCallback;
import com.alipay.android.phone.lens.obfuscated.FatigueManagerHolder;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FatigueManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static AdvertisementService adService;
    public Handler mainHandler;

    public FatigueManager() {
        // If the patch redirect returns constructor code, that code runs afterSuper and all setup
        // below is skipped.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Tied to the main looper, so anything posted here runs on the main thread even when this
        // instance is built on another thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (adService == null) {
            adService = (AdvertisementService) ServiceFactory.getService(AdvertisementService.class);
        }
        // Only a warning: construction still finishes with adService null, and showFeedback then
        // logs instead of sending.
        if (adService == null) {
            LogCatLog.w("FatigueManager", "getExtService, mAdService is null");
        }
    }

    /**
     * Runs the no-arg constructor first, so the handler and the service lookup are already done;
     * the int is passed only to patch redirect "1".
     */
    public FatigueManager(int i) {
        this();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static FatigueManager getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(null, redirect, "2", FatigueManager.class);
            if (patch.isSupported) {
                return (FatigueManager) patch.result;
            }
        }
        // Retries the service lookup on every call until it succeeds, because the static field may
        // still be null from an earlier failed lookup.
        if (adService == null) {
            adService = (AdvertisementService) ServiceFactory.getService(AdvertisementService.class);
        }
        return FatigueManagerHolder.fatigueManager;
    }

    /**
     * Sends str and str2 under a fixed space key to adService.userFeedback, with an
     * AdFeedbackCallback built from 2 and str; if adService is null, nothing is sent and only a
     * warning is logged.
     */
    public static void showFeedback(String str, String str2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, void.class}, null, redirect, "3").isSupported) {
            return;
        }
        if (adService == null) {
            LogCatLog.w("FatigueManager", "feedbackShow, mAdService is null");
        } else {
            adService.userFeedback("TAN_ZHUOMIANKUAIJIE", str, str2, new AdFeedbackCallback(2, str));
        }
    }

    /**
     * Declares no methods here; ShortCutFatigueCallback hands instances of it to
     * QueryResultRunnable and BitmapPostRunnable.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface QueryResultCallback<T> {
    }
}
