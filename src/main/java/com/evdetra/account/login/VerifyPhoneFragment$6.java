/*
 * Sets up keyboard-aware scrolling for a verify-phone screen when run. It looks up the screen's
 * ScrollView by id inside the given root view and hands it to KeyBoardScrollHelper.assistActivity.
 * The offset passed along is the bottom of the resend prompt's visible rectangle plus 20 dp. The
 * root view and the fragment are captured at construction. The entry points reach that body unless
 * a patch redirect or the DexAOP proxy takes the call.
 */
package com.evdetra.account.login;

import android.view.View;
import android.widget.ScrollView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.util.KeyBoardScrollHelper;
import com.evdetra.account.util.ViewUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final VerifyPhoneFragment verifyPhoneFragment;
    /**
     * Root view searched for the ScrollView.
     */
    final View view;

    public VerifyPhoneFragment$6(VerifyPhoneFragment fragment, View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fragment, view});
            if (code != null) {
                this.verifyPhoneFragment = (VerifyPhoneFragment) code.getFieldValue(0);
                this.view = (View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.verifyPhoneFragment = fragment;
        this.view = view;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The cast throws ClassCastException if the view with this id is not a ScrollView, and
            // a missing view is passed on as null. Example: a prompt bottom of 800 px, with
            // dp2px(20) returning 60 px, gives an offset of 860.
            KeyBoardScrollHelper.assistActivity((ScrollView) this.view.findViewById(R.id.sc_login_verify), ViewUtil.getVisibleRect(this.verifyPhoneFragment.smsResendPrompt).bottom + ViewUtil.dp2px(20));
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Only exact instances go through the proxy, and only while bit 2 of sFlag is set;
            // otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == VerifyPhoneFragment$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VerifyPhoneFragment$6.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow always throws, so the original throwable leaves run unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
