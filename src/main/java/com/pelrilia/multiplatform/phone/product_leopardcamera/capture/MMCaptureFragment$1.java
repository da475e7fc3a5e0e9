/*
 * Positive-button listener for an APNoticePopDialog. onClick first offers the call to the static
 * changeQuickRedirect hook under key "1". Unless the hook claims it, onClick destroys the activity
 * application of the attached MMCameraCaptureActivity, then calls the fragment's actionBackCancel
 * through the _$$Nest$mactionBackCancel accessor.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$1 implements APNoticePopDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ MMCaptureFragment fragment;

    public MMCaptureFragment$1(final MMCaptureFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                // Unlike the lambda holders, the patched path still sets fragment, taking it from
                // the ConstructorCode's first field value instead of the argument.
                this.fragment = (MMCaptureFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override // com.alipay.mobile.commonui.widget.APNoticePopDialog.OnClickPositiveListener
    public void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The application is destroyed only when the attached activity is an
        // MMCameraCaptureActivity, and destroy receives null.
        if (this.fragment.mAttachActivity != null && (this.fragment.mAttachActivity instanceof MMCameraCaptureActivity)) {
            ((MMCameraCaptureActivity) this.fragment.mAttachActivity).getActivityApplication().destroy(null);
        }
        // Runs after any destroy call, and also when mAttachActivity is null or of another type.
        MMCaptureFragment._$$Nest$mactionBackCancel(this.fragment);
    }
}
