/*
 * Builds an exposure-report log message lazily, when invoke is called. It captures the exposure
 * result, two mutable states, a content hash and a state holding the spm. mode picks which
 * accessor reads the spm from that state. Because the mutable states are read inside invoke, the
 * message shows their values at that time, not at construction.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class TorchExposureLogMessage implements Function0 {
    /**
     * Hot-patch hook shared by every instance; while it is null, the constructor and invoke run
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final TorchResult result;
    /**
     * Read with getValue when the message is built, and printed with toString.
     */
    public final MutableState valueState;
    /**
     * Its current value is printed after "updateSerialNumber:".
     */
    public final MutableState updateSerial;
    /**
     * Fixed at construction, unlike the two mutable states.
     */
    public final int contentHash;
    public final State spmProvider;

    public TorchExposureLogMessage(TorchResult result, MutableState valueState, MutableState updateSerial, int contentHash, State spmProvider, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{result, valueState, updateSerial, Integer.valueOf(contentHash), spmProvider, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.result = (TorchResult) code.getFieldValue(1);
                this.valueState = (MutableState) code.getFieldValue(2);
                this.updateSerial = (MutableState) code.getFieldValue(3);
                this.contentHash = (Integer) code.getFieldValue(4);
                this.spmProvider = (State) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.result = result;
        this.valueState = valueState;
        this.updateSerial = updateSerial;
        this.contentHash = contentHash;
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
        final int contentHash = this.contentHash;
        final TorchResult result = this.result;
        final MutableState updateSerial = this.updateSerial;
        final MutableState valueState = this.valueState;
        final State spmProvider = this.spmProvider;
        // 0 and 1 pick the two TorchKt accessors; any other value uses TorchKt$torch$3.
        switch (this.mode) {
            case 0: {
                String spm = TorchKt._access$TorchInternal$lambda$36(spmProvider).getSpm();
                // For spm s, contentHash 42 and states holding v and 3, the text is the prefix,
                // then s, the result, then "v updateSerialNumber:3  contentHashCode:42".
                return "ComposeTorch internal exposure report " + spm + " " + result + " " + valueState.getValue() + " updateSerialNumber:" + updateSerial.getValue() + "  contentHashCode:" + contentHash;
            }
            case 1: {
                String spm = TorchKt._access$TorchInternalOpt$lambda$4(spmProvider).getSpm();
                // Only the spm accessor differs from mode 0.
                return "ComposeTorch internal exposure report " + spm + " " + result + " " + valueState.getValue() + " updateSerialNumber:" + updateSerial.getValue() + "  contentHashCode:" + contentHash;
            }
            default: {
                // Default branch, taken for every mode other than 0 and 1; the text format is
                // unchanged.
                String spm = TorchKt$torch$3._access$invoke$lambda$1(spmProvider).getSpm();
                return "ComposeTorch internal exposure report " + spm + " " + result + " " + valueState.getValue() + " updateSerialNumber:" + updateSerial.getValue() + "  contentHashCode:" + contentHash;
            }
        }
    }
}
