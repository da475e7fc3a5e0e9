/*
 * Positive-button listener for an APNoticePopDialog that closes the fragment's attached activity
 * when the user confirms. If mAttachActivity is null, the click does nothing.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$1 implements APNoticePopDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect patchRedirect;
    final MMCaptureFragment this$0;

    public MMCaptureFragment$1(MMCaptureFragment mMCaptureFragment) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{mMCaptureFragment});
            if (redirect != null) {
                // The final field must be assigned on both paths. On a redirect, the outer
                // fragment is therefore read from the redirect's first stored field value.
                this.this$0 = (MMCaptureFragment) redirect.getFieldValue(0);
                redirect.afterSuper(this);
                return;
            }
        }
        this.this$0 = mMCaptureFragment;
    }

    @Override // com.alipay.mobile.commonui.widget.APNoticePopDialog.OnClickPositiveListener
    public void onClick() {
        // A redirect with id 1 that reports support replaces the whole click body.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            if (this.this$0.mAttachActivity != null) {
                this.this$0.mAttachActivity.finish();
            }
        }
    }
}
