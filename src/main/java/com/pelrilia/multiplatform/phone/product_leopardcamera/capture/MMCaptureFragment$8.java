/*
 * Runs once on the capture page's first layout. It registers a preview-mode listener whose answer
 * is reposted to the root layout and passed to onPreviewModeEnsure, which sizes the bottom
 * container. It then creates and enables the orientation detector, whose angles go to
 * onOrientationChanged.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.ViewTreeObserver;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.capture.PREVIEW_MODE;

/**
 * First layout of the capture page: waits for the preview frame's mode and margins to place the
 * bottom bar, and starts following the device orientation.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$8 implements ViewTreeObserver.OnGlobalLayoutListener {
    final MMCaptureFragment fragment;

    public MMCaptureFragment$8(MMCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that the later layout passes, including the one requested below, do not
        // register the listeners again.
        fragment.mRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.mPreviewLayout.setOnPreviewModeListener(new MMCaptureFragment$8$$ExternalSyntheticLambda1(this));
        // Forces another layout pass so the preview layout reports its mode with the listener now
        // attached.
        fragment.mPreviewLayout.requestLayout();
        fragment.setOrientationDetector(new OrientationDetector(fragment.getActivity(), new MMCaptureFragment$8$$ExternalSyntheticLambda2(this)));
    }

    public final void _lambda$onGlobalLayout$0$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment$8(int top, int bottom, PREVIEW_MODE mode) {
        fragment.onPreviewModeEnsure(top, bottom, mode);
    }

    public final void _lambda$onGlobalLayout$1$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment$8(PREVIEW_MODE mode, int top, int bottom) {
        // Posting moves the bottom-bar resize out of the layout pass that reported it; the
        // arguments are reordered from (mode, top, bottom) to (top, bottom, mode).
        fragment.mRootLayout.post(new MMCaptureFragment$8$$ExternalSyntheticLambda0(this, top, bottom, mode));
    }

    public final void _lambda$onGlobalLayout$2$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment$8(int orientation) {
        fragment.onOrientationChanged(orientation);
    }
}
