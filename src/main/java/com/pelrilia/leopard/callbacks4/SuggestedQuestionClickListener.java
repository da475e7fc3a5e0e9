/*
 * Click listener for a suggested question. It forwards the click to
 * SuggestedQuestionItemViewDelegate.Companion.onSuggestionClick together with the text, question
 * item and Function1 callback captured at construction. When no patch handles onClick, the click
 * goes to DexAOPEntry's onClick proxy with this class and instance. __onClick_stub, declared by
 * the stub interface, runs the private body after its own PatchProxy check.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestedQuestionItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class SuggestedQuestionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed on unchanged; this class never invokes it.
     */
    public Function1 callback;
    public SuggestedQuestionItem question;
    public String text;

    public SuggestedQuestionClickListener(String str, SuggestedQuestionItem suggestedQuestionItem, Function1 function1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, suggestedQuestionItem, function1});
            // If constructor code is returned, afterSuper runs and text, question and callback all
            // stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = str;
        this.question = suggestedQuestionItem;
        this.callback = function1;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Arguments go in the order text, question, callback, view; this listener adds no logic of
        // its own.
        SuggestedQuestionItemViewDelegate.Companion.onSuggestionClick(this.text, this.question, this.callback, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported result here skips the private body and its own patch check.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No sFlag check is made here, so every click not handled by a patch is routed through
            // DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SuggestedQuestionClickListener.class, this, view);
        } catch (Throwable thrown) {
            // The generic rethrow lets checked or unchecked throwables leave onClick without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
