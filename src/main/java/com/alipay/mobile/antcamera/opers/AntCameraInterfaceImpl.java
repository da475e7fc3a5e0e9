/*
 * Opens and releases cameras through the android.hardware.Camera API and remembers the index of
 * the camera it last opened. openCamera by face scans camera infos for a matching facing and
 * delegates to openCamera by index, which checks bounds, opens the device and records its index.
 * closeCamera resets that index and releases the device. The Camera2 variants return null unless
 * an installed ChangeQuickRedirect supplies a result, and every method first lets that redirect
 * replace its body.
 */
package com.alipay.mobile.antcamera.opers;

import android.hardware.Camera;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcamera.exceptions.HardwareException;
import com.alipay.mobile.antcamera.parameters.ACUserConfigure;
import com.alipay.mobile.antcamera.utils.CameraInterfaceUtils;
import com.alipay.mobile.antcamera.utils.LogCameraProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCameraInterfaceImpl implements AntCameraInterface {
    private static final String TAG = "AntCameraInterfaceImpl";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of the currently opened camera, or -1 when none is open. It is set only after a
     * successful open and reset at the start of closeCamera.
     */
    private int mCamId;

    public AntCameraInterfaceImpl() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mCamId = -1;
    }

    @Override
    public Camera openCamera(ACUserConfigure.CameraFace id) throws HardwareException, IllegalStateException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(id, this, changeQuickRedirect, "5", ACUserConfigure.CameraFace.class, Camera.class);
            if (proxyResult.isSupported) {
                return (Camera) proxyResult.result;
            }
        }
        int numberOfCameras = getNumberOfCameras();
        if (numberOfCameras > 0) {
            int i = 0;
            // The first camera whose facing matches wins, with 0 meaning back and 1 meaning front,
            // as in Camera.CameraInfo. Example: with two cameras where index 0 faces back and
            // index 1 faces front, asking for Front skips 0 and opens 1.
            while (i < numberOfCameras) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                CameraInterfaceUtils.getCameraInfo(i, info);
                if ((id == ACUserConfigure.CameraFace.Back && info.facing == 0) || (id == ACUserConfigure.CameraFace.Front && info.facing == 1)) {
                    return openCamera(i);
                }
                i++;
            }
        }
        // No match, or no cameras at all, falls through to index -1, which openCamera(int) rejects
        // with HardwareException.
        return openCamera(-1);
    }

    @Override
    public Camera openCamera(int id) throws HardwareException, IllegalStateException {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(id), this, changeQuickRedirect, "4", int.class, Camera.class);
                if (proxyResult.isSupported) {
                    return (Camera) proxyResult.result;
                }
            }
            int camNum = getNumberOfCameras();
            // Valid indices run from 0 to getNumberOfCameras() - 1. With 2 cameras, an index of 2
            // or -1 throws HardwareException before any open is attempted.
            if (id < 0 || id >= camNum) {
                throw new HardwareException();
            }
            Camera camera;
            try {
                camera = DexAOPEntry.android_hardware_Camera_open_proxy(id);
            } catch (Throwable e) {
                // An open failure is logged and rethrown unchanged, leaving mCamId at its previous
                // value.
                LogCameraProxy.e(TAG, e);
                throw e;
            }
            this.mCamId = id;
            LogCameraProxy.i(TAG, "openCamera, mCamId=" + this.mCamId + ", camera=" + camera);
            return camera;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void closeCamera(Camera camera) throws IllegalStateException {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(camera, this, changeQuickRedirect, "1", Camera.class, void.class).isSupported) {
                return;
            }
            LogCameraProxy.d(TAG, "releaseCamera, camera=" + camera);
            // The index is cleared before release, so it reads -1 even when release throws.
            this.mCamId = -1;
            try {
                DexAOPEntry.android_hardware_Camera_release_proxy(camera);
            } catch (Throwable e) {
                LogCameraProxy.e(TAG, e);
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int getCameraId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        return this.mCamId;
    }

    @Override
    public AntCamera2InterfaceImpl openCamera2(ACUserConfigure.CameraFace id) throws HardwareException, IllegalStateException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(id, this, changeQuickRedirect, "7", ACUserConfigure.CameraFace.class, AntCamera2InterfaceImpl.class);
            if (proxyResult.isSupported) {
                return (AntCamera2InterfaceImpl) proxyResult.result;
            }
        }
        // This implementation does not provide Camera2, so without a redirect result the caller
        // gets null.
        return null;
    }

    @Override
    public AntCamera2InterfaceImpl openCamera2(int id) throws HardwareException, IllegalStateException {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(id), this, changeQuickRedirect, "6", int.class, AntCamera2InterfaceImpl.class);
            if (proxyResult.isSupported) {
                return (AntCamera2InterfaceImpl) proxyResult.result;
            }
        }
        // As with the face-based variant, this returns null unless the redirect supplies a value.
        return null;
    }

    /**
     * Camera count as reported by DexAOPEntry's getNumberOfCameras proxy. Both openCamera
     * overloads rely on it, and because the method is final it cannot be overridden.
     */
    public final int getNumberOfCameras() {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", int.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
            }
            return DexAOPEntry.android_hardware_Camera_getNumberOfCameras_proxy();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable leaves unchanged. Callers write throw
        // rethrow(...) to satisfy the compiler.
        throw (T) thrown;
    }
}
