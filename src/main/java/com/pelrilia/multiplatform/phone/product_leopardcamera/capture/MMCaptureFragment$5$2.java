/*
 * Runs when the take-picture permission check fails. It resets the capture button's taken-picture
 * state, logs the refusal and shows a dialog built from three string resources. Like the granted
 * branch, it reaches the fragment through the capture listener that created it. run() and
 * __run_stub() both end in __run_stub_private(), and each first gives the redirect hook the chance
 * to skip the work.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.multiplatform.phone.product_leopardcamera.api.R;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class MMCaptureFragment$5$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCaptureFragment$5 captureListener;

    public MMCaptureFragment$5$2(MMCaptureFragment$5 captureListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the redirect hook supplies the field from slot 0 and stops
            // the normal assignment from running.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{captureListener});
            if (code != null) {
                this.captureListener = (MMCaptureFragment$5) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.captureListener = captureListener;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The button is reset before anything else. It is therefore back to not-taken even if
        // building or showing the dialog throws afterwards.
        this.captureListener.fragment.mCaptureBtn.setHasTakePictured(false);
        MMCaptureLogger.d(MMCaptureFragment.TAG, "No permission, alert user.");
        // showDialog receives the title, content and confirm-button text in that order. Each is
        // resolved through the fragment's getString, so the fragment needs to be attached to its
        // host when this runs.
        this.captureListener.fragment.showDialog(this.captureListener.fragment.getString(R.string.album_permission_title), this.captureListener.fragment.getString(R.string.album_permission_content_for_take_photo), this.captureListener.fragment.getString(R.string.confirm));
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Lets DexAOP intercept run() when its flag is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MMCaptureFragment$5$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$5$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows whatever the body threw, unwrapped, so callers see the original exception
            // type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
