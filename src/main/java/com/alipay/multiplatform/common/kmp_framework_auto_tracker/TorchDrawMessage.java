/*
 * Lazily builds a log message about a Torch draw. invoke reads the current TorchParams from a
 * Compose State and appends its spm to a fixed prefix. Because the state is read only when invoke
 * runs, the text reflects the value at logging time, not at creation. Every kind value yields the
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

public final class TorchDrawMessage implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public final int kind;
    /**
     * The State must hold a TorchParams. invoke casts its value and throws ClassCastException
     * otherwise.
     */
    public final State paramsState;

    public TorchDrawMessage(State paramsState, int kind) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramsState, Integer.valueOf(kind)});
            if (code != null) {
                // The hook's slot order is kind first, then paramsState.
                this.kind = (Integer) code.getFieldValue(0);
                this.paramsState = (State) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.paramsState = paramsState;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        State paramsState = this.paramsState;
        // Both branches build identical text, so kind does not change the output.
        if (this.kind != 0) {
            String tag = TorchKt.TAG_TORCH;
            // For spm "a.b" the result is "ComposeTorch internal Draw a.b " with a trailing space.
            return "ComposeTorch internal Draw " + ((TorchParams) paramsState.getValue()).getSpm() + " ";
        }
        String tag = TorchKt.TAG_TORCH;
        return "ComposeTorch internal Draw " + ((TorchParams) paramsState.getValue()).getSpm() + " ";
    }
}
