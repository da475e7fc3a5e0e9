/*
 * Positive-button handler for an APNoticePopDialog. A click calls
 * _$$Nest$mopenAppSettingsForAlbumPermission on the fragment. If a patch installed through
 * changeQuickRedirect reports the call supported, the body is skipped instead.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$2 implements APNoticePopDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment the click is forwarded to; it is assigned once on either constructor path.
     */
    final MMCaptureFragment captureFragment;

    public MMCaptureFragment$2(MMCaptureFragment fragment) {
        // When PatchProxy returns constructor data, the field comes from getFieldValue(0) and
        // afterSuper(this) runs instead of the plain assignment.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorParams = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{fragment});
            if (constructorParams != null) {
                this.captureFragment = (MMCaptureFragment) constructorParams.getFieldValue(0);
                constructorParams.afterSuper(this);
                return;
            }
        }
        this.captureFragment = fragment;
    }

    @Override // com.alipay.mobile.commonui.widget.APNoticePopDialog.OnClickPositiveListener
    public void onClick() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This handler does not dismiss noticeDlg itself; only the settings call runs here.
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            MMCaptureFragment._$$Nest$mopenAppSettingsForAlbumPermission(this.captureFragment);
        }
    }
}
