/*
 * Handles the back click on a verify-phone screen by logging it and removing the fragment from its
 * fragment manager in a new transaction. Each entry point checks the patch redirect first. onClick
 * then sends exact instances to the DexAOP proxy and lets subclasses run the body directly.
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

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$4 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The fragment this listener removes. It must still be attached when the click arrives, so
     * that getFragmentManager returns a manager.
     */
    final VerifyPhoneFragment verifyPhoneFragment;

    public VerifyPhoneFragment$4(VerifyPhoneFragment fragment) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A patch redirect may supply the field instead; the early return keeps the final
            // field assigned once.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fragment});
            if (code != null) {
                this.verifyPhoneFragment = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.verifyPhoneFragment = fragment;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            SmartAssistantUserLog.d("VerifyPhoneFragment", "back");
            // commit schedules the removal rather than applying it at once, so the fragment is
            // still present when this method returns. Nothing is added to the back stack here.
            this.verifyPhoneFragment.getFragmentManager().beginTransaction().remove(this.verifyPhoneFragment).commit();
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
            // Subclasses bypass the proxy; exact instances always use it, with no sFlag check.
            if (getClass() != VerifyPhoneFragment$4.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VerifyPhoneFragment$4.class, this, view);
        } catch (Throwable throwable) {
            // Whatever the body throws, including a failure inside the transaction, leaves onClick
            // unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
