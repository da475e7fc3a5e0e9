// Stand-in for the capture-device middleware service (mobilesdk capturedevice: per-app camera permission
// control). No implementation is registered, so callers that look it up fall back to opening the camera
// themselves. See README.stubs.md.
package com.alipay.android.phone.mobilesdk.capturedevice;

import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class AVCaptureDeviceService extends ExternalService {
    /** Camera access on behalf of one app. checkCapturePermission answers 1 when capture is allowed. */
    public interface AVCaptureDeviceMiddleware {
        int checkCapturePermission();

        boolean isCapturePermissionFilter();

        Camera open();

        Camera open(int cameraId);

        void openCamera(CameraManager manager, String cameraId, CameraDevice.StateCallback callback, Handler handler) throws CameraAccessException;

        void close();
    }

    public abstract AVCaptureDeviceMiddleware middlewareWithAppId(String appId, String bizId);
}
