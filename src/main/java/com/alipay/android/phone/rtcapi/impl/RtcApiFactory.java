/*
 * Exposes the IRtcApi interface by forwarding each call to an RtcApiInnerImpl delegate created in
 * the constructor. startRtcEngine may swap that delegate for a preloaded engine obtained from
 * SignalModelManager, keyed by the options' bizName and tid. The constructor arguments and the
 * last listener are kept in fields so they can be re-applied to a swapped-in engine.
 * setRtcApiEventListener should be called before startRtcEngine, or the swapped engine receives a
 * null listener.
 */
package com.alipay.android.phone.rtcapi.impl;

import android.content.Context;
import android.os.Handler;

import com.alipay.android.phone.multimedia.rtcapi.interf.IRtcApi;
import com.alipay.android.phone.multimedia.rtcapi.interf.IRtcMediaService;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RCSMode;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.RtcConfigOptions;
import com.alipay.android.phone.multimedia.rtcapi.interf.callback.IRtcViewAdjuster;
import com.alipay.android.phone.multimedia.rtcapi.interf.callback.RtcApiEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.log.Logger;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class RtcApiFactory implements IRtcApi {
    public static ChangeQuickRedirect redirectTarget;
    private Logger mLogger;

    /**
     * Remembered only so it can be passed on to a preloaded delegate when startRtcEngine swaps
     * engines.
     */
    private RtcApiEventListener mListener;
    private Context mContext;
    private Handler mInvokeApiHandler;
    private Handler mCallbackApiHandler;
    private long mCheckEnvCost;

    /**
     * Current delegate for every IRtcApi call; it is not final because startRtcEngine can replace
     * it.
     */
    private RtcApiInnerImpl service;

    /**
     * The four arguments are stored and also passed to the initial delegate, so a later swap can
     * rebind the preloaded engine with the same context, handlers and cost.
     */
    public RtcApiFactory(Context mContext, Handler mInvokeApiHandler, Handler mCallbackApiHandler, long mCheckEnvCost) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                new Object[]{mContext, mInvokeApiHandler, mCallbackApiHandler, Long.valueOf(mCheckEnvCost)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mLogger = Utils.getLogger("RtcApiFactory");
        mLogger.d("create :" + mInvokeApiHandler + ",callbackApiHandler:" + mCallbackApiHandler);
        this.mContext = mContext;
        this.mInvokeApiHandler = mInvokeApiHandler;
        this.mCallbackApiHandler = mCallbackApiHandler;
        this.mCheckEnvCost = mCheckEnvCost;
        service = new RtcApiInnerImpl(mContext, mInvokeApiHandler, mCallbackApiHandler, mCheckEnvCost);
    }

    /**
     * Returns from whichever delegate is current, so a call made after a swap in startRtcEngine
     * reaches a different instance than one made before.
     */
    @Override // IRtcApi
    public IRtcMediaService obtainRtcMediaService() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", IRtcMediaService.class);
            if (proxy.isSupported) {
                return (IRtcMediaService) proxy.result;
            }
        }
        return service.obtainRtcMediaService();
    }

    @Override // IRtcApi
    public IRtcViewAdjuster obtainRtcViewAdjuster() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "2", IRtcViewAdjuster.class);
            if (proxy.isSupported) {
                return (IRtcViewAdjuster) proxy.result;
            }
        }
        return service.obtainRtcViewAdjuster();
    }

    @Override // IRtcApi
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults,
            int.class, String[].class, int[].class, void.class}, this, redirectTarget, "3").isSupported) {
            return;
        }
        service.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override // IRtcApi
    public void preloadRtcEngine(RtcConfigOptions rtcConfigOptions) {
        if (redirectTarget != null && PatchProxy.proxy(rtcConfigOptions, this, redirectTarget, "4",
            RtcConfigOptions.class, void.class).isSupported) {
            return;
        }
        // Reads rtcConfigOptions.configOptions.tid for logging before delegating, so a null
        // options or configOptions throws NullPointerException here.
        mLogger.d("preloadRtcEngine :" + rtcConfigOptions.configOptions.tid);
        service.preloadRtcEngine(rtcConfigOptions);
    }

    @Override // IRtcApi
    public void releaseRtcEngine() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "5", void.class).isSupported) {
            return;
        }
        service.releaseRtcEngine();
    }

    @Override // IRtcApi
    public void sendEvent(String str) {
        if (redirectTarget != null && PatchProxy.proxy(str, this, redirectTarget, "6",
            String.class, void.class).isSupported) {
            return;
        }
        service.sendEvent(str);
    }

    @Override // IRtcApi
    public void setRtcApiEventListener(RtcApiEventListener rtcApiEventListener) {
        if (redirectTarget != null && PatchProxy.proxy(rtcApiEventListener, this, redirectTarget, "7",
            RtcApiEventListener.class, void.class).isSupported) {
            return;
        }
        // Stored before delegating so the listener survives a later delegate swap.
        mListener = rtcApiEventListener;
        service.setRtcApiEventListener(rtcApiEventListener);
    }

    @Override // IRtcApi
    public void startRtcEngine(RtcConfigOptions rtcConfigOptions) {
        if (redirectTarget != null && PatchProxy.proxy(rtcConfigOptions, this, redirectTarget, "8",
            RtcConfigOptions.class, void.class).isSupported) {
            return;
        }
        // The swap is skipped when the current delegate is already a preload engine, so a second
        // start does not replace it again.
        if (!service.isPreloadEngine()) {
            RCSMode rCSMode = rtcConfigOptions.configOptions.mode;
            // Only MODE_COMBINE and MODE_SIMPLE look for a preloaded engine; any other mode always
            // starts on the existing delegate.
            if (rCSMode == RCSMode.MODE_COMBINE || rCSMode == RCSMode.MODE_SIMPLE) {
                SignalModelManager signalModelManager = SignalModelManager.getInstance();
                RtcConfigOptions.CommonConfig commonConfig = rtcConfigOptions.configOptions;
                // A null result means no preloaded engine matches this bizName and tid, and the
                // existing delegate is used unchanged.
                RtcApiInnerImpl preloadEngineService = signalModelManager.preloadEngineService(commonConfig.bizName, commonConfig.tid);
                if (preloadEngineService != null) {
                    // The constructor-built delegate is released before its reference is dropped,
                    // so its engine is not left running alongside the preloaded one.
                    service.releaseRtcEngine();
                    service = preloadEngineService;
                    // Rebinds the preloaded engine to this factory's context, handlers and
                    // environment-check cost in place of whatever it was created with.
                    preloadEngineService.updateInitOptions(this.mContext, this.mInvokeApiHandler, this.mCallbackApiHandler, this.mCheckEnvCost);
                    // mListener is null here if setRtcApiEventListener has not been called yet.
                    preloadEngineService.setRtcApiEventListener(this.mListener);
                    mLogger.d("startRtcEngine usePreload");
                }
            }
        }
        // Starts whichever delegate is now current, preloaded or original, with the caller's
        // options.
        service.startRtcEngine(rtcConfigOptions);
    }
}
