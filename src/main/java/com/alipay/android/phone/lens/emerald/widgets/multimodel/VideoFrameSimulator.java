/*
 * Runs a debug simulation that decodes a picked video with VideoNv21Decoder on a background
 * thread. startSimulation acts only while DebugVideoSimulationState.simulationEnabled is true. It
 * records itself in the static current, marks the container's debug panel as simulating and runs
 * onStart. It then starts one decode thread if a video Uri is set and no thread is held. stop
 * clears both static fields, signals and interrupts the decoder and its thread, drops their
 * references so a later start can begin again, runs onStop, resets the panel and shows the reason
 * as a toast.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.android.phone.lens.obfuscated.ContainerActionRunnable;
import com.alipay.android.phone.lens.obfuscated.EmeraldEyesClickListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.VideoDecodeTask;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 离线视频转帧模拟器。
 * 通过 {@link VideoNv21Decoder} 在后台线程解码视频为 NV21 帧。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class VideoFrameSimulator {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public Object host;
    public VideoNv21Decoder currentDecoder;
    /** The simulator that runs now (one at a time). */
    public static VideoFrameSimulator activeInstance;

    private static final String TAG = "VideoFrameSimulator";

    // ──── 单例引用 ────
    public static volatile VideoFrameSimulator current;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final VideoFrameSimulatorCompanion companion = new VideoFrameSimulatorCompanion();
    /** The picker's callback (the picked video starts the current simulator). */
    public static final DebugVideoPickerFragment.Callback pickListener = new DebugVideoPickerCallback();

    /** Holder of the statics above (nothing of its own). */
    public static final class VideoFrameSimulatorCompanion {}

    // ──── 实例字段 ────
    public VideoNv21Decoder decoder;
    public Thread decodeThread;
    public Handler mainHandler;
    public Context appContext;

    // ──── 回调 ────
    public FrameSink frameSink;
    public ActivityProvider activityProvider;
    public Runnable onStart;
    public Runnable onStop;
    public StateCallback stateCallback;

    /**
     * Each argument is stored in a field of one of the interface types below; stateCallback is
     * later cast back to EmeraldEyesClickListener to reach its container's debug panel.
     */
    public VideoFrameSimulator(Context context, EmeraldEyesClickListener frameSink,
                               EmeraldEyesClickListener activityProvider,
                               ContainerActionRunnable onStart, ContainerActionRunnable onStop,
                               EmeraldEyesClickListener stateCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{context, frameSink, activityProvider, onStart, onStop, stateCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The handler is bound to the main looper whatever thread constructs the simulator.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Only the application context is kept, so the simulator holds no activity; showToast and
        // the decoder are given this context.
        this.appContext = context.getApplicationContext();
        this.frameSink = frameSink;
        this.activityProvider = activityProvider;
        this.onStart = onStart;
        this.onStop = onStop;
        this.stateCallback = stateCallback;
    }

    /**
     * 启动离线视频流模拟。
     */
    public final void startSimulation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A disabled simulation returns before current or any callback is touched; stop sets this
        // flag false, so a later start needs it set true again.
        if (!DebugVideoSimulationState.simulationEnabled) return;

        current = this;

        // The cast requires stateCallback to be an EmeraldEyesClickListener, which the
        // constructor's parameter type ensures; a null panel is skipped.
        MultiModalDebugPanel debugPanel = ((EmeraldEyesClickListener) stateCallback).container.multiModalDebugPanel;
        if (debugPanel != null) {
            debugPanel.setSimulating(true);
        }
        // onStart runs before the Uri check, so it fires even when no video is picked or a decode
        // is already running.
        onStart.run();

        Uri videoUri = DebugVideoSimulationState.pickedVideoUri;
        // A non-null decodeThread means a decode is underway, because stop is where it is cleared;
        // a second start is then ignored.
        if (videoUri == null || decodeThread != null) return;

        if (decodeThread != null) {
            LogCatLog.i(TAG, "startDecode, already decoding, skip");
            return;
        }
        LogCatLog.i(TAG, "startDecode, uri=" + videoUri);

        TypewriterCallbackAdapter typeListener = new TypewriterCallbackAdapter(13, this);
        VideoNv21Decoder newDecoder = new VideoNv21Decoder(appContext, videoUri, typeListener);
        // The decoder is stored before its thread starts, so stop can reach it at once.
        decoder = newDecoder;
        VideoDecodeTask decodeTask = new VideoDecodeTask(this, newDecoder, 0);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(decodeTask);
        // The thread runs VideoDecodeTask over the new decoder and is stored in decodeThread
        // before it is started.
        Thread thread = new Thread(decodeTask, "DebugVideoDecode");
        DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
        decodeThread = thread;
        DexAOPEntry.threadStartProxy(thread);
    }

    /**
     * 停止离线视频流模拟。
     */
    public final void stop(String reason) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(reason, this, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "stopInternal: ".concat(reason));
        // Clearing both static fields makes the next startSimulation return early until the
        // simulation is enabled and a video is picked again.
        DebugVideoSimulationState.simulationEnabled = false;
        DebugVideoSimulationState.pickedVideoUri = null;

        VideoNv21Decoder currentDecoder = decoder;
        if (currentDecoder != null) {
            // running=false asks the decoder to end, and the interrupt below wakes a blocked
            // thread; stop waits for neither to finish.
            currentDecoder.running = false;
            decoder = null;
        }
        Thread currentThread = decodeThread;
        if (currentThread != null) {
            currentThread.interrupt();
            decodeThread = null;
        }

        // onStop and the panel update run even when nothing was decoding.
        onStop.run();
        MultiModalDebugPanel debugPanel = ((EmeraldEyesClickListener) stateCallback).container.multiModalDebugPanel;
        if (debugPanel != null) {
            debugPanel.setSimulating(false);
        }

        showToast(reason);
    }

    public final void showToast(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(text, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        try {
            // Every Throwable from building or showing the toast is swallowed, so a failing toast,
            // such as one made on a thread without a Looper, never breaks stop.
            DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(appContext, text, Toast.LENGTH_SHORT));
        } catch (Throwable ignored) {
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface FrameSink {}

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface ActivityProvider {}

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface StateCallback {}
}
