/*
 * Controls one business engine: a running flag, a callback, a type string, and a single-thread
 * executor created on first use. processFrame accepts a task only while the engine is running and
 * the executor is idle, then attaches itself to the task and submits it. Frames that arrive while
 * one is in flight are dropped, not queued. startEngineWork and stopEngineWork toggle the flag.
 * destroyEngine shuts down the executor, signals onEngineDestroy and drops the callback. State
 * changes run under synchronized(this).
 */
package com.alipay.mobile.bqcscanservice.business;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-scancode-bqcscanservice", ExportJarName = "unknown", Level = "product", Product = "unknown")
public class BQCParallelBusinessEngine {
    private static final String TAG = "BQCParallelBusinessEngine";
    public static ChangeQuickRedirect patchRedirect;
    private BusinessEngineRecognizedExecutor engineRecognizedExecutor;
    /**
     * Atomic, yet every read and write shown here also happens inside synchronized(this), so
     * checks and updates made together stay consistent.
     */
    private AtomicBoolean isEngineRunning;
    /**
     * Set to null by destroyEngine, after which getEngineCallback returns null and BQCBusinessTask
     * skips frame delivery.
     */
    private EngineCallback engineCallback;
    private String engineType;

    @MpaasClassInfo(BundleName = "android-phone-scancode-bqcscanservice", ExportJarName = "unknown", Level = "product", Product = "unknown")
    public interface EngineCallback {
        void onEngineDestroy();

        void onEngineError(int errorCode, String errorDescription);

        void onEngineInit();

        void onEngineProcessNV21Frame(byte[] nv21Data, int width, int height, int stride, int yuvRotation, BQCBusinessEngineContext businessEngineContext);
    }

    public BQCParallelBusinessEngine(String type, EngineCallback callback) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1", new Object[]{type, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.isEngineRunning = new AtomicBoolean(false);
        this.engineType = type;
        this.engineCallback = callback;
    }

    public void destroyEngine() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // Tears down in order: the executor is shut down, then the flag is cleared, then the
            // callback is told and released. A later start creates a new executor on the next
            // accepted frame, because the field is nulled.
            synchronized (this) {
                if (this.engineRecognizedExecutor != null) {
                    this.engineRecognizedExecutor.destroy();
                    this.engineRecognizedExecutor = null;
                }
                this.isEngineRunning.set(false);
                if (this.engineCallback != null) {
                    this.engineCallback.onEngineDestroy();
                }
                this.engineCallback = null;
            }
        }
    }

    public String getBusinessEngineType() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.engineType;
    }

    public EngineCallback getEngineCallback() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", EngineCallback.class);
            if (proxy.isSupported) {
                return (EngineCallback) proxy.result;
            }
        }
        return this.engineCallback;
    }

    public boolean isEngineCanReceiveTask() {
        boolean canReceive;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        synchronized (this) {
            // For example, running with no executor yet counts as idle, so the first frame is
            // accepted and triggers creation. Running with a task still pending in the executor
            // gives false.
            if (!this.isEngineRunning.get() || !isExecutorIdle()) {
                canReceive = false;
            } else {
                canReceive = true;
            }
        }
        return canReceive;
    }

    public boolean isEngineRunning() {
        boolean running;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "6", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        synchronized (this) {
            running = this.isEngineRunning.get();
        }
        return running;
    }

    public final boolean isExecutorIdle() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "7", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A missing executor counts as idle, which lets processFrame accept the first frame and
        // create the executor lazily.
        if (this.engineRecognizedExecutor == null || this.engineRecognizedExecutor.isExecutorIdle()) {
            return true;
        }
        return false;
    }

    public void processFrame(BQCBusinessTask task) {
        if (patchRedirect == null || !PatchProxy.proxy(task, this, patchRedirect, "8", BQCBusinessTask.class, Void.TYPE).isSupported) {
            synchronized (this) {
                // A null task, or a frame arriving while the engine is stopped or busy, is
                // silently ignored, which keeps at most one frame in flight per engine.
                if (task != null && isEngineCanReceiveTask()) {
                    // Attaching before submission matters, because the task's doInBackground reads
                    // the engine with no null check.
                    task.attachEngine(this);
                    triggerEngineRecognizedExecuteRunnable(task);
                }
            }
        }
    }

    public void startEngineWork() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "9", Void.TYPE).isSupported) {
            synchronized (this) {
                this.isEngineRunning.set(true);
                if (this.engineCallback != null) {
                    // Fires on every call, even if the engine is already running, and never fires
                    // after destroyEngine because the callback is then null.
                    this.engineCallback.onEngineInit();
                }
                MPaasLogger.debug(TAG, "startEngineWork called, engineType: " + this.engineType);
            }
        }
    }

    public void stopEngineWork() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "10", Void.TYPE).isSupported) {
            synchronized (this) {
                // Keeps the executor and callback. Tasks already submitted see the cleared flag
                // and skip delivery, and startEngineWork resumes work.
                this.isEngineRunning.set(false);
                MPaasLogger.debug(TAG, "stopEngineWork called, engineType: " + this.engineType);
            }
        }
    }

    public final void triggerEngineRecognizedExecuteRunnable(BQCBusinessTask task) {
        if (patchRedirect == null || !PatchProxy.proxy(task, this, patchRedirect, "11", BQCBusinessTask.class, Void.TYPE).isSupported) {
            synchronized (this) {
                // Created on demand, and again after destroyEngine has nulled the field.
                if (this.engineRecognizedExecutor == null) {
                    this.engineRecognizedExecutor = new BusinessEngineRecognizedExecutor(this.engineType);
                }
                // executeTask checks idleness once more under its own lock and may still drop the
                // task.
                this.engineRecognizedExecutor.executeTask(task);
            }
        }
    }
}
