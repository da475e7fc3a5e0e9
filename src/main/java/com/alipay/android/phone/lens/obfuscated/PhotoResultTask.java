package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * UI-thread half of EmeraldEyesUiController.processPhotoResult: turns the captured camera frame into
 * an image search ("PHOTO" entry, the camera facing as entry type) with the gaze JPEG as the request
 * bytes. A frame without a bitmap runs the failure runnable (the shot's success record reports a
 * camera error) instead.
 */
public final class PhotoResultTask implements Runnable {
    public final EmeraldEyesUiController controller;
    public final boolean videoRestricted, isVideoFrame;
    public final Bitmap gazeBitmap, croppedBitmap;
    public final byte[] gazeJpeg;
    public final Runnable failRunnable;
    public final int cameraFacing;
    public final long frameStartTime, frameEndTime, compressCost, pipelineStartTimestamp;
    /** The operation sign the frame was captured for (processPhotoResult's first argument). */
    public final String sign;

    public PhotoResultTask(EmeraldEyesUiController controller, boolean videoRestricted, Bitmap gazeBitmap, byte[] gazeJpeg,
            Runnable failRunnable, Bitmap croppedBitmap, int cameraFacing, boolean isVideoFrame, long frameStartTime,
            long frameEndTime, long compressCost, long pipelineStartTimestamp, String sign) {
        this.controller = controller;
        this.videoRestricted = videoRestricted;
        this.gazeBitmap = gazeBitmap;
        this.gazeJpeg = gazeJpeg;
        this.failRunnable = failRunnable;
        this.croppedBitmap = croppedBitmap;
        this.cameraFacing = cameraFacing;
        this.isVideoFrame = isVideoFrame;
        this.frameStartTime = frameStartTime;
        this.frameEndTime = frameEndTime;
        this.compressCost = compressCost;
        this.pipelineStartTimestamp = pipelineStartTimestamp;
        this.sign = sign;
    }

    @Override
    public final void run() {
        Activity activity = controller.activity;
        if (activity == null || activity.isFinishing() || controller.h5DataProcessor == null) {
            LogCatLog.w("EmeraldEyesUiController", "processPhotoResult, page gone");
            return;
        }
        if (croppedBitmap == null) {
            LogCatLog.w("EmeraldEyesUiController", "processPhotoResult, bitmap is null, videoRestricted=" + videoRestricted);
            failRunnable.run();
            return;
        }
        if (controller.videoContainer != null) {
            controller.videoContainer.updateLastFrameFromBitmap(croppedBitmap);
        }
        ImageSearchInfo info = new ImageSearchInfo(croppedBitmap, controller.h5DataProcessor.getProcessor(), "PHOTO", cameraFacing);
        info.cameraFacing = cameraFacing;
        // A frame taken by the live detection (not a shutter press) is tracked as "auto".
        info.autoCapture = isVideoFrame;
        info.firstPhase = isVideoFrame;
        info.requestStartTime = frameStartTime;
        info.responseTime = frameEndTime;
        info.costCompress = compressCost;
        info.imagePipelineStartTimestamp = pipelineStartTimestamp;
        info.emeraldEyesResult = controller.livePhotoRate;
        controller.searchWithImageBytes(sign, info, gazeJpeg, gazeBitmap.getWidth(), gazeBitmap.getHeight());
    }
}
