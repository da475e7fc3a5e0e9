/*
 * Runs one camera frame through the code scan engine. When codes are found, it turns the same
 * frame into an upright Bitmap and posts an AmaSyncTask carrying the bitmap and results to the
 * main thread. It shares state with ScanCodeEngine: the scanRunning gate, the stopScanOnResults
 * flag, and the scanRect and previewSize objects, which are overwritten on every frame.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mascanengine.MultiMaScanResult;

import java.io.ByteArrayOutputStream;

public final class FrameProcessTask implements Runnable {
    public int height;
    public int width;
    public int stride;
    public int rotation;
    public ScanCodeEngine engine;
    public byte[] frameData;

    public FrameProcessTask(ScanCodeEngine engine, int width, int height, int stride, byte[] frameData, int rotation) {
        this.engine = engine;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.frameData = frameData;
        this.rotation = rotation;
    }

    public final void run() {
        if (this.engine.scanEngine != null && this.engine.scanRunning.get()) {
            // The scan area is the whole frame. previewSize takes stride as its width because each
            // row is padded out to stride bytes.
            this.engine.scanRect.set(0, 0, this.width, this.height);
            this.engine.previewSize.set(this.stride, this.height);
            // 17 is the NV21 preview format
            MultiMaScanResult result = this.engine.scanEngine.doProcess(this.frameData, this.engine.scanRect, this.engine.previewSize, this.stride, 17);
            if (result != null && result.maScanResults != null) {
                LogCatLog.d(this.engine.getLogTag(), "onPluginProcessYUVFrame, results.length=" + result.maScanResults.length);
                if (result.maScanResults.length > 0) {
                    // Clearing scanRunning makes later tasks stop at the first check. This frame's
                    // results are still delivered.
                    if (this.engine.stopScanOnResults.get()) {
                        LogCatLog.d(this.engine.getLogTag(), "onPluginProcessYUVFrame, stopScanOnResults");
                        LogCatLog.i(this.engine.getLogTag(), "stopScan");
                        this.engine.scanRunning.set(false);
                    }

                    // The Y plane and the interleaved chroma plane both get stride as their row
                    // length, which matches the NV21 layout.
                    YuvImage image = new YuvImage(this.frameData, 17, this.width, this.height, new int[]{this.stride, this.stride});
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The frame is compressed to JPEG at quality 100 and decoded back to get a
                    // Bitmap. The crop of width by height drops any stride padding.
                    image.compressToJpeg(new Rect(0, 0, this.width, this.height), 100, stream);
                    byte[] jpegBytes = stream.toByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
                    // The bitmap is rotated by rotation degrees with filtering. For example, 90
                    // turns a 640x480 image into 480x640.
                    if (bitmap != null && this.rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float)this.rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }

                    // If decoding fails, no task is posted, even though scanning may already have
                    // been stopped above.
                    if (bitmap != null) {
                        AmaSyncTask task = new AmaSyncTask(this.engine, bitmap, result.maScanResults, this.rotation, 2);
                        this.engine.postToMainThread(task);
                    }
                }
            }

        }
    }
}
