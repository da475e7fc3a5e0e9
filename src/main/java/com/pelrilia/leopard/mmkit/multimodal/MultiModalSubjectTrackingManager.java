/*
 * Holds subject-tracking state: two gaze flowing managers, a single-thread executor for background
 * work, and a frame rate that remote config can override. reset() logs, builds a DispatchRunnable
 * with the code 1 and this manager, and hands it to execute(). execute() queues work on the
 * executor only while the executor exists and is not shut down, so reset returns before the queued
 * work runs. The constructor must finish before execute() can queue anything, because the executor
 * is created there.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import android.text.TextUtils;

import com.alipay.android.phone.lens.obfuscated.DispatchRunnable;
import com.alipay.android.phone.lens.obfuscated.TrackingRecognizeThreadFactory;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;
import com.alipay.wallet.gaze.video.model.GazeVideoOcrFlowingManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public class MultiModalSubjectTrackingManager {

    // Hot-patch hook; when set, a patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public long lastTrackTime;
    public GazeVideoFlowingManager flowingManager;
    /**
     * Starts at 15 and is replaced by the CONFIG_TRACK_FRAME_FPS value when that value is present
     * and parses as an int.
     */
    public int frameRate;
    public MultiModalSubjectTrackingCallback mCallback;
    public GazeVideoOcrFlowingManager ocrFlowingManager;
    /**
     * Created false in the constructor.
     */
    public AtomicBoolean running;
    /**
     * Null until the constructor builds it; execute() checks for null before use.
     */
    public ThreadPoolExecutor subjectWSExec;
    /** Set once by destroy (the lens view model's worker), under its own lock. */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * When a patch supplies constructor code, afterSuper runs and the body returns early. All the
     * setup below is then skipped, so the fields keep Java defaults: running and subjectWSExec
     * stay null and frameRate stays 0. Only destroyed is set, because field initializers run
     * first.
     */
    public MultiModalSubjectTrackingManager(MultiModalSubjectTrackingCallback callback, boolean disableOcr) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{callback, Boolean.valueOf(disableOcr)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.subjectWSExec = null;
        this.frameRate = 15;
        this.running = new AtomicBoolean(false);
        LogCatLog.i("MultiModalSubjectTrackingManager", "init, disableOcr=" + disableOcr);
        this.flowingManager = new GazeVideoFlowingManager();
        this.ocrFlowingManager = new GazeVideoOcrFlowingManager(disableOcr);
        this.mCallback = callback;
        // newFixedThreadPool(1) returns a ThreadPoolExecutor with one core thread and a maximum of
        // one thread, which the cast depends on.
        this.subjectWSExec = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        // The factory is swapped in before any task is queued, and the pool creates its worker
        // lazily, so the single worker thread comes from this factory.
        this.subjectWSExec.setThreadFactory(new TrackingRecognizeThreadFactory());
        this.subjectWSExec.setKeepAliveTime(1, TimeUnit.SECONDS);
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (configService != null) {
            try {
                String configResult = configService.getConfig("CONFIG_TRACK_FRAME_FPS");
                // A null or empty value skips parsing and keeps 15. A value like "15fps" throws
                // NumberFormatException, which the catch logs while frameRate stays 15. Any
                // integer string, such as "0" or "-5", is stored as is.
                if (!TextUtils.isEmpty(configResult)) {
                    this.frameRate = Integer.parseInt(configResult);
                }
            } catch (Throwable t) {
                LogCatLog.e("MultiModalSubjectTrackingManager", "initConfig KEY_CONFIG_TRACK_FRAME_FPS error:" + t.getMessage());
            }
        }
    }

    public final void reset() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
                LogCatLog.i("MultiModalSubjectTrackingManager", "reset");
                DispatchRunnable dispatchRunnable = new DispatchRunnable(1, this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatchRunnable);
                // The work runs later on the single worker, in submission order after any earlier
                // tasks.
                execute(dispatchRunnable);
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler,
            // and the original throwable propagates unwrapped.
            throw sneakyThrow(t);
        }
    }

    public final void execute(Runnable runnable) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(runnable, this, changeQuickRedirect, "1", Runnable.class, Void.TYPE).isSupported) {
            // When the executor is null or shut down, the runnable is dropped without an exception
            // or a log.
            if (this.subjectWSExec != null && !this.subjectWSExec.isShutdown()) {
                DexAOPEntry.executorExecuteProxy(this.subjectWSExec, runnable);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // throwables pass through without a throws clause.
        throw (T) thrown;
    }
}
