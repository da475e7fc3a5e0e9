/*
 * Logs each camera event under the fragment's tag and forwards errors and frame details to the
 * fragment. An error is stored in lastError and posted to the main looper, and the method below
 * reads it back for showErrorDialog.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.os.Handler;
import android.os.Looper;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;
import java.util.Map;

/** Camera events of the test capture page: an error shows the failure dialog on the main thread. */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Product = "多模态摄像头", Level = "product")
public class MMCaptureFragment$2 implements MMCameraEventListener {
    final MMCaptureFragment this$0;
    private String lastError;

    public MMCaptureFragment$2(MMCaptureFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onCameraErrorEvent(int code, String msg) {
        // For example, code 3 with msg "open failed" stores "3: open failed". The field is read
        // only when the method below runs, so a second error arriving first replaces the text.
        lastError = code + ": " + msg;
        MMLogger.e(MMCaptureFragment.TAG, "onCameraErrorEvent " + lastError);
        new Handler(Looper.getMainLooper()).post(new MMCaptureFragment$2$$ExternalSyntheticLambda0(this));
    }

    public final void _lambda$onCameraErrorEvent$0$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment$2() {
        this$0.showErrorDialog(lastError);
    }

    @Override
    public void onCameraClosed() {
        MMLogger.d(MMCaptureFragment.TAG, "onCameraClosed");
    }

    @Override
    public void onCameraOpened() {
        MMLogger.d(MMCaptureFragment.TAG, "onCameraOpened");
    }

    @Override
    public void onFirstFrameArrivedInfo() {
        MMLogger.d(MMCaptureFragment.TAG, "onFirstFrameArrived");
    }

    @Override
    public void onCameraFrameArrivedDetail(Map<String, String> detail) {
        // A null detail is dropped here, and the fragment also ignores details unless its debug
        // view exists.
        if (detail != null) this$0.showDebugCameraDetail(detail);
    }
}
