/*
 * Receives Camera2 device lifecycle callbacks for an AntCamera2InterfaceImpl and keeps that outer
 * object's device, capture session and state in step with them. When the device opens, it is
 * handed over and a preview session is started. On disconnect or error, the session and device are
 * closed, both references are cleared and the state becomes Stopped, or Error if disconnect
 * cleanup throws. Every handler holds the monitor returned by access$400, which the
 * capture-session callback also locks, so these updates never interleave. Each entry point first
 * offers the call to the installed ChangeQuickRedirect, which replaces the body when it reports
 * the call as supported.
 */
package com.alipay.mobile.antcamera.opers;

import android.hardware.camera2.CameraDevice;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.hardware.camera2.CameraDevice$StateCallback_onOpened_android_hardware_camera2_CameraDevice_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcamera.utils.CameraBundleConfigUtils;
import com.alipay.mobile.antcamera.utils.LogCameraProxy;
import com.alipay.mobile.antcamera.utils.StateBase;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCamera2InterfaceImpl$3 extends CameraDevice.StateCallback
        implements CameraDevice$StateCallback_onOpened_android_hardware_camera2_CameraDevice_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer instance that every callback reads and writes through the access$ helpers. It is set
     * once in the constructor, or taken from the redirect's field value when the redirect
     * intercepts construction.
     */
    final AntCamera2InterfaceImpl this$0;

    public AntCamera2InterfaceImpl$3(AntCamera2InterfaceImpl this$0) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (AntCamera2InterfaceImpl) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        try {
            // A supported redirect result replaces the whole callback, so neither the DexAOP
            // dispatch nor the device hand-off runs.
            if (changeQuickRedirect != null && PatchProxy.proxy(camera, this, changeQuickRedirect, "5", CameraDevice.class, void.class).isSupported) {
                return;
            }
            // Subclasses skip the DexAOP dispatch and run the body directly.
            if (getClass() != AntCamera2InterfaceImpl$3.class) {
                onOpenedImpl(camera);
                return;
            }
            // For this exact class, the call goes to DexAOPEntry with the class, the instance and
            // the device, instead of calling onOpenedImpl directly.
            DexAOPEntry.android_hardware_camera2_CameraDevice$StateCallback_onOpened_proxy(AntCamera2InterfaceImpl$3.class, this, camera);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Entry point of the implemented stub interface. It runs the same body as onOpened unless the
     * redirect handles the call.
     */
    @Override
    public void __onOpened_stub(CameraDevice camera) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(camera, this, changeQuickRedirect, "1", CameraDevice.class, void.class).isSupported) {
            onOpenedImpl(camera);
        }
    }

    private void onOpenedImpl(CameraDevice camera) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(camera, this, changeQuickRedirect, "2", CameraDevice.class, void.class).isSupported) {
            // The device is recorded before createCameraPreviewSession is called. Both steps run
            // under the lock, so a concurrent disconnect or error cannot clear the device in
            // between.
            synchronized (AntCamera2InterfaceImpl.access$400(this.this$0)) {
                LogCameraProxy.i("Camera2Helper", " onOpened  ");
                AntCamera2InterfaceImpl.access$502(this.this$0, camera);
                this.this$0.createCameraPreviewSession();
            }
        }
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(cameraDevice, this, changeQuickRedirect, "3", CameraDevice.class, void.class).isSupported) {
                return;
            }
            synchronized (AntCamera2InterfaceImpl.access$400(this.this$0)) {
                LogCameraProxy.i("Camera2Helper", " onDisconnected  ");
                try {
                    // The session is closed before the device it belongs to. After that, both
                    // references are cleared and the state becomes Stopped.
                    if (AntCamera2InterfaceImpl.access$600(this.this$0) != null) {
                        AntCamera2InterfaceImpl.access$600(this.this$0).close();
                        AntCamera2InterfaceImpl.access$602(this.this$0, null);
                    }
                    DexAOPEntry.android_hardware_camera2_CameraDevice_close_proxy(cameraDevice);
                    AntCamera2InterfaceImpl.access$502(this.this$0, null);
                    AntCamera2InterfaceImpl.access$602(this.this$0, null);
                    LogCameraProxy.w("Camera2Helper", "  onDisconnected onError   error ");
                    AntCamera2InterfaceImpl.access$702(this.this$0, StateBase.State.Stopped);
                } catch (Exception e) {
                    // Any failure while closing is swallowed here. The state becomes Error and
                    // both references are dropped, so later calls do not reuse a half-closed
                    // device or session.
                    LogCameraProxy.e("Camera2Helper", "Disconnect handling failed: " + e);
                    AntCamera2InterfaceImpl.access$702(this.this$0, StateBase.State.Error);
                    AntCamera2InterfaceImpl.access$602(this.this$0, null);
                    AntCamera2InterfaceImpl.access$502(this.this$0, null);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onError(CameraDevice cameraDevice, int i) {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{cameraDevice, i, CameraDevice.class, int.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
                return;
            }
            synchronized (AntCamera2InterfaceImpl.access$400(this.this$0)) {
                try {
                    LogCameraProxy.i("Camera2Helper", " onError  ");
                    // Stale-device guard, active only when enableCameraUseError is on. If a
                    // current device exists and its toString differs from the reporting device's,
                    // only the reporting device is closed. Example: the current device prints as A
                    // and the error arrives for B, so B is closed while A and its session stay;
                    // the early return also skips the listener notification below.
                    if (CameraBundleConfigUtils.enableCameraUseError() && AntCamera2InterfaceImpl.access$500(this.this$0) != null && cameraDevice != null && !AntCamera2InterfaceImpl.access$500(this.this$0).toString().equalsIgnoreCase(cameraDevice.toString())) {
                        LogCameraProxy.w("Camera2Helper", "ignore previous camera device error, device!=mCameraDevice");
                        DexAOPEntry.android_hardware_camera2_CameraDevice_close_proxy(cameraDevice);
                        return;
                    }
                    if (AntCamera2InterfaceImpl.access$600(this.this$0) != null) {
                        try {
                            // A failing abortCaptures is only logged, so the session is still
                            // closed and cleared.
                            AntCamera2InterfaceImpl.access$600(this.this$0).abortCaptures();
                        } catch (Exception e) {
                            LogCameraProxy.e("Camera2Helper", "abortCaptures failed: " + e);
                        }
                        AntCamera2InterfaceImpl.access$600(this.this$0).close();
                        AntCamera2InterfaceImpl.access$602(this.this$0, null);
                    }
                    DexAOPEntry.android_hardware_camera2_CameraDevice_close_proxy(cameraDevice);
                    AntCamera2InterfaceImpl.access$502(this.this$0, null);
                    AntCamera2InterfaceImpl.access$602(this.this$0, null);
                    AntCamera2InterfaceImpl.access$702(this.this$0, StateBase.State.Stopped);
                    LogCameraProxy.w("Camera2Helper", "  camera2 onError   error is " + i);
                } catch (Exception e) {
                    LogCameraProxy.e("Camera2Helper", "Disconnect handling failed: " + e);
                }
            }
            // With enableCameraUseError on, the listener from access$800 receives the error code.
            // This happens outside the lock, and it happens even when the cleanup above threw.
            if (CameraBundleConfigUtils.enableCameraUseError() && AntCamera2InterfaceImpl.access$800(this.this$0) != null) {
                AntCamera2InterfaceImpl.access$800(this.this$0).onEvent(i, "Camera2 cameraDevice error!", null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
