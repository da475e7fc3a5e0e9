package com.alipay.dexaop.stub.android.hardware.camera2;

import android.hardware.camera2.CameraDevice;

/**
 * Woven {@code CameraDevice.StateCallback.onOpened}: {@link #__onOpened_stub} holds the class's
 * own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface CameraDevice$StateCallback_onOpened_android_hardware_camera2_CameraDevice_stub {

    void __onOpened_stub(CameraDevice camera);
}
