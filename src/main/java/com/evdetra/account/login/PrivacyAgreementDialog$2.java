/*
 * Handles a tap on the dialog's agree button. It logs the event, closes the owning
 * PrivacyAgreementDialog and, when a listener is present, calls its onAgree. Each entry point
 * gives instantRunRedirect the first chance to handle the call and returns early if a patch
 * supports it. Through onClick, this exact class is routed to DexAOPEntry and subclasses go
 * directly to the private handler, which __onClick_stub also forwards to.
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
public class PrivacyAgreementDialog$2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect instantRunRedirect;
    
    /**
     * Set only in the constructor, from the argument or from a patched constructor's field 0, and
     * read by the private handler.
     */
    final PrivacyAgreementDialog dialog;

    public PrivacyAgreementDialog$2(PrivacyAgreementDialog privacyAgreementDialog) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // When a patch returns a ConstructorCode, the field comes from it and afterSuper runs.
            // Otherwise the argument is stored directly.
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
        SmartAssistantUserLog.d("PrivacyAgreementDialog", "onAgree");
        // The dialog closes first and onAgree fires afterwards, so the listener cannot rely on the
        // dialog still showing.
        this.dialog.dismiss();
        // access$200 is used for the check and access$300 for the call. Without a patch, both
        // yield the inherited onAgreeListener, so a missing listener means the tap only closes the
        // dialog.
        if (PrivacyAgreementDialog.access$200(this.dialog) != null) {
            PrivacyAgreementDialog.access$300(this.dialog).onAgree();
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
            if (getClass() != PrivacyAgreementDialog$2.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PrivacyAgreementDialog$2.class, this, v);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unwrapped through the generic helper,
            // although onClick declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is never checked at runtime and the throwable escapes
        // unchanged. The RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
