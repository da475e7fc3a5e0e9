/*
 * Lazily builds a Torch log message about a lifecycle event. The text combines the spm of the
 * TorchParams currently in a Compose State with the event's string form. The state is read only
 * when invoke runs, so the latest spm is used. kind 0, kind 1 and every other value produce the
 * same text.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchKt;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;
import app.lifecycle.event.LifecycleEvent;

public final class TorchLifecycleMessage implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public final int kind;
    /**
     * Holds the LifecycleEvent being reported. Its toString is appended to the message, and a null
     * event appears as "null".
     */
    public final LifecycleEvent lifecycleOwner;
    /**
     * The State must hold a TorchParams. invoke casts its value and throws otherwise.
     */
    public final State paramsState;

    public TorchLifecycleMessage(LifecycleEvent lifecycleOwner, State paramsState, int kind) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lifecycleOwner, paramsState, Integer.valueOf(kind)});
            if (code != null) {
                // The hook's slot order is kind, lifecycleOwner, paramsState, which differs from
                // the constructor's argument order.
                this.kind = (Integer) code.getFieldValue(0);
                this.lifecycleOwner = (LifecycleEvent) code.getFieldValue(1);
                this.paramsState = (State) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.lifecycleOwner = lifecycleOwner;
        this.paramsState = paramsState;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // If the hook reports isSupported, its result is returned instead of the built text.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        LifecycleEvent lifecycleOwner = this.lifecycleOwner;
        State paramsState = this.paramsState;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Two spaces separate the spm from the event. For spm "p.q" and an event printing
                // as ON_START, the result is "ComposeTorch internal LifecycleEventObserver p.q
                // ON_START".
                return "ComposeTorch internal LifecycleEventObserver " + ((TorchParams) paramsState.getValue()).getSpm() + "  "
                        + lifecycleOwner;
            }
            String tag = TorchKt.TAG_TORCH;
            return "ComposeTorch internal LifecycleEventObserver " + ((TorchParams) paramsState.getValue()).getSpm() + "  " + lifecycleOwner;
        }
        String tag = TorchKt.TAG_TORCH;
        return "ComposeTorch internal LifecycleEventObserver " + ((TorchParams) paramsState.getValue()).getSpm() + "  " + lifecycleOwner;
    }
}
