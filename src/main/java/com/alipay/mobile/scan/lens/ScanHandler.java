/*
 * Moves scan-service configuration onto one background HandlerThread. Each public setter wraps its
 * work in a task (ScanHandler$1 to $7) and posts it, so the calls reach the service in order, away
 * from the caller's thread. In the shown code, bqcScanService and scanResultCallbackProducer are
 * read and written only by those tasks, through the access$ methods. setBqcScanService must come
 * before any call that uses the service, and setContext before registerEngine. destroy ends the
 * thread, after which posts are dropped. Every method first offers the call to
 * changeQuickRedirect.
 */
package com.alipay.mobile.scan.lens;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanHandler {
    public static final String TAG = "ScanHandler";
    // Hot-patch redirect; when set, a patch may take over the methods of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by the ScanHandler$7 task and read by the ScanHandler$2 task; null until a
     * setContext task has run.
     */
    ScanHandler$ScanResultCallbackProducer scanResultCallbackProducer;
    /**
     * Written by the ScanHandler$1 task and read by the enable, disable, type and register tasks;
     * null until then.
     */
    BQCScanService bqcScanService;
    private HandlerThread scanHandlerThread;
    /**
     * Null if setup failed or destroy has run, and in either case every post is skipped.
     */
    private Handler scanHandler;

    public ScanHandler() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // A patch ConstructorCode skips thread creation entirely, which leaves scanHandler
                // null.
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // The thread runs at Process.THREAD_PRIORITY_VIDEO, which is above the default
            // priority.
            HandlerThread handlerThread = new HandlerThread("BqcScanService", Process.THREAD_PRIORITY_VIDEO);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(handlerThread);
            this.scanHandlerThread = handlerThread;

            try {
                // getLooper waits for the started thread's looper. If any step here throws, the
                // error is only logged and scanHandler stays null, so the object exists but will
                // never run a task.
                DexAOPEntry.threadStartProxy(this.scanHandlerThread);
                this.scanHandler = new Handler(this.scanHandlerThread.getLooper());
            } catch (Throwable e) {
                Logger.e(TAG, new Object[]{e.getMessage()});
            }
        } catch (Throwable thrown) {
            // Errors from the redirect or the thread setup outside the inner try leave the
            // constructor unchanged.
            throw rethrow(thrown);
        }
    }

    // Field accessors used by the posted tasks, routed through the hot-patch redirect.
    public static BQCScanService access$000(ScanHandler handler) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(handler, null, redirect, "1", ScanHandler.class,
                    BQCScanService.class);
            if (result.isSupported) {
                return (BQCScanService) result.result;
            }
        }
        // Without a supported patch result, the plain field value is returned.
        return handler.bqcScanService;
    }

    public static BQCScanService access$002(ScanHandler handler, BQCScanService bqcScanService) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{handler, bqcScanService, ScanHandler.class,
                    BQCScanService.class, BQCScanService.class}, null, redirect, "2");
            if (result.isSupported) {
                return (BQCScanService) result.result;
            }
        }
        handler.bqcScanService = bqcScanService;
        // Returns the value just written; the ScanHandler$1 task does not use it.
        return bqcScanService;
    }

    public static ScanHandler$ScanResultCallbackProducer access$100(ScanHandler handler) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(handler, null, redirect, "3", ScanHandler.class,
                    ScanHandler$ScanResultCallbackProducer.class);
            if (result.isSupported) {
                return (ScanHandler$ScanResultCallbackProducer) result.result;
            }
        }
        // Read by the ScanHandler$2 task to decide whether registration happens.
        return handler.scanResultCallbackProducer;
    }

    public static ScanHandler$ScanResultCallbackProducer access$102(ScanHandler handler,
            ScanHandler$ScanResultCallbackProducer scanResultCallbackProducer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{handler, scanResultCallbackProducer,
                    ScanHandler.class, ScanHandler$ScanResultCallbackProducer.class,
                    ScanHandler$ScanResultCallbackProducer.class}, null, redirect, "4");
            if (result.isSupported) {
                return (ScanHandler$ScanResultCallbackProducer) result.result;
            }
        }
        handler.scanResultCallbackProducer = scanResultCallbackProducer;
        return scanResultCallbackProducer;
    }

    /**
     * Returns at once, and the service is stored later on the handler thread. Until that task
     * runs, the bqcScanService field may still hold its old value.
     */
    public void setBqcScanService(final BQCScanService bqcScanService) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(bqcScanService, this, redirect, "11", BQCScanService.class, void.class).isSupported) {
                return;
            }
            ScanHandler$1 task = new ScanHandler$1(this, bqcScanService);
            // DexAOPEntry is told about each new task before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            // safePost declares throws Throwable, which is why the body sits inside a try that
            // rethrows.
            this.safePost(task);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Posts directly rather than through safePost, with its own null check, and only catches and
     * logs Exception.
     */
    public void setContext(final Context context, final ScanHandler$ScanResultCallbackProducer producer) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{context, producer, Context.class,
                    ScanHandler$ScanResultCallbackProducer.class, void.class}, this, redirect, "12").isSupported) {
                return;
            }
            try {
                Handler handler = this.scanHandler;
                if (handler != null) {
                    ScanHandler$7 task = new ScanHandler$7(this, producer);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    DexAOPEntry.hanlerPostProxy(handler, task);
                }
            } catch (Exception e) {
                Logger.e(TAG, new Object[]{e.getMessage()});
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * destroy has no rethrow wrapper; any throwable from stopping the thread is caught and logged.
     */
    public void destroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        Logger.d(TAG, new Object[]{"in destroy"});

        try {
            if (this.scanHandler != null) {
                // quitSafely still runs messages that are already due, drops later-dated ones, and
                // lets the thread end. The check on scanHandler also skips this when setup failed.
                this.scanHandlerThread.quitSafely();
                // With the handler nulled, safePost, setContext and reset post nothing afterwards,
                // and a second destroy call does nothing.
                this.scanHandler = null;
            }
        } catch (Throwable e) {
            Logger.e(TAG, new Object[]{e.getMessage()});
        }

        Logger.d(TAG, new Object[]{"out destroy"});
    }

    public void disableScan() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
                return;
            }
            ScanHandler$5 task = new ScanHandler$5(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.safePost(task);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void enableScan() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
                return;
            }
            ScanHandler$3 task = new ScanHandler$3(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.safePost(task);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Delegates to the three-argument form with a null extraRecognizeType.
     */
    public void setScanType(final ScanType scanType, final BQCCameraParam.MaEngineType engineType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{scanType, engineType, ScanType.class,
                BQCCameraParam.MaEngineType.class, void.class}, this, redirect, "13").isSupported) {
            return;
        }
        this.setScanType(scanType, engineType, (String)null);
    }

    public void setScanType(final ScanType scanType, final BQCCameraParam.MaEngineType engineType, final String extraRecognizeType) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{scanType, engineType, extraRecognizeType,
                    ScanType.class, BQCCameraParam.MaEngineType.class, String.class, void.class}, this, redirect,
                    "14").isSupported) {
                return;
            }
            ScanHandler$4 task = new ScanHandler$4(this, scanType, engineType, extraRecognizeType);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            // The ScanHandler$4 task converts scanType only when it runs, so the conversion
            // happens on the handler thread.
            this.safePost(task);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void registerEngine(final ScanBizManager$ScanBiz scanBiz, String scanType) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{scanBiz, scanType, ScanBizManager$ScanBiz.class,
                    String.class, void.class}, this, redirect, "8").isSupported) {
                return;
            }
            // Whether registration happens is decided when the task runs, from the producer and
            // the ScanBiz's engineConfig at that moment.
            ScanHandler$2 task = new ScanHandler$2(this, scanBiz);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            this.safePost(task);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Like setContext, this posts directly instead of through safePost; the ScanHandler$6 task
     * only logs.
     */
    public void reset() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
                return;
            }
            try {
                Handler handler = this.scanHandler;
                if (handler != null) {
                    ScanHandler$6 task = new ScanHandler$6(this);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    DexAOPEntry.hanlerPostProxy(handler, task);
                }
            } catch (Exception e) {
                Logger.e(TAG, new Object[]{e.getMessage()});
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Every task except those from setContext and reset goes through here. If scanHandler is null
     * (failed setup or after destroy), the runnable is dropped with no error, and an Exception
     * while posting is logged rather than thrown.
     */
    public final void safePost(Runnable runnable) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(runnable, this, redirect, "10", Runnable.class, void.class).isSupported) {
            return;
        }
        try {
            Handler handler = this.scanHandler;
            if (handler != null) {
                DexAOPEntry.hanlerPostProxy(handler, runnable);
            }
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"safePost: "}, e);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets callers throw any Throwable without declaring it.
        throw (T) thrown;
    }
}
