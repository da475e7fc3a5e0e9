/*
 * Receives the camera service's events for one capture fragment. An error is logged and then turns
 * into the camera error dialog on the main thread. Open, close and first-frame events are only
 * logged, and frame details go to the fragment's debug overlay.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.os.Handler;
import android.os.Looper;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;
import com.pelrilia.multiplatform.phone.product_leopardcamera.api.R;
import java.util.Map;

/** The capture page's camera events: an error shows the open-failed dialog on the main thread. */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$4 implements MMCameraEventListener {
    final MMCaptureFragment fragment;

    public MMCaptureFragment$4(MMCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraErrorEvent(int code, String msg) {
        MMCaptureLogger.e(MMCaptureFragment.TAG, "onCameraErrorEvent " + code + " " + msg);
        // The event may arrive off the main thread, so the dialog is posted to the main looper
        // instead of being shown here.
        new Handler(Looper.getMainLooper()).post(new MMCaptureFragment$4$$ExternalSyntheticLambda0(this));
    }

    public final void _lambda$onCameraErrorEvent$0$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment$4() {
        // By the time the post runs the fragment may be detached; getString needs an attached
        // host, so the dialog is skipped then.
        if (fragment.getActivity() == null) return;
        fragment.showCameraErrorDialog(fragment.getString(R.string.camera_open_fail_title), fragment.getString(R.string.camera_open_error));
    }

    @Override
    public void onCameraOpened() {
        MMCaptureLogger.d(MMCaptureFragment.TAG, "onCameraOpened");
    }

    @Override
    public void onCameraClosed() {
        MMCaptureLogger.d(MMCaptureFragment.TAG, "onCameraClosed");
    }

    @Override
    public void onFirstFrameArrivedInfo() {
        MMCaptureLogger.d(MMCaptureFragment.TAG, "onFirstFrameArrived");
    }

    @Override
    public void onCameraFrameArrivedDetail(Map<String, String> detail) {
        // A null map is dropped; the fragment's onCaptureFrameDetail iterates the entries without
        // a check.
        if (detail != null) fragment.onCameraFrameDetail(detail);
    }
}
