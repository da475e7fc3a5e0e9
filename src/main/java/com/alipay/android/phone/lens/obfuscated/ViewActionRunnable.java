/*
 * Runs one of four actions against a view, chosen by type. Type 0 clears focus and hides the soft
 * keyboard for the view's window, and types 1, 2 and any other value show, hide or remove the
 * duration prompt through LiveCallEndedDurationPromptV2. run sends the call to DexAOPEntry when
 * the 2 bit of DexAOPCenter.sFlag is set and otherwise runs __run_stub_private directly.
 * __run_stub also ends in __run_stub_private.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.utils.LiveCallEndedDurationPromptV2;

/**
 * Implements both Runnable and the stub interface, so either entry point reaches the same switch.
 */
public final class ViewActionRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    /**
     * Target of every action; for type 0, its context supplies the input method service and its
     * window token.
     */
    public final View view;

    public ViewActionRunnable(View view, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.view = (View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.view = view;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            switch (this.type) {
                case 0:
                    View view = this.view;
                    // Focus is cleared first, so the keyboard is hidden after the view has given
                    // up focus.
                    view.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                    // getSystemService may return null, in which case only the focus change takes
                    // effect.
                    if (inputMethodManager != null) {
                        // The hide call goes through DexAOPEntry with the view's window token and
                        // flags 0.
                        DexAOPEntry.android_view_inputmethod_InputMethodManager_hideSoftInputFromWindow_proxy(inputMethodManager, view.getWindowToken(), 0);
                        return;
                    }
                    return;
                case 1:
                    LiveCallEndedDurationPromptV2.showPrompt(this.view);
                    return;
                case 2:
                    LiveCallEndedDurationPromptV2.hidePrompt(this.view);
                    return;
                default:
                    // Every type other than 0, 1 and 2 removes the prompt.
                    LiveCallEndedDurationPromptV2.removePrompt(this.view);
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Redirect key "1" here, "3" in run and "2" in the private body, so each entry point can
        // be taken over on its own.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With the flag bit set, DexAOPEntry receives the class and instance, and the body is
            // not called from here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewActionRunnable.class, this);
                return;
            }
            // Otherwise the action runs inline on whatever thread called run.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at each call site, so callers need no throws clause, yet a checked
        // exception still escapes as its own type.
        throw (T) thrown;
    }
}
