/*
 * Serves two unrelated, lazily evaluated checks chosen by mode, with target and context typed as
 * Object and cast only inside invoke. Mode 0 reports whether a press or a list scroll is in
 * progress and returns a Boolean. Any other mode builds a log string describing the press state,
 * the position, the up-change and pending-click values read from TorchKt, and the spm. Callers
 * must pass argument types that match the mode, or the casts throw.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

import x.gestures.LazyListState;
import x.interaction.PressSignal;
import x.pointer.ComposeResourceOwner;
import androidx.compose.runtime.State;

public final class TorchClickStateCheck implements Function0 {
    /**
     * Hot-patch hook shared by every instance; while it is null, the constructor and invoke run
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    /**
     * Holds a PressSignal in mode 0 and a ComposeResourceOwner in any other mode.
     */
    public final Object target;
    /**
     * Holds a LazyListState in mode 0 and a State holding the spm in any other mode.
     */
    public final Object context;

    public TorchClickStateCheck(Object target, Object context, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, context, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                this.context = code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.target = target;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
        }
        Object context = this.context;
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                PressSignal pressSignal = (PressSignal) target;
                LazyListState lazyListState = (LazyListState) context;
                // Either a pressed signal or an in-progress list gives true; a null for either
                // counts as false, so two nulls give false.
                return Boolean.valueOf((pressSignal != null && pressSignal.isPressed()) || (lazyListState != null && lazyListState.isInProgress()));
            }
            default: {
                // This branch needs a non-null target, since pressed and position are called on it
                // directly.
                ComposeResourceOwner composeResourceOwner = (ComposeResourceOwner) target;
                // TorchKt's wait-consume value is read at the moment invoke runs, so the message
                // shows its current value.
                return "ComposeTorch internal composeClick pressInfo  " + composeResourceOwner.pressed() + "  " + composeResourceOwner.position() + " " + TorchKt._access$changedToUpTorch(composeResourceOwner) + " " + TorchKt.access$getTorchClickWaitConsume$p() + "  " + TorchKt$torch$3._access$invoke$lambda$1((State) context).getSpm();
            }
        }
    }
}
