/*
 * Shows a message as a short, centered toast on the owning callback's activity. showToast creates
 * this Runnable and posts it to its main-thread Handler. Each entry point first checks the static
 * changeQuickRedirect: when it is set and PatchProxy reports the call as supported, the body is
 * skipped. Otherwise run() hands itself to the DexAOP run proxy if bit 2 of DexAOPCenter.sFlag is
 * set, and in every other case calls __run_stub_private, which builds and shows the toast.
 */
package com.evdetra.account.manager.callback;

import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class UnbindLogonCallback$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances; while it is null every method and the constructor
     * run their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final UnbindLogonCallback callback;
    final String val$msg;

    public UnbindLogonCallback$1(UnbindLogonCallback unbindLogonCallback, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns constructor code, both fields come from it instead of the
            // arguments, and afterSuper completes construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unbindLogonCallback, str});
            if (code != null) {
                this.callback = (UnbindLogonCallback) code.getFieldValue(0);
                this.val$msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = unbindLogonCallback;
        this.val$msg = str;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                try {
                    Toast makeText = Toast.makeText(this.callback.activity, this.val$msg, 0);
                    // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1), with zero x
                    // and y offsets; duration 0 on the line above is Toast.LENGTH_SHORT.
                    makeText.setGravity(17, 0, 0);
                    DexAOPEntry.android_widget_Toast_show_proxy(makeText);
                } catch (Exception e) {
                    // Any Exception from creating or showing the toast is only logged and not
                    // rethrown, so it never reaches the Handler that ran this task.
                    SmartAssistantUserLog.e("UnbindLogonCallback", "showToast error :" + e);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Hook-facing entry using patch key "1"; without a supported patch it goes straight to the
        // body and skips the sFlag check in run().
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The exact-class comparison sends only this class through the proxy, so a subclass
            // runs the body directly even when bit 2 is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UnbindLogonCallback$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UnbindLogonCallback$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is not checked at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
