/*
 * Runs a preload that is triggered once and then repeats itself in the background. triggerPreload
 * hands the shared instance to the bundle download thread. Each run then waits up to 60 seconds
 * for the RTC loader to report ready, preloads the quick signal model for the current user, and
 * reposts itself on the preload handler. The single instance lives in the Inner holder and is
 * reached through getIns. Every method first checks changeQuickRedirect, and when PatchProxy
 * reports the call as supported its result replaces the method body. sneakyThrow rethrows any
 * Throwable unchanged, so checked exceptions leave run without being wrapped.
 */
package com.alipay.android.phone.rtcapi.receiver;

import com.alipay.android.phone.multimedia.rtcloaderapi.LoadOptions;
import com.alipay.android.phone.rtcapi.cloud.MobileAiCloudManager;
import com.alipay.android.phone.rtcapi.impl.SignalModelManager;
import com.alipay.android.phone.rtcapi.impl.Utils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvcs.loader.DownloadThreadUtils;
import com.alipay.mobile.artvcs.loader.PreloadSwitcher;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.common.biz.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class PeriodProad implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Holder class: the JVM initialises it, and so builds mIns, only on the first read of
     * Inner.mIns, which gives a lazily created single instance without explicit locking.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
    public static class Inner {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final PeriodProad mIns;

        static {
            try {
                // Passing null picks the overload that also registers the instance with
                // DexAOPEntry; the argument itself is only forwarded to the patch proxy.
                PeriodProad proad = new PeriodProad(null);
                mIns = proad;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        public Inner() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "2");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private Logger logger;
    /**
     * Set by the first successful triggerPreload and never reset, so later triggers in the same
     * process do nothing; repetition comes only from the run reposting itself.
     */
    private AtomicBoolean hasTriggerAction;

    public PeriodProad(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        logger = Utils.getLogger("PeriodProad");
        hasTriggerAction = new AtomicBoolean(false);
    }

    public PeriodProad(PeriodProad_IA ia) {
        this();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{ia});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        try {
            DexAOPEntry.java_lang_Runnable_newInstance_Created(this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static PeriodProad getIns() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "4", PeriodProad.class);
            if (result.isSupported) {
                return (PeriodProad) result.result;
            }
        }
        return Inner.mIns;
    }

    public void triggerPreload(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        // Without a log context there is no user id for the later model preload, so the method
        // returns before touching hasTriggerAction, which lets a later call still start the cycle.
        if(LoggerFactory.getLogContext() == null){
            logger.d("LoggerFactory.getLogContext() == null");
            return;
        }
        // compareAndSet lets exactly one caller, even under concurrent calls, record the broadcast
        // receive time and queue the download; every other caller falls through.
        if(hasTriggerAction.compareAndSet(false, true)) {
            SignalModelManager.getInstance().markBroadcastReceiveTime();
            DownloadThreadUtils.executeBundleDownload(this, true);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when its Runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeriodProad.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PeriodProad.class, this);
                return;
            }
            // Direct path, taken when bit 2 of sFlag is clear or when this object is a subclass,
            // since the getClass check keeps subclasses off the DexAOP proxy.
            __run_stub_private();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The measured cost covers the synchronous loader wait, which syncLoadTimeoutSecond
            // caps at 60 seconds.
            long start = System.currentTimeMillis();
            LoadOptions options = new LoadOptions();
            options.syncLoad = true;
            options.syncLoadTimeoutSecond = 60;
            options.bizType = LoadOptions.BizType.RTC_APP;
            boolean ready = PreloadSwitcher.getIns().isRtcLoaded(options);
            logger.d("download cost:" + (System.currentTimeMillis() - start) + " isRtcLoaded:" + ready);
            // When the loader is not ready, the method returns before reposting, so the periodic
            // cycle stops until triggerPreload or another post schedules it again.
            if(!ready) return;
            SignalModelManager.getInstance().preloadQuickModel(LoggerFactory.getLogContext().getUserId());

            // Removing pending posts of this runnable first leaves a single queued run on the
            // preload handler. The delay is preloadInterval seconds times 1000; for example, 300
            // becomes 300000 ms. The 1000L literal keeps the product in long arithmetic.
            DexAOPEntry.hanlerRemoveCallbacksProxy(DownloadThreadUtils.getPreloadHandler(), this);
            DexAOPEntry.hanlerPostDelayedProxy(DownloadThreadUtils.getPreloadHandler(), this, MobileAiCloudManager.getIns().getSignalModelConfig().preloadInterval * 1000L);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to T lets the compiler accept throwing a checked Throwable without a
     * throws clause for it; at runtime the original object is thrown.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
