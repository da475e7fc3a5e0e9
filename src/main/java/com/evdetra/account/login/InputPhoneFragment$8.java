/*
 * Focuses the phone-number field and asks the system input method to show the soft keyboard for
 * it. onViewCreated posts it to the field with a 300 ms delay, so it runs later on the UI thread.
 * Unlike the task behind showKeyBoard, it neither forces focusability nor updates
 * isKeyBoardShowing.
 */
package com.evdetra.account.login;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;

    public InputPhoneFragment$8(InputPhoneFragment fragment) {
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

        // Focus is requested even when the activity is gone; only the keyboard request needs the
        // activity.
        this.fragment.editText.requestFocus();
        Activity activity = this.fragment.getActivity();
        // A fragment that is no longer attached has no activity, for example when the page is left
        // within the 300 ms delay. In that case only a log line is written.
        if (activity == null) {
            SmartAssistantUserLog.i(InputPhoneFragment.TAG, "editText activity is null");
        } else {
            // "input_method" is Context.INPUT_METHOD_SERVICE. Flag 0 asks for the keyboard without
            // the implicit or forced options.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            imm.showSoftInput(this.fragment.editText, 0);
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

            // The exact class with bit 2 of DexAOPCenter.sFlag set goes through the DexAOP run
            // proxy; subclasses run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == InputPhoneFragment$8.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPhoneFragment$8.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable from the focus or input method calls escape
        // unchanged.
        throw (T) thrown;
    }
}
