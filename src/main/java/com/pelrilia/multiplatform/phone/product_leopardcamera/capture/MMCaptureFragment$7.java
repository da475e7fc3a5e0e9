/*
 * Reacts to a failed still capture in a Camera2 capture session. It logs the failure and hands
 * control to the fragment's Camera2 still-capture failure handler. Only onCaptureFailed is
 * overridden, so every other capture callback keeps the base class behaviour.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class MMCaptureFragment$7 extends CameraCaptureSession.CaptureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCaptureFragment fragment;

    public MMCaptureFragment$7(MMCaptureFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the redirect hook supplies the fragment from slot 0 and skips
            // the normal assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (MMCaptureFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 to 2 carry the session, request and failure, slots 3 to 5 their types, and
            // slot 6 the void return type.
            Object[] args = new Object[7];
            args[0] = cameraCaptureSession;
            args[3] = CameraCaptureSession.class;
            args[1] = captureRequest;
            args[4] = CaptureRequest.class;
            args[2] = captureFailure;
            args[5] = CaptureFailure.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The order is base implementation, then log, then fragment handler. The session, request
        // and failure details are not passed on to the fragment.
        super.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
        MMCaptureLogger.d(MMCaptureFragment.TAG, "takePhotoWithCamera2FlashMode capture failed");
        MMCaptureFragment._$$Nest$mhandleCamera2StillCaptureFailed(this.fragment);
    }
}
