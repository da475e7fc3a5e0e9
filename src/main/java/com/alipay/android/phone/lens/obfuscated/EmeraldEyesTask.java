/*
 * Runs one action against an EmeraldEyesVideoViewModel as a Runnable, with the action picked by an
 * integer code fixed at construction. Most codes forward extra and detail to a view model
 * callback, and skip it once the view model is destroyed. Code 1 checks the connection states,
 * encodes the cached camera frame to JPEG, rotates or mirrors it, and submits it for upload. Each
 * failure along that path moves the Theta state to failed with its own code. Every constructor and
 * method first offers its call to PatchProxy whenever changeQuickRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.FrameSnapshot;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.rpc.ImageUploadUtil;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUpRequest;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.ByteArrayOutputStream;

/* Runnable that performs one EmeraldEyesVideoViewModel action, selected by its action code */
public final class EmeraldEyesTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When non-null, each constructor and method passes its call here first; a supported proxy
     * result replaces the normal body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch in __run_stub_private: 0 disconnects, 1 connects and uploads a frame, 2
     * to 5 forward callbacks, 6 marks Theta failed, and any other value reports error 3001.
     */
    public final int action;
    public final EmeraldEyesVideoViewModel viewModel;
    /**
     * Passed through unchanged to the view model or its callback; for action 6 they become the
     * failure code and message.
     */
    public final String extra;
    public final String detail;

    /**
     * If the proxy returns a ConstructorCode, the four final fields are read from its slots 0 to 3
     * in the order action, viewModel, extra, detail, then afterSuper runs and the plain
     * assignments are skipped.
     */
    public EmeraldEyesTask(EmeraldEyesVideoViewModel viewModel, String extra, String detail, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, extra, detail, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.viewModel = (EmeraldEyesVideoViewModel) code.getFieldValue(1);
                this.extra = (String) code.getFieldValue(2);
                this.detail = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.viewModel = viewModel;
        this.extra = extra;
        this.detail = detail;
    }

    /**
     * The flag goes to the proxy as the second of five arguments; the fields are filled exactly as
     * in the four-argument constructor.
     */
    public EmeraldEyesTask(EmeraldEyesVideoViewModel viewModel, boolean flag, String extra, String detail, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{viewModel, Boolean.valueOf(flag), extra, detail, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.viewModel = (EmeraldEyesVideoViewModel) code.getFieldValue(1);
                this.extra = (String) code.getFieldValue(2);
                this.detail = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.viewModel = viewModel;
        this.extra = extra;
        this.detail = detail;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        switch (action) {
            case 0: {
                viewModel.disconnectThetaInternal(extra, detail);
                break;
            }
            case 1: {
                if (viewModel.destroyed) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connectTheta, run, already destroyed");
                    return;
                }

                // Only a view model whose own connection is connected may start a Theta
                // connection.
                if (!TextUtils.equals(viewModel.connectionState, "connected")) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connectTheta, run, mConnectionState not CONNECTED, abort");
                    return;
                }

                // A retry is allowed only from disconnected or failed; any other state is
                // announced again with the first argument true, so a repeated request never starts
                // a second upload.
                if (TextUtils.equals(viewModel.thetaConnectionState, "disconnected")
                    || TextUtils.equals(viewModel.thetaConnectionState, "failed")) {
                    // can retry connect Theta
                } else {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connectTheta, run, already connecting or connected, mThetaConnectionState=" + viewModel.thetaConnectionState);
                    viewModel.changeThetaConnectionState(true, viewModel.thetaConnectionState, null, null);
                    return;
                }

                if (viewModel.transportManager == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connectTheta, run, mTransportManager is null");
                    return;
                }

                // reset tracking data
                viewModel.trackStage = 0;
                viewModel.trackStartInfo = null;
                viewModel.trackUploadInfo = null;
                viewModel.trackConnectInfo = null;

                viewModel.trackStartTime = 0;
                viewModel.trackUploadTime = 0;
                viewModel.trackConnectTime = 0;

                viewModel.trackFailReason = null;
                viewModel.trackReported = false;
                // Clearing the tracking fields first keeps the previous attempt's stage, times and
                // failure reason out of this one; the click time uses server time, not the device
                // clock.
                viewModel.imaginationClientClick = AutoTrackerUtils.getServerTimeMillis();
                LogCatLog.i("EmeraldEyesVideoViewModel", "connectTheta, run, mImaginationClientClick=" +
                    viewModel.imaginationClientClick);

                // Connecting is set before any frame work, so each later failure moves the state
                // from connecting to failed with code -10, -11 or -12.
                viewModel.changeThetaConnectionState(false, "connecting", null, null);

                FrameSnapshot snapshot = viewModel.frameSnapshot;
                if (snapshot == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connectTheta, run, no cached frame");
                    viewModel.changeThetaConnectionState(false, "failed", String.valueOf(-10), "no cached frame");
                    return;
                }

                // encode the cached frame (format 17, NV21) as JPEG and decode it into a bitmap
                int[] strides = new int[]{snapshot.width, snapshot.width, snapshot.width};
                // Each stride equals the width, so rows are read with no padding between them.
                YuvImage image = new YuvImage(snapshot.data, 17, snapshot.width, snapshot.height, strides);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Bitmap bitmap = null;
                boolean compressed;
                try {
                    // The whole frame is compressed at quality 100 into memory, only to be decoded
                    // straight back into a Bitmap.
                    compressed = image.compressToJpeg(new Rect(0, 0, snapshot.width, snapshot.height), 100, stream);
                    if (!compressed) {
                        LogCatLog.w("EmeraldEyesVideoViewModel", "generateBitmapFromSnapshot, compressToJpeg failed");
                    } else {
                        byte[] jpegData = stream.toByteArray();
                        bitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeByteArray_proxy_3(jpegData, 0, jpegData.length);
                    }
                } finally {
                    // Runs whether compression succeeds, fails or throws; a failed close is only
                    // logged and does not abort the task.
                    try {
                        stream.close();
                    } catch (Exception e) {
                        LogCatLog.e("EmeraldEyesVideoViewModel", "generateBitmapFromSnapshot, close stream failed", e);
                    }
                }
                if (compressed) {
                    if (bitmap == null) {
                        LogCatLog.w("EmeraldEyesVideoViewModel", "generateBitmapFromSnapshot, decodeByteArray returned null");
                    } else {
                        boolean mirrored = snapshot.mirrored;
                        int rotation = snapshot.rotation;
                        // For example, rotation 90 with mirrored true rotates the image by 90
                        // degrees and then flips it horizontally; rotation 0 without mirroring
                        // keeps the decoded bitmap as it is.
                        if (rotation != 0 || mirrored) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotation);
                            if (mirrored) {
                                matrix.postScale(-1.0F, 1.0F);
                            }
                            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                    bitmap.getHeight(), matrix, true);
                            // createBitmap may return the same object, and recycling it then would
                            // destroy the result.
                            if (transformed != bitmap) {
                                bitmap.recycle();
                            }
                            bitmap = transformed;
                        }
                    }
                }

                // Null here covers both a failed JPEG compression and a failed decode.
                if (bitmap == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connectTheta, run, generateBitmapFromSnapshot failed");
                    viewModel.changeThetaConnectionState(false, "failed", String.valueOf(-11), "generate bitmap failed");
                    return;
                }

                ImageUploadCallback2 uploadCallback = new ImageUploadCallback2(viewModel, extra, detail);
                APMultimediaTaskModel taskModel = null;
                // If compression returns null, or the service is missing, no upload is submitted
                // and taskModel stays null.
                byte[] imageData = ImageUploadUtil.compressBitmap("uploadBitmapAsync2", bitmap);
                if (imageData != null) {
                    MultimediaImageService service = (MultimediaImageService) ServiceFactory.getService(MultimediaImageService.class);
                    if (service == null) {
                        LogCatLog.w("ImageUploadUtil", "uploadBitmapAsync2, service is null");
                    } else {
                        APImageUpRequest request = new APImageUpRequest();
                        request.uploadType = 0;
                        request.setPublic = Boolean.TRUE;
                        request.fileData = imageData;
                        request.callback = uploadCallback;
                        // ImageUploadCallback2 receives the upload result together with the view
                        // model, extra and detail.
                        taskModel = service.uploadImage(request, "emerald_eyes");
                    }
                }
                // Stored even when null, which lets the check below detect a failed submission.
                viewModel.multimediaTask = taskModel;
                // The upload works from the compressed byte array, so the bitmap can be recycled
                // once compressBitmap has returned.
                bitmap.recycle();

                if (viewModel.multimediaTask == null) {
                    LogCatLog.w("EmeraldEyesVideoViewModel", "connectTheta, run, submit upload failed");
                    viewModel.changeThetaConnectionState(false, "failed", String.valueOf(-12), "submit upload failed");
                }
                break;
            }
            case 2: {
                // Cases 2 to 5 and the default case skip the callback once the view model is
                // destroyed; cases 0 and 6 always run.
                if(!viewModel.destroyed){
                    viewModel.callback.onDisconnectedNotify(extra, detail);
                }
                break;
            }
            case 3: {
                if(!viewModel.destroyed){
                    viewModel.callback.onReconnected(extra, detail);
                }
                break;
            }
            case 4: {
                if(!viewModel.destroyed){
                    viewModel.callback.onDisconnected(extra, detail);
                }
                break;
            }
            case 5: {
                if(!viewModel.destroyed){
                    viewModel.callback.onAmaAudioPlayStart(extra, detail);
                    // After the audio start callback, a separate PlayStart state event follows.
                    viewModel.callback.onStateEvent("PlayStart");
                }
                break;
            }
            case 6: {
                // Unlike the other failure paths, the code and message here come straight from
                // extra and detail.
                viewModel.changeThetaConnectionState(false, "failed", extra, detail);
                break;
            }
            default: {
                if(!viewModel.destroyed){
                    // Any action code outside 0 to 6 ends here as error 3001.
                    viewModel.callback.onError(3001, extra, detail, "failure", "", true);
                }
                break;
            }
        }
    }

    @Override
    public final void __run_stub() {
        // Entry used by the DexAOP stub interface; after the proxy check it runs the same body as
        // run().
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        // When bit 2 of DexAOPCenter.sFlag is set, the run is handed to the DexAOP proxy with this
        // class and instance; otherwise the body runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(EmeraldEyesTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
