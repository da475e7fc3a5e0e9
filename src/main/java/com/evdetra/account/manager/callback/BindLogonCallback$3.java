/*
 * Hides the loading dialog of the owning BindLogonCallback, pairing with the show runnable
 * BindLogonCallback$2. BindLogonCallback.dismissProgress runs it on the UI thread only when the
 * activity is present and not finishing, and the dialog is added. Unlike the show runnable, it
 * catches every Throwable, not only Exception, and logs it with a "dismissProgress error" prefix.
 */
package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class BindLogonCallback$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final BindLogonCallback this$0;
    public static ChangeQuickRedirect redirectTarget;

    /**
     * On the patched path this$0 is read from the ConstructorCode at index 0. Otherwise the
     * argument is stored.
     */
    public BindLogonCallback$3(BindLogonCallback this$0) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (BindLogonCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            try {
                // A failing dismiss, including an Error, ends here after the log line instead of
                // escaping onto the UI thread.
                this.this$0.mLoadingDialog.dismiss();
            } catch (Throwable e) {
                SmartAssistantUserLog.e("BindLogonCallback", "dismissProgress error: " + e);
            }

        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, an instance of exactly this class is handed
            // to DexAOPEntry instead of running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == BindLogonCallback$3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BindLogonCallback$3.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
