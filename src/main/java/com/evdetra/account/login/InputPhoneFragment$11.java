/*
 * Reopens the keyboard for the phone-number field; the fragment's showKeyBoard posts it after a
 * failed or aborted send. When the activity is no longer usable it only logs. Otherwise it makes
 * the field focusable and focused, asks KeyBoardUtil to open the input method for it, and records
 * that the keyboard is showing. The close-keyboard task clears the same flag.
 */
package com.evdetra.account.login;

import android.app.Activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.KeyBoardUtil;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;

    public InputPhoneFragment$11(InputPhoneFragment fragment) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (InputPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.fragment = fragment;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        SmartAssistantUserLog.i(InputPhoneFragment.TAG, "showKeyBoard");
        Activity activity = this.fragment.getActivity();
        // Checked first because requestEditFocus and opening the input method both use the
        // activity and its views.
        if (LoginUtil.isActivityInvalid(activity)) {
            SmartAssistantUserLog.d(InputPhoneFragment.TAG, "onLoginResponse activity is invalid");
        } else {
            // Focus is restored before the input method is opened, because clearEditFocus leaves
            // the field unfocusable and the input method targets editText.
            this.fragment.requestEditFocus();
            KeyBoardUtil.openInputMethod(this.fragment.getActivity(), this.fragment.editText);
            // The flag is set true only here and set false only in the close task.
            if (!this.fragment.isKeyBoardShowing) {
                this.fragment.isKeyBoardShowing = true;
            }

        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // Exact-class instances with bit 2 of DexAOPCenter.sFlag set go through the DexAOP run
            // proxy. All others run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == InputPhoneFragment$11.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPhoneFragment$11.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables leave run() unchanged, even though run()
        // declares none.
        throw (T) thrown;
    }
}
