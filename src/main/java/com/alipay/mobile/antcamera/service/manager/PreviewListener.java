/*
 * Receives camera2 preview frames from the implementation and delivers them through the owning
 * AntCamera2Manager, whose fields hold the shared counters, buffer queue, callback and camera
 * info. Each onPreview overload records a CameraParams entry with a unique-ish start time and a
 * running frame count, feeds the FPS counter, obtains a destination byte array (from the manager's
 * cycle buffer queue when enabled, otherwise freshly allocated), converts the frame into it and
 * passes the result to the preview callback. The Image overload skips the conversion and hands the
 * Image over directly when the implementation reports hardware buffer use.
 */
package com.alipay.mobile.antcamera.service.manager;

import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Size;

import com.alipay.mediaflow.utils.CameraParamStatistics;
import com.alipay.mediaflow.utils.CameraParams;
import com.alipay.mobile.antcamera.AntCameraInfoWrapper;
import com.alipay.mobile.antcamera.opers.AntCamera2InterfaceImpl;
import com.alipay.mobile.antcamera.utils.CameraBufferQueue;
import com.alipay.mobile.antcamera.utils.ImageUtil;
import com.alipay.mobile.antcamera.utils.LogCameraProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class PreviewListener implements AntCamera2InterfaceImpl.Camera2Listener {
    private final AntCamera2Manager manager;

    public PreviewListener(AntCamera2Manager manager) {
        this.manager = manager;
    }

    /**
     * Takes separate Y, U and V plane arrays with their row and pixel strides.
     */
    @Override
    public void onPreview(byte[] y, byte[] u, byte[] v, Size previewSize,
                          int yRowStride, int yPixelStride,
                          int uRowStride, int uPixelStride,
                          int vRowStride, int vPixelStride) {
        CameraParams params = new CameraParams();
        CameraParamStatistics.add(params);
        long currentTime = System.currentTimeMillis();
        // Bumps the time by 1 ms when it equals the previous frame's, e.g. two frames at 1000
        // become 1000 and 1001.
        params.cameraFrameStartTime = (currentTime == manager.mLastCameraFramePts) ? currentTime + 1 : currentTime;
        manager.mLastCameraFramePts = params.cameraFrameStartTime;
        // sample the average luma of one frame every 1800 frames
        if(manager.camera_frame_count % 1800 == 1600){
            for(int i = 0; i < y.length; i++) {
                // Masking with 0xff reads each byte as unsigned, so a stored -1 counts as 255.
                params.yuv += (y[i] & 0xff);
            }
            CameraParamStatistics.setCameraUseAvgYuv(params.yuv / y.length);
        }
        // Incremented after sampling, so frame counts start at 1.
        manager.camera_frame_count++;
        params.cameraFrameCount = manager.camera_frame_count;
        manager.mCameraInfo.startTime = params.cameraFrameStartTime;

        byte[] dst_frame_buffer = null;
        if (!manager.useCycleBuffer) {
            // Size is width * height * bits per pixel / 8 for the format constant, e.g. for
            // 640x480 it is 307200 * bitsPerPixel / 8 bytes.
            dst_frame_buffer = new byte[previewSize.getWidth() * previewSize.getHeight() * ImageFormat.getBitsPerPixel(842094169) / 8];
        } else {
            if (null == manager.mCameraBufferQueue) {
                // Made once and sized from this first frame's dimensions; it is also published in
                // the camera info so consumers can reach the same queue.
                manager.mCameraBufferQueue = new CameraBufferQueue(previewSize.getWidth(), previewSize.getHeight(), 842094169, manager.mCycleBufferCapacity);
                manager.mCameraInfo.cameraBufferQueue = manager.mCameraBufferQueue;
            }
            dst_frame_buffer = manager.mCameraBufferQueue.pop();
            // When the pool has no free buffer, a new array is allocated so the frame is still
            // delivered.
            if (null == dst_frame_buffer) {
                LogCameraProxy.i(AntCamera2Manager.TAG, "Camera2, onPreview mCameraBufferQueue is Empty()");
                dst_frame_buffer = new byte[previewSize.getWidth() * previewSize.getHeight() * ImageFormat.getBitsPerPixel(842094169) / 8];
            }
        }
        ImageUtil.yuvToNv21V2(y, u, v, dst_frame_buffer, previewSize.getWidth(), previewSize.getHeight(), yRowStride, yPixelStride, uRowStride, uPixelStride, vRowStride, vPixelStride);
        manager.mFpsCalculator.putOneFrame();
        manager.mFpsCalculator.printFpsByInterval(AntCamera2Manager.TAG, "[FpsCal]AntCameraManager.onPreviewFrame", 30);
        if (null != manager.mPreviewCallback) {
            // The preview size is written just before delivery so the info matches the buffer
            // passed alongside it.
            manager.mCameraInfo.previewWidth = previewSize.getWidth();
            manager.mCameraInfo.previewHeight = previewSize.getHeight();
            manager.mPreviewCallback.onPreviewFrame(dst_frame_buffer, AntCameraInfoWrapper.fromInfo(manager.mCameraInfo));
        }
    }

    @Override
    public void onPreview(Image image, Size previewSize) {
        CameraParams params = new CameraParams();
        CameraParamStatistics.add(params);
        long currentTime = System.currentTimeMillis();
        params.cameraFrameStartTime = (currentTime == manager.mLastCameraFramePts) ? currentTime + 1 : currentTime;
        manager.mLastCameraFramePts = params.cameraFrameStartTime;
        manager.camera_frame_count++;
        params.cameraFrameCount = manager.camera_frame_count;
        manager.mCameraInfo.startTime = params.cameraFrameStartTime;
        manager.mFpsCalculator.putOneFrame();
        manager.mFpsCalculator.printFpsByInterval(AntCamera2Manager.TAG, "[FpsCal]AntCameraManager.onPreviewFrame", 30);
        // With hardware buffers the Image itself is delivered and no byte buffer is taken or
        // converted; the preview size in the camera info is not updated on this path.
        if (null != manager.mPreviewCallback && manager.mCameraInterface.isUseHardwareBuffer()) {
            manager.mPreviewCallback.onPreviewFrame(image, AntCameraInfoWrapper.fromInfo(manager.mCameraInfo));
            return;
        }
        byte[] dst_frame_buffer = null;
        if (!manager.useCycleBuffer) {
            dst_frame_buffer = new byte[previewSize.getWidth() * previewSize.getHeight() * ImageFormat.getBitsPerPixel(842094169) / 8];
        } else {
            if (null == manager.mCameraBufferQueue) {
                manager.mCameraBufferQueue = new CameraBufferQueue(previewSize.getWidth(), previewSize.getHeight(), 842094169, manager.mCycleBufferCapacity);
                manager.mCameraInfo.cameraBufferQueue = manager.mCameraBufferQueue;
            }
            dst_frame_buffer = manager.mCameraBufferQueue.pop();
            if (null == dst_frame_buffer) {
                LogCameraProxy.i(AntCamera2Manager.TAG, "Camera2, onPreview mCameraBufferQueue is Empty()");
                dst_frame_buffer = new byte[previewSize.getWidth() * previewSize.getHeight() * ImageFormat.getBitsPerPixel(842094169) / 8];
            }
        }
        // The array returned by the conversion, not necessarily dst_frame_buffer, is what the
        // callback receives.
        byte[] dst_frame_buffer2 = ImageUtil.yuvToNv21(image, dst_frame_buffer);
        if (null != manager.mPreviewCallback) {
            manager.mCameraInfo.previewWidth = previewSize.getWidth();
            manager.mCameraInfo.previewHeight = previewSize.getHeight();
            manager.mPreviewCallback.onPreviewFrame(dst_frame_buffer2, AntCameraInfoWrapper.fromInfo(manager.mCameraInfo));
        }
    }
}
