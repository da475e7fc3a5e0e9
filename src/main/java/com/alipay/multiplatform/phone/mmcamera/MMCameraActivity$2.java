/*
 * Click listener for the take-picture button. Its body asks the activity's camera service for a
 * picture and passes a new MMCameraActivity$2$1, which reports the result as a toast; while the
 * service is still null the click does nothing. onClick runs the body directly for subclasses and
 * passes instances of exactly this class to DexAOPEntry. Every step checks changeQuickRedirect
 * first.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActivity$2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The MMCameraActivity$2$1 result callback also reads this, as clickListener.activity, to
     * reach onShowToast.
     */
    final MMCameraActivity activity;

    public MMCameraActivity$2(MMCameraActivity mMCameraActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mMCameraActivity});
            if (code != null) {
                // Filled from the ConstructorCode so that the final field is also assigned on this
                // early-return path.
                this.activity = (MMCameraActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mMCameraActivity;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        if (this.activity.mmCameraBizService != null) {
            // Each click builds its own callback, so every capture reports its own result even
            // when several are in flight.
            this.activity.mmCameraBizService.cameraActionTakePic(new MMCameraActivity$2$1(this));
        }
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // A subclass instance runs the body directly; only an instance of exactly this class
            // goes to DexAOPEntry.
            if (getClass() != MMCameraActivity$2.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MMCameraActivity$2.class, this, v);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged through an unchecked cast to the inferred type T, so
     * onClick needs no throws clause. The return type only serves the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
