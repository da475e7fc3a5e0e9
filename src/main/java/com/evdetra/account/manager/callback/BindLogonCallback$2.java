/*
 * Shows the loading dialog of the owning BindLogonCallback on that callback's activity.
 * BindLogonCallback.showProgress passes it to activity.runOnUiThread only after checking that the
 * activity is present and not finishing, and that the dialog is not yet added. The show call is
 * wrapped so an Exception is logged rather than thrown on the UI thread.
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
public class BindLogonCallback$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final BindLogonCallback this$0;
    public static ChangeQuickRedirect redirectTarget;

    /**
     * On the patched path this$0 is read from the ConstructorCode at index 0. Otherwise the
     * argument is stored.
     */
    public BindLogonCallback$2(BindLogonCallback this$0) {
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
        // The show is skipped only when a redirect target exists and the proxy reports call "2" as
        // supported.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            try {
                this.this$0.mLoadingDialog.show(this.this$0.activity);
            } catch (Exception e) {
                // The Exception itself is logged, and nothing is rethrown, so a failed show ends
                // this runnable quietly.
                SmartAssistantUserLog.e("BindLogonCallback", e);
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == BindLogonCallback$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BindLogonCallback$2.class, this);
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
