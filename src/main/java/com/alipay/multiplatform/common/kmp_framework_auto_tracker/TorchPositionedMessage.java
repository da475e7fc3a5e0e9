/*
 * Lazily builds a Torch log message for a global-position callback. The text combines the spm of
 * the TorchParams currently in a Compose State with the Coordinates' string form. Deferring the
 * work to invoke means nothing is formatted unless the message is actually requested. kind 0, kind
 * 1 and every other value produce the same text.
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
import app.layout.Coordinates;

public final class TorchPositionedMessage implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public final int kind;
    /**
     * Appended through its toString. A null value appears as "null".
     */
    public final Coordinates coordinates;
    /**
     * The State must hold a TorchParams, which invoke casts.
     */
    public final State paramsState;

    public TorchPositionedMessage(Coordinates coordinates, State paramsState, int kind) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coordinates, paramsState, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                // The hook's slot order is kind, coordinates, paramsState.
                this.coordinates = (Coordinates) code.getFieldValue(1);
                this.paramsState = (State) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.coordinates = coordinates;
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
        Coordinates coordinates = this.coordinates;
        State paramsState = this.paramsState;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Two spaces separate the spm from the coordinates. With spm "m.n" the text starts
                // "ComposeTorch internal onGloballyPositioned m.n  " followed by the coordinates.
                return "ComposeTorch internal onGloballyPositioned " + ((TorchParams) paramsState.getValue()).getSpm() + "  " + coordinates;
            }
            String tag = TorchKt.TAG_TORCH;
            return "ComposeTorch internal onGloballyPositioned " + ((TorchParams) paramsState.getValue()).getSpm() + "  " + coordinates;
        }
        String tag = TorchKt.TAG_TORCH;
        return "ComposeTorch internal onGloballyPositioned " + ((TorchParams) paramsState.getValue()).getSpm() + "  " + coordinates;
    }
}
