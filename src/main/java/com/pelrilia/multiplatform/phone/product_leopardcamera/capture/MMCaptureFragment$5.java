/*
 * Handles the capture button's take-picture event for the fragment. Each press is first reported,
 * and then one of two paths follows. If the fragment's mUsePath flag is clear, it calls the
 * fragment's real photo method directly. If the flag is set, it hands the decision to a
 * single-permission check. That check gets two runnables built around this listener:
 * MMCaptureFragment$5$1 as onGranted, which takes the photo, and MMCaptureFragment$5$2 as
 * onDenied, which resets the button and shows a dialog.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.support.v4.app.FragmentActivity;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class MMCaptureFragment$5 implements CaptureButton.CaptureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCaptureFragment fragment;

    public MMCaptureFragment$5(MMCaptureFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                // On the redirected constructor path, the fragment comes from slot 0 of the
                // returned ConstructorCode.
                this.fragment = (MMCaptureFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public void takePictures() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            // The click report runs before the branch, so it is recorded even when the permission
            // is later refused.
            MMCaptureFragment._$$Nest$mreportCameraCaptureClick(this.fragment);
            FragmentActivity context;
            if (this.fragment.mUsePath) {
                context = this.fragment.getActivity();
                MMCaptureFragment$5$1 onGranted = new MMCaptureFragment$5$1(this);
                // Each new runnable is announced to DexAOP right after construction, before the
                // permission helper receives it.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(onGranted);
                MMCaptureFragment$5$2 onDenied = new MMCaptureFragment$5$2(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(onDenied);
                // The permission string comes from the fragment's getPhotoPermission(). The helper
                // decides which of the two runnables is invoked.
                LeopardPermissionHelper.INSTANCE.checkSinglePermission(context, onGranted, onDenied, this.fragment.getPhotoPermission());
                // Returning here means the direct photo call below runs only when mUsePath is
                // false.
                return;
            }
            MMCaptureFragment._$$Nest$mrealTakePhoto(this.fragment);
        } catch (Throwable throwable) {
            // Rethrows any failure from the report, permission or photo calls unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
