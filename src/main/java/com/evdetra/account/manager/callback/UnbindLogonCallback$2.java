/*
 * Shows the owning callback's LoadingDialog over its activity. showProgress creates this Runnable
 * and passes it to Activity.runOnUiThread after checking that the activity is usable and the
 * dialog is not yet added. The routing matches the other Runnables in this package. Patch keys are
 * "0" for the constructor, "1" for __run_stub, "2" for the body and "3" for run(). When no patch
 * applies, run() uses the DexAOP run proxy if bit 2 of sFlag is set, and otherwise calls
 * __run_stub_private directly.
 */
package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class UnbindLogonCallback$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UnbindLogonCallback this$0;

    /**
     * Keeps only the owning callback; the dialog and activity are read from it when the task runs,
     * not when it is created.
     */
    public UnbindLogonCallback$2(UnbindLogonCallback unbindLogonCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unbindLogonCallback});
            if (code != null) {
                this.this$0 = (UnbindLogonCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = unbindLogonCallback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            try {
                // show receives the activity at run time, and an Exception here is logged together
                // with the throwable object and swallowed, so showProgress's caller never sees the
                // failure.
                this.this$0.mLoadingDialog.show(this.this$0.activity);
            } catch (Exception e) {
                SmartAssistantUserLog.e("UnbindLogonCallback", e);
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With no supported patch this always reaches the body, bypassing the sFlag routing that
        // run() applies.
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
            // Bit 2 of DexAOPCenter.sFlag enables the run hook, and only for this exact class;
            // subclasses fall through to the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UnbindLogonCallback$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UnbindLogonCallback$2.class, this);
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
        // Because the cast is unchecked, checked exceptions escape run() without being declared;
        // the return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
