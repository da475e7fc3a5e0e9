/*
 * Builds a click log message lazily, when invoke is called. It captures the click's result, the
 * click point, an optional list of batch click parameters and a state holding the spm. mode picks
 * which accessor reads the spm from that state, and the message text is the same in every branch.
 * Because the message is only built in invoke, the list size and the spm are read then, not at
 * construction.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

import kotlin.jvm.functions.Function0;

import x.pointer.SpaceObjectInfo;
import androidx.compose.runtime.State;

public final class TorchClickLogMessage implements Function0 {
    /**
     * Hot-patch hook shared by every instance; while it is null, the constructor and invoke run
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 and 1 pick the two TorchKt accessors; any other value uses the TorchKt$torch$3 accessor.
     */
    public final int mode;
    public final TorchResult result;
    public final SpaceObjectInfo clickPoint;
    /**
     * May be null; the message then shows null as its size.
     */
    public final List batchClickParams;
    public final State spmProvider;

    public TorchClickLogMessage(TorchResult result, SpaceObjectInfo clickPoint, List batchClickParams, State spmProvider, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{result, clickPoint, batchClickParams, spmProvider, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.result = (TorchResult) code.getFieldValue(1);
                this.clickPoint = (SpaceObjectInfo) code.getFieldValue(2);
                this.batchClickParams = (List) code.getFieldValue(3);
                this.spmProvider = (State) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.result = result;
        this.clickPoint = clickPoint;
        this.batchClickParams = batchClickParams;
        this.spmProvider = spmProvider;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned in place of the built message.
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchResult.isSupported) {
                return patchResult.result;
            }
        }
        final SpaceObjectInfo clickPoint = this.clickPoint;
        final TorchResult result = this.result;
        final State spmProvider = this.spmProvider;
        final List list = this.batchClickParams;
        switch (this.mode) {
            case 0: {
                // A null list prints as "batchClickParamsSize null", while an empty list prints 0.
                Integer size = list == null ? null : Integer.valueOf(list.size());
                // The spm is read from the state at the moment the message is built.
                String spm = TorchKt._access$TorchInternal$lambda$36(spmProvider).getSpm();
                // String concatenation calls toString on result and clickPoint, and prints null
                // for a missing one.
                return "ComposeTorch internal composeClick " + result + " " + clickPoint + " batchClickParamsSize " + size + " " + spm;
            }
            case 1: {
                Integer size = list == null ? null : Integer.valueOf(list.size());
                // Differs from mode 0 only in the accessor used to read the spm.
                String spm = TorchKt._access$TorchInternalOpt$lambda$4(spmProvider).getSpm();
                return "ComposeTorch internal composeClick " + result + " " + clickPoint + " batchClickParamsSize " + size + " " + spm;
            }
            default: {
                Integer size = list == null ? null : Integer.valueOf(list.size());
                // Default branch, taken for every mode other than 0 and 1.
                String spm = TorchKt$torch$3._access$invoke$lambda$1(spmProvider).getSpm();
                return "ComposeTorch internal composeClick " + result + " " + clickPoint + " batchClickParamsSize " + size + " " + spm;
            }
        }
    }
}
