/*
 * Moves exposure analysis of camera preview frames off the calling thread. The constructor starts
 * a dedicated HandlerThread named ExposureProcessor and builds a GradientBasedExposureController
 * from the capture request builder and two ranges. processPreviewFrame posts each frame to that
 * thread, where analyzePreviewFrame feeds it to the controller; getNewParams reads the
 * controller's current parameters on whichever thread calls it. release stops the thread once work
 * already due has run, and waits for it to end. As elsewhere, each member yields to PatchProxy
 * when changeQuickRedirect is set and the redirect supports the call.
 */
package com.alipay.mobile.antcamera.controller;

import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class CameraPreviewProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handler bound to the looper of backgroundThread. Every frame task is posted through it.
     */
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;
    /**
     * Stays null only when the redirect took over construction; processPreviewFrame and
     * getNewParams check for that case.
     */
    private GradientBasedExposureController exposureController;

    /**
     * The whole body sits in try, so any Throwable, checked ones included, leaves through
     * rethrowUnchecked without a throws clause.
     */
    public CameraPreviewProcessor(CaptureRequest.Builder builder, Range<Long> range, Range<Integer> range1) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{builder, range, range1});
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
            HandlerThread handlerThread = new HandlerThread("ExposureProcessor");
            // The new thread is handed to DexAOPEntry when created, and is started through
            // DexAOPEntry.threadStartProxy rather than by a direct start call.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(handlerThread);
            this.backgroundThread = handlerThread;
            DexAOPEntry.threadStartProxy(this.backgroundThread);
            // getLooper waits until the thread is running with a looper. The thread must therefore
            // have been started by the line above before the Handler can be built.
            this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
            this.exposureController = new GradientBasedExposureController(builder, range, range1);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public ExposureParameters getNewParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "1", ExposureParameters.class);
            if (patchResult.isSupported) {
                return (ExposureParameters) patchResult.result;
            }
        }
        GradientBasedExposureController gradientBasedExposureController = this.exposureController;
        if (gradientBasedExposureController == null) {
            // Null when construction was redirected, so callers must handle a missing result.
            return null;
        }
        ExposureParameters newParams = gradientBasedExposureController.getNewParams();
        return newParams;
    }

    // Runs on the background handler thread.
    public void analyzePreviewFrame(byte[] data, int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{data, width, height, byte[].class, int.class, int.class, void.class},
                    this, redirect, "2");
            if (patchResult.isSupported) {
                return;
            }
        }
        // There is no null check here. This method is reached through the task posted by
        // processPreviewFrame, which posts only when the controller exists.
        this.exposureController.processPreviewFrame(data, width, height);
    }

    public void processPreviewFrame(final byte[] data, int width, int height) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult patchResult = PatchProxy.proxy(
                        new Object[]{data, width, height, byte[].class, int.class, int.class, void.class},
                        this, redirect, "3");
                if (patchResult.isSupported) {
                    return;
                }
            }
            // When construction was redirected and no controller exists, frames are dropped
            // without any error.
            if (this.exposureController != null) {
                Handler handler = this.backgroundHandler;
                // The lambda captures the caller's array itself, not a copy. The caller must leave
                // that buffer unchanged until the background thread has handled it.
                Runnable task = () -> analyzePreviewFrame(data, width, height);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                // Posting only queues the task and this method returns at once. The analysis runs
                // later, with frames handled in the order they were posted.
                DexAOPEntry.hanlerPostProxy(handler, task);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void release() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        HandlerThread handlerThread = this.backgroundThread;
        if (handlerThread != null) {
            // quitSafely lets messages that are already due run before the looper stops, so frames
            // posted just before release are still analysed.
            handlerThread.quitSafely();
            try {
                // join blocks the caller until the thread ends. An interrupt just ends the wait
                // early, and release returns.
                this.backgroundThread.join();
            } catch (InterruptedException e) {
                // stop waiting for the thread to finish
            }
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown as it is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
