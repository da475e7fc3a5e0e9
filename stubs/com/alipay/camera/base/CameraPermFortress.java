// Stand-in for the camera SDK's permission-fortress hook (com.alipay.camera.base): lets a host route camera
// open/close through its device-permission middleware. See README.stubs.md.
package com.alipay.camera.base;

import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

public interface CameraPermFortress {
    int cameraProxyType();

    boolean checkCapturePermission();

    boolean checkEnablePermFortress();

    boolean isCapturePermissionFilter();

    Camera open();

    Camera open(int cameraId);

    void openCamera(CameraManager manager, String cameraId, CameraDevice.StateCallback callback, Handler handler) throws CameraAccessException;

    void recordCameraClose();

    void updatePermFortressConfig();
}
