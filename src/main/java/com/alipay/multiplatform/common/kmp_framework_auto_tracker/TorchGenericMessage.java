/*
 * Lazily builds a Torch log message from a caller-chosen label and the spm of the TorchParams
 * currently held in a Compose State. The state is read only when invoke runs, so the latest spm is
 * used. kind 0, kind 1 and every other value produce the same text.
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

public final class TorchGenericMessage implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public final int kind;
    /**
     * Placed between the prefix and the spm. A null label appears as "null".
     */
    public final String label;
    /**
     * The State must hold a TorchParams, which invoke casts when building the text.
     */
    public final State paramsState;

    public TorchGenericMessage(String label, State paramsState, int kind) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{label, paramsState, Integer.valueOf(kind)});
            if (code != null) {
                // The hook's slot order is kind, label, paramsState, which differs from the
                // constructor's argument order.
                this.kind = (Integer) code.getFieldValue(0);
                this.label = (String) code.getFieldValue(1);
                this.paramsState = (State) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.label = label;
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
        String label = this.label;
        State paramsState = this.paramsState;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // For label "Click" and spm "x.y" the result is "ComposeTorch internal Click x.y".
                return "ComposeTorch internal " + label + " " + ((TorchParams) paramsState.getValue()).getSpm();
            }
            String tag = TorchKt.TAG_TORCH;
            return "ComposeTorch internal " + label + " " + ((TorchParams) paramsState.getValue()).getSpm();
        }
        String tag = TorchKt.TAG_TORCH;
        return "ComposeTorch internal " + label + " " + ((TorchParams) paramsState.getValue()).getSpm();
    }
}
