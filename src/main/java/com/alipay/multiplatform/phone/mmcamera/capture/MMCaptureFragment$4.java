/*
 * Reacts once to the capture page's first layout and then hands control to the preview layout. It
 * registers a preview-mode listener and requests a new layout, so the preview layout reports its
 * mode and margins.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.view.ViewTreeObserver;
import com.alipay.mobile.framework.MpaasClassInfo;

/** First layout of the test capture page: the preview frame's mode and margins place the bottom bar. */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Product = "多模态摄像头", Level = "product")
public class MMCaptureFragment$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    final MMCaptureFragment this$0;

    public MMCaptureFragment$4(MMCaptureFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first stops later layout passes from registering it again.
        this$0.mRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this$0.mPreviewLayout.setOnPreviewModeListener(new MMCaptureFragment$4$$ExternalSyntheticLambda1(this));
        this$0.mPreviewLayout.requestLayout();
    }

    public final void _lambda$onGlobalLayout$0$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment$4(int top, int bottom, PREVIEW_MODE mode) {
        this$0.onPreviewModeEnsure(top, bottom, mode);
    }

    public final void _lambda$onGlobalLayout$1$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment$4(PREVIEW_MODE mode, int top, int bottom) {
        // Posting to the root layout defers onPreviewModeEnsure to a later UI-thread message,
        // outside this callback. The argument order changes from (mode, top, bottom) to (top,
        // bottom, mode).
        this$0.mRootLayout.post(new MMCaptureFragment$4$$ExternalSyntheticLambda0(this, top, bottom, mode));
    }
}
