/*
 * Handles a tap on the dialog's disagree button. It logs the event, dismisses the owning
 * PrivacyAgreementDialog and, when a listener is set, calls its onDisAgree. Every entry point
 * first checks the static instantRunRedirect, and if a patch reports the call as handled, the
 * original body is skipped. onClick sends this exact class through DexAOPEntry and subclasses
 * straight to the private handler, while __onClick_stub reaches the same handler for the stub
 * interface.
 */
package com.evdetra.account.login;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
        ExportJarName = "api", Level = "product", Product = "登录")
public class PrivacyAgreementDialog$1 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect instantRunRedirect;
    
    /**
     * The owning dialog is assigned once in the constructor, either from the argument or from
     * field 0 of a patched constructor result.
     */
    final PrivacyAgreementDialog dialog;

    public PrivacyAgreementDialog$1(PrivacyAgreementDialog privacyAgreementDialog) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means a patch supplies the field value and runs its
            // post-super step. A null result falls through to the plain assignment below.
            ConstructorCode constructProxy = PatchProxy.proxy(redirect, "0", new Object[]{privacyAgreementDialog});
            if (constructProxy != null) {
                this.dialog = (PrivacyAgreementDialog) constructProxy.getFieldValue(0);
                constructProxy.afterSuper(this);
                return;
            }
        }
        this.dialog = privacyAgreementDialog;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.d("PrivacyAgreementDialog", "onDisAgree");
        // The dialog is dismissed before the callback, so the listener always runs with the dialog
        // already closed.
        this.dialog.dismiss();
        // The null check reads the listener through access$000, while the call goes through
        // access$100. Unpatched, both return the same onAgreeListener field, so a dialog with no
        // listener is only dismissed.
        if (PrivacyAgreementDialog.access$000(this.dialog) != null) {
            PrivacyAgreementDialog.access$100(this.dialog).onDisAgree();
        }
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses run the handler directly; this class goes through the AOP entry.
            if (getClass() != PrivacyAgreementDialog$1.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PrivacyAgreementDialog$1.class, this, v);
        } catch (Throwable throwable) {
            // sneakyThrow lets any Throwable, checked ones included, leave onClick unchanged even
            // though onClick declares none. The throw keyword only satisfies the compiler, since
            // the helper never returns.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it raises no ClassCastException and the
        // original throwable propagates as is.
        throw (T) thrown;
    }
}
