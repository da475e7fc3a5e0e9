/*
 * Captures a TextView, a NoStreamVoiceMarsView, a text and an index, and when run passes all four
 * to the static NoStreamVoiceMarsView.showText. The call sits in __run_stub_private and is reached
 * from run or __run_stub. run goes through DexAOPEntry instead whenever DexAOPCenter.sFlag has bit
 * value 2 set. Each method first checks the static redirectTarget with its own selector, and a
 * supported PatchProxy result stops that call. Throwables from run propagate unchanged through
 * rethrow$.
 */
package com.pelrilia.leopard.voice;

import android.widget.TextView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class ShowTextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances. While null, none of the methods consult PatchProxy.
     */
    public static ChangeQuickRedirect redirectTarget;
    public TextView textView;
    public NoStreamVoiceMarsView marsView;
    public String text;
    /**
     * These four fields are fixed when the Runnable is built and are read only when it runs, so
     * later changes to the caller's variables have no effect.
     */
    public int index;

    public ShowTextRunnable(TextView textView, NoStreamVoiceMarsView marsView, String text, int index) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The int index is boxed with Integer.valueOf so it fits the Object[] given to
            // PatchProxy.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textView, marsView, text, Integer.valueOf(index)});
            if (code != null) {
                // A returned ConstructorCode completes construction via afterSuper, leaving every
                // field null or 0.
                code.afterSuper(this);
                return;
            }
        }
        this.textView = textView;
        this.marsView = marsView;
        this.text = text;
        this.index = index;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments go to showText in the same order as the constructor's parameters.
        NoStreamVoiceMarsView.showText(this.textView, this.marsView, this.text, this.index);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // For example, sFlag 2 gives 2 & 2 = 2, so the DexAOPEntry proxy runs, while sFlag 1
            // gives 1 & 2 = 0, so __run_stub_private runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowTextRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Whatever was thrown, checked or unchecked, is rethrown as the same object.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unaltered.
        throw (T) thrown;
    }
}
