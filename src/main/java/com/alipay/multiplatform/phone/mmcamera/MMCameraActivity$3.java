/*
 * Runnable that shows one toast with the message captured when it was built; onShowToast creates
 * it and passes it to runOnUiThread. run returns early when the redirect takes over. Otherwise it
 * either passes itself to DexAOPEntry or calls __run_stub_private, which calls the activity's
 * toast with period 0, the Toast.LENGTH_SHORT value. __run_stub, the stub interface's method,
 * reaches the same body.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActivity$3 implements Runnable, Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    final MMCameraActivity activity;

    /**
     * Text of the toast, fixed at construction so that later calls cannot change what this task
     * shows.
     */
    final String msg;

    public MMCameraActivity$3(MMCameraActivity mMCameraActivity, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mMCameraActivity, str});
            if (code != null) {
                // Both final fields are read from the ConstructorCode at indexes 0 and 1, in the
                // order of the constructor arguments, so neither stays unassigned on this path.
                this.activity = (MMCameraActivity) code.getFieldValue(0);
                this.msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mMCameraActivity;
        this.msg = str;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Runs on the UI thread because onShowToast posts this task with runOnUiThread.
        this.activity.toast(this.msg, 0);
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
            // only routed through DexAOP when the runnable hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MMCameraActivity$3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCameraActivity$3.class, this);
                return;
            }
            // Reached for subclasses and whenever the flag test fails, so the toast still appears
            // without DexAOP.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught object as the inferred unchecked type T, so run can pass on checked
     * throwables without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
