/*
 * Click listener for a verify-phone screen whose own body is empty. Each of the three entry points
 * first gives a patch redirect the chance to take the call. onClick then sends exact instances
 * through the DexAOP proxy and lets subclasses call the body directly.
 */
package com.evdetra.account.login;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Reference to the screen, kept at construction; the shown body never reads it.
     */
    final VerifyPhoneFragment verifyPhoneFragment;

    public VerifyPhoneFragment$3(VerifyPhoneFragment fragment) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A patch redirect may supply the field value instead; returning right after avoids
            // assigning the final field twice.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fragment});
            if (code != null) {
                this.verifyPhoneFragment = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.verifyPhoneFragment = fragment;
    }

    // Consumes the click without doing anything else.
    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable and Handler entries in this package, no sFlag bit is checked
            // here. An exact instance always goes to the proxy, and only subclasses reach the body
            // without it.
            if (getClass() != VerifyPhoneFragment$3.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VerifyPhoneFragment$3.class, this, view);
        } catch (Throwable throwable) {
            // Anything thrown by the proxy or the body leaves onClick unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
