/*
 * Routes camera opening and closing through a capture-device middleware when a remote config
 * switch allows it, and otherwise reports that no control applies. The switch is read at
 * construction and again on each updatePermFortressConfig call. The middleware is looked up lazily
 * by checkEnablePermFortress and then kept, and every other method runs that check first. Each
 * proxied action records a code in cameraProxyType and logs its elapsed time.
 */
package com.alipay.mobile.scan.biz;

import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.SystemClock;

import com.alipay.android.phone.mobilesdk.capturedevice.AVCaptureDeviceService;
import com.alipay.camera.base.CameraPermFortress;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @see CameraPermFortress
 * @see AVCaptureDeviceService
 */
@MpaasClassInfo(BundleName = "android-phone-scancode-bqcscanservice", ExportJarName = "unknown", Level = "product", Product = "unknown")
public class AlipayCameraPermFortress implements CameraPermFortress {

    private static final String TAG = "AlipayCameraPermFortress";

    /**
     * Last proxied action: 0 until one runs, then 1 for open(), 2 for open(int), 3 for the camera2
     * openCamera and 4 for close. It keeps its old value when control is off.
     */
    private int cameraProxyType;

    /** config control. */
    private boolean enableControl;
    /**
     * Set by checkEnablePermFortress and kept afterwards, even if the switch is later turned off.
     */
    private AVCaptureDeviceService.AVCaptureDeviceMiddleware captureDeviceMiddleware;

    public AlipayCameraPermFortress() {
        cameraProxyType = 0;
        // The switch must be read first, because the middleware lookup in the check only runs when
        // enableControl is already true.
        updatePermFortressConfig();
        checkEnablePermFortress();
    }

    @Override
    public int cameraProxyType() {
        return cameraProxyType;
    }

    @Override
    public boolean checkCapturePermission() {
        // if no control, always true.
        if (!checkEnablePermFortress()) {
            return true;
        }
        // Only a state of 1 counts as permitted; any other value, such as 0, makes this return
        // false.
        int checkState = captureDeviceMiddleware.checkCapturePermission();
        Logger.d(TAG, "checkCapturePermission state=" , checkState);

        return checkState == 1;
    }

    @Override
    public boolean checkEnablePermFortress() {
        // The lookup runs only while control is enabled and the middleware is not yet resolved. If
        // the service is absent, the field stays null and the lookup is retried on the next call.
        if (enableControl && captureDeviceMiddleware == null) {
            AVCaptureDeviceService avCaptureDeviceService = (AVCaptureDeviceService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(AVCaptureDeviceService.class.getName());
            if (avCaptureDeviceService != null) {
                captureDeviceMiddleware = avCaptureDeviceService.middlewareWithAppId("10000007","");
            }
        }
        // Both conditions are needed, since a cached middleware alone does not keep control on
        // after the switch is set to anything but yes.
        return enableControl && captureDeviceMiddleware != null;
    }

    @Override
    public boolean isCapturePermissionFilter() {
        if (checkEnablePermFortress()) {
            return captureDeviceMiddleware.isCapturePermissionFilter();
        } else {
            // if no control, always false.
            return false;
        }
    }

    @Override
    public Camera open() {
        if (checkEnablePermFortress()) {
            cameraProxyType = 1;
            long startTime = SystemClock.elapsedRealtime();
            Camera rst = captureDeviceMiddleware.open();
            Logger.d(TAG, "open camera Proxy, type=", cameraProxyType, ",cost=", SystemClock.elapsedRealtime()-startTime);
            return rst;
        }
        // Null is also returned when control is off, so a null result alone does not show that the
        // middleware was asked.
        return null;
    }

    // android.hardware.camera2
    @Override
    public void openCamera(CameraManager cameraManager, String cameraId, CameraDevice.StateCallback callback, Handler handler) throws CameraAccessException {
        // Success or failure reaches the caller through the callback. When control is off, this
        // method neither opens the camera nor invokes the callback.
        if (checkEnablePermFortress()) {
            cameraProxyType = 3;
            long startTime = SystemClock.elapsedRealtime();
            captureDeviceMiddleware.openCamera(cameraManager, cameraId, callback, handler);
            Logger.d(TAG, "openCamera Proxy, type=", cameraProxyType, ",cost=", SystemClock.elapsedRealtime()-startTime);
        }
    }

    @Override
    public void recordCameraClose() {
        if (checkEnablePermFortress()) {
            cameraProxyType = 4;
            long startTime = SystemClock.elapsedRealtime();
            captureDeviceMiddleware.close();
            Logger.d(TAG, "close camera Proxy, type=", cameraProxyType, ",cost=", SystemClock.elapsedRealtime()-startTime);
        }
    }

    @Override
    public void updatePermFortressConfig() {
        synchronized (this) {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            if (configService != null) {
                String controlSwitch = configService.getConfig("enable_camera_perm_fortress");
                // equalsIgnoreCase is false for a null value, so only yes in any letter case
                // enables control. If ConfigService is absent, the previous value is kept, which
                // is false at construction.
                enableControl = "yes".equalsIgnoreCase(controlSwitch);
            }
            Logger.d(TAG, "updatePermFortressConfig enableControl=", enableControl);
        }
    }

    @Override
    public Camera open(int cameraId) {
        if (checkEnablePermFortress()) {
            cameraProxyType = 2;
            long startTime = SystemClock.elapsedRealtime();
            Camera rst = captureDeviceMiddleware.open(cameraId);
            Logger.d(TAG, "open camera Proxy, type=", cameraProxyType, ",cost=", SystemClock.elapsedRealtime()-startTime);
            return rst;
        }
        return null;
    }
}
