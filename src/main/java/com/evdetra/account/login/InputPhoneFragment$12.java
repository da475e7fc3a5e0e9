/*
 * Closes the keyboard for the phone-number field; the fragment's closeKeyBoard posts it to the
 * field. It clears focus and makes the field unfocusable, closes the input method through
 * KeyBoardUtil, and clears the fragment's isKeyBoardShowing flag, undoing what the show task sets
 * up.
 */
package com.evdetra.account.login;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.KeyBoardUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;

    public InputPhoneFragment$12(InputPhoneFragment fragment) {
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

        SmartAssistantUserLog.i(InputPhoneFragment.TAG, "closeKeyBoard");
        // Making the field unfocusable keeps it from taking focus back on touch until the show
        // task calls requestEditFocus again.
        this.fragment.clearEditFocus();
        KeyBoardUtil.closeInputMethod(this.fragment.editText);
        // Unlike the show task, this runs without an activity check, since it only touches the
        // field and the flag.
        if (this.fragment.isKeyBoardShowing) {
            this.fragment.isKeyBoardShowing = false;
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

            // Subclasses, and any run while bit 2 of DexAOPCenter.sFlag is clear, call the body
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == InputPhoneFragment$12.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPhoneFragment$12.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable, checked or not; the return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
