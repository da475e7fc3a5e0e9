/*
 * Either downloads an image over HTTP and hands the result to the UI thread, or only logs why an
 * image layout was not shown, depending on mode. In mode 0 the body opens a connection to
 * imagePath, decodes a bitmap on a 200 response, always closes the stream and connection, and then
 * posts BitmapPostRunnable on success or EmeraldEyesUiRunnable on failure through the controller's
 * activity. On either failure path it records a bury event and clears the controller's
 * schemeCapturePending and schemeCaptureInProgress flags. The download blocks, so mode 0 must not
 * run on the Android main thread.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.IEmeraldEyesVideoContainer;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 按模式处理图片<br/>
 * 模式 0 - 下载图片并在界面线程触发 scheme 抓拍
 * 其他模式 - 记录可能图片布局无法展示的原因
 */
public final class SchemeCaptureDownloadRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁重定向入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 工作模式，见类注释 */
    public final int mode;
    public final EmeraldEyesUiController controller;
    public final String imagePath;
    
    public SchemeCaptureDownloadRunnable(EmeraldEyesUiController controller, String imagePath, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, imagePath, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.controller = (EmeraldEyesUiController) code.getFieldValue(1);
                this.imagePath = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.controller = controller;
        this.imagePath = imagePath;
    }
    
    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Any non-zero mode only logs: the warning text is chosen by
            // controller.isResultDialogShow, and nothing on the controller changes.
            if (mode != 0) {
                try {
                    LogCatLog.d("EmeraldEyesUiController", "showProbableImageLayoutWithAnim, imagePath=" + imagePath);
                    LogCatLog.w("EmeraldEyesUiController",
                            controller.isResultDialogShow ? "showProbableImageLayoutWithAnim, mIsResultDialogShow"
                            : "showProbableImageLayoutWithAnim, mProbableImageLayout invalid");
                    return;
                } catch (Throwable e) {
                    LogCatLog.e("EmeraldEyesUiController", "showProbableImageLayoutWithAnim", e);
                    return;
                }
            }

            LogCatLog.d("EmeraldEyesUiController", "downloadAndTriggerSchemeCapture, start download");
            Bitmap bitmap = null;
            InputStream stream = null;
            HttpURLConnection connection = null;
            try {
                // A null or malformed imagePath, a timeout or any I/O error is caught below and
                // logged, leaving bitmap null so the failure branch runs.
                connection = (HttpURLConnection) new URL(imagePath).openConnection();
                // Connecting may take at most 10 s and each read at most 15 s before a timeout
                // exception.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                connection.setDoInput(true);
                connection.connect();
                int responseCode = connection.getResponseCode();
                LogCatLog.d("EmeraldEyesUiController",
                        "downloadAndTriggerSchemeCapture, responseCode=" + responseCode);
                // Only HTTP 200 is decoded; any other code, such as 404, leaves bitmap null.
                if (responseCode == 200) {
                    stream = connection.getInputStream();
                    bitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeStream_proxy_1(stream);
                }
            } catch (Exception e) {
                LogCatLog.e("EmeraldEyesUiController", "downloadAndTriggerSchemeCapture, download failed", e);
            } finally {
                // Runs on success and failure alike, so the stream and connection are released
                // before the result is handed on.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored) {
                        // 关闭失败不影响结果
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            Activity activity;
            Runnable runnable;
            // A recycled bitmap counts as a failure just like a null one.
            if (bitmap != null && !bitmap.isRecycled()) {
                LogCatLog.d("EmeraldEyesUiController",
                        "downloadAndTriggerSchemeCapture, download success, w=" + bitmap.getWidth() + ", h="
                        + bitmap.getHeight());
                Activity currentActivity = controller.activity;
                // The activity can have gone away during the download; then the capture is
                // abandoned: failure recorded, both flags cleared, the result page detached and
                // the bitmap recycled, since no runnable will take it.
                if (currentActivity == null || currentActivity.isFinishing()) {
                    LogCatLog.w("EmeraldEyesUiController", "downloadAndTriggerSchemeCapture, activity is invalid");
                    BuryRecord.recordSchemeCaptureDownloadFail(imagePath);
                    controller.schemeCapturePending = false;
                    controller.schemeCaptureInProgress = false;
                    IEmeraldEyesVideoContainer videoContainer = controller.videoContainer;
                    if (videoContainer != null) {
                        videoContainer.setResultPageAttached(false);
                    }
                    bitmap.recycle();
                    return;
                }
                activity = controller.activity;
                // On this path the bitmap is handed to BitmapPostRunnable and is not recycled
                // here.
                runnable = new BitmapPostRunnable(controller, bitmap, 12);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            } else {
                LogCatLog.w("EmeraldEyesUiController", "downloadAndTriggerSchemeCapture, bitmap decode failed");
                BuryRecord.recordSchemeCaptureDownloadFail(imagePath);
                // Unlike the invalid-activity case above, this path leaves the result page
                // attachment unchanged and still notifies the UI when the activity is alive.
                controller.schemeCapturePending = false;
                controller.schemeCaptureInProgress = false;
                Activity currentActivity = controller.activity;
                if (currentActivity == null || currentActivity.isFinishing()) {
                    return;
                }
                activity = controller.activity;
                runnable = new EmeraldEyesUiRunnable(controller, 4);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            }
            // Both outcomes reach the UI thread through the same activity, read from the
            // controller after its validity check.
            activity.runOnUiThread(runnable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Skips the DexAOP flag test done in run() and runs the body directly after the patch check.
     */
    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // DexAOP 开启时交由代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SchemeCaptureDownloadRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
