/*
 * Capture-session callback for an AntCamera2InterfaceImpl. Once a session is configured, it is
 * stored on the outer object, the state is set to Running and a repeating preview request built
 * from mPreviewRequestBuilder is started. The work runs under the access$400 monitor shared with
 * the device callbacks, so a device they have closed shows up here as null. A configuration
 * failure is only logged.
 */
package com.alipay.mobile.antcamera.opers;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcamera.controller.CameraPreviewProcessor;
import com.alipay.mobile.antcamera.utils.LogCameraProxy;
import com.alipay.mobile.antcamera.utils.StateBase;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCamera2InterfaceImpl$5 extends CameraCaptureSession.StateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AntCamera2InterfaceImpl this$0;

    public AntCamera2InterfaceImpl$5(AntCamera2InterfaceImpl this$0) {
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
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(cameraCaptureSession, this, changeQuickRedirect, "2", CameraCaptureSession.class, void.class).isSupported) {
            synchronized (AntCamera2InterfaceImpl.access$400(this.this$0)) {
                LogCameraProxy.i("Camera2Helper", " onConfigured  ");
                // If the device was cleared in the meantime, the new session is neither stored nor
                // used, and the state stays as it was.
                if (AntCamera2InterfaceImpl.access$500(this.this$0) == null) {
                    LogCameraProxy.i("Camera2Helper", "mCameraDevice: == null ");
                    return;
                }
                AntCamera2InterfaceImpl.access$602(this.this$0, cameraCaptureSession);
                // The state becomes Running before the repeating request is sent, and a failure
                // below moves it to Error.
                AntCamera2InterfaceImpl.access$702(this.this$0, StateBase.State.Running);
                // The CameraPreviewProcessor is built only when useExposure is set and none exists
                // yet, so later configurations reuse it. It takes the request builder plus the
                // sensor's exposure-time and sensitivity ranges, read from the object returned by
                // access$1100.
                if (this.this$0.useExposure && AntCamera2InterfaceImpl.access$200(this.this$0) == null) {
                    AntCamera2InterfaceImpl.access$202(this.this$0, new CameraPreviewProcessor(this.this$0.mPreviewRequestBuilder, (Range) AntCamera2InterfaceImpl.access$1100(this.this$0).get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE), (Range) AntCamera2InterfaceImpl.access$1100(this.this$0).get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)));
                }
                try {
                    // Repeating-request results go to AntCamera2InterfaceImpl$5$1 and are
                    // delivered on the handler returned by access$1200.
                    AntCamera2InterfaceImpl.access$600(this.this$0).setRepeatingRequest(this.this$0.mPreviewRequestBuilder.build(), new AntCamera2InterfaceImpl$5$1(this), AntCamera2InterfaceImpl.access$1200(this.this$0));
                } catch (Exception e) {
                    // On failure the state becomes Error and access$1300 runs on the outer
                    // instance. The exception is logged, not rethrown.
                    AntCamera2InterfaceImpl.access$702(this.this$0, StateBase.State.Error);
                    e.getMessage();
                    LogCameraProxy.i("Camera2Helper", "setRepeatingRequest: error   " + e.getMessage());
                    AntCamera2InterfaceImpl.access$1300(this.this$0);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(cameraCaptureSession, this, changeQuickRedirect, "1", CameraCaptureSession.class, void.class).isSupported) {
            LogCameraProxy.i("Camera2Helper", "onConfigureFailed: ");
        }
    }
}
