/*
 * Positive-button handler of the alert dialog built by showAlertDialog; pressing the button
 * finishes MMCameraActivity, which is how the permission-denied dialog closes the camera screen.
 * onClick runs the body directly for subclasses and passes instances of exactly this class to
 * DexAOPEntry. __onClick_stub reaches the same body through __onClick_stub_private. The
 * constructor and every method check changeQuickRedirect first.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActivity$6 implements DialogInterface.OnClickListener, DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity that a press of the button finishes.
     */
    final MMCameraActivity activity;

    public MMCameraActivity$6(MMCameraActivity mMCameraActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mMCameraActivity});
            if (code != null) {
                // Taken from the ConstructorCode so that the final field is assigned before the
                // early return.
                this.activity = (MMCameraActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mMCameraActivity;
    }

    private void __onClick_stub_private(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class,
                void.class}, this, redirect, "2").isSupported) {
            return;
        }
        // dialog and which are ignored, so any press of this button ends the activity. The
        // activity's own onPause and onDestroy then close the camera and destroy the service.
        this.activity.finish();
    }

    @Override
    public void __onClick_stub(DialogInterface dialog, int which) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class,
                void.class}, this, redirect, "1").isSupported) {
            return;
        }
        __onClick_stub_private(dialog, which);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class,
                    void.class}, this, redirect, "3").isSupported) {
                return;
            }
            // Subclass instances run the body directly; only an instance of exactly this class
            // goes to DexAOPEntry with the dialog and button index.
            if (getClass() != MMCameraActivity$6.class) {
                __onClick_stub_private(dialog, which);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(MMCameraActivity$6.class, this, dialog, which);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the original throwable through an unchecked cast to the inferred T, so onClick
     * declares no checked exceptions. The return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
