/*
 * Wraps a native motion-sensor processor that is fed accelerometer and gyroscope samples. The
 * static block loads the native library, the constructor creates a native instance sized by
 * wndSize and keeps its handle, setDeviceMotion forwards each sample to it, and destroy frees it.
 * The handle sits in an AtomicLong that is both the stored value and the lock that both methods
 * hold. A zero handle means destroyed, and after that samples are dropped with a result of 0.
 */
package com.alipay.wallet.gaze.video.model;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Imu data parser, for gyro-sensor data record or calculate
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
public final class IMU {
    /**
     * Holds the native handle, or 0 once destroyed; the same object is the monitor that destroy
     * and setDeviceMotion lock on.
     */
    public AtomicLong pointer;

    static {
        // Tries the framework loader first and falls back to System.loadLibrary; if both fail only
        // an error is logged, and later native calls then throw UnsatisfiedLinkError.
        try {
            LibraryLoadUtils.loadLibrary("gaze100716", false);
        } catch (Throwable e) {
            try {
                System.loadLibrary("gaze100716");
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().error("IMU","loadLibrary", t);
            }
        }
    }

    public IMU(int wndSize) {
        pointer = new AtomicLong(0);
        // If nativeInit returns 0, the instance already behaves as destroyed: setDeviceMotion
        // returns 0 and destroy only warns.
        pointer.set(nativeInit(wndSize));
        LoggerFactory.getTraceLogger().info("IMU", "init, pointer=" + pointer.get() + ", size="+ wndSize);
    }

    public final native long nativeInit(int wndSize);

    public final native int nativeSetDeviceMotion(long pointer,
                                                  String sensor,
                                                  long timeStampInMilliSec,
                                                  float xAcc,
                                                  float yAcc,
                                                  float zAcc,
                                                  float xGyro,
                                                  float yGyro,
                                                  float zGyro);

    public final native void nativeDestroy(long pointer);

    public void destroy() {
        synchronized (pointer) {
            // Clearing the handle before freeing it means a second destroy reads 0 and only logs a
            // warning, so the native instance is never freed twice.
            long p = pointer.getAndSet(0);
            if (p != 0) {
                LoggerFactory.getTraceLogger().info("IMU", "destroy, pointer=" + p);
                nativeDestroy(p);
            } else {
                LoggerFactory.getTraceLogger().warn("IMU", "destroy, already destroyed");
            }
        }
    }

    public int setDeviceMotion(String sensor,
                               long timeStampInMilliSec,
                               float xAcc,
                               float yAcc,
                               float zAcc,
                               float xGyro,
                               float yGyro,
                               float zGyro) {

        // Holding the lock that destroy also takes keeps the handle from being freed while this
        // native call is still using it.
        synchronized (pointer) {
            long p = pointer.get();
            if (p == 0) {
                LoggerFactory.getTraceLogger().warn("IMU", "setDeviceMotion, already destroyed");
                return 0;
            }

            return nativeSetDeviceMotion(p,
                    sensor,
                    timeStampInMilliSec,
                    xAcc,
                    yAcc,
                    zAcc,
                    xGyro,
                    yGyro,
                    zGyro);
        }
    }
}
