package com.alipay.mobile.quinox;

import com.alipay.wallet.gaze.video.model.IMU;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test set-up (robolectric.properties): stands in for the motion part of the native gaze library
 * (libgaze100716, a device library that is not in the build). IMU's constructor calls nativeInit
 * and nothing in the program skips it when the library is missing, so the lens tab could not open.
 * Here no native object is made (handle 0, as IMU reads "not created"), motion samples are taken
 * and dropped (0), and there is nothing to free.
 */
@Implements(value = IMU.class, isInAndroidSdk = false)
public class ShadowGazeImu {

    @Implementation
    protected long nativeInit(int wndSize) {
        return 0L;
    }

    @Implementation
    protected int nativeSetDeviceMotion(long pointer, String sensor, long timeStampInMilliSec, float xAcc, float yAcc,
            float zAcc, float xGyro, float yGyro, float zGyro) {
        return 0;
    }

    @Implementation
    protected void nativeDestroy(long pointer) {
    }
}
