/*
 * Zero-argument supplier that chooses between two resolveProgress helpers, one from the resource
 * Lottie painter lambda and one from the network one, by an int flag. Both helpers get the same
 * painter factory and LottieAnimationState. The three fields are final and set once, and invoke
 * returns the chosen helper's result unchanged.
 */
package com.alipay.multiplatform.kmp.widgets.antui.lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.kmp_lottie.LottieAnimationState;

import kotlin.jvm.functions.Function0;

public final class LottiePainterSelector implements Function0 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Non-zero selects the resource painter, zero the network painter.
    public final int sourceType;
    public final Function0 painterFactory;
    public final LottieAnimationState lottieSpec;

    public LottiePainterSelector(Function0 painterFactory2, LottieAnimationState lottieSpec2, int sourceType2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{painterFactory2, lottieSpec2, Integer.valueOf(sourceType2)});
            if (code != null) {
                // Final fields must be assigned on every path, so the patched path reads them from
                // the ConstructorCode in slot order 0, 1, 2; unboxing slot 0 throws
                // NullPointerException if it holds null.
                sourceType = (Integer) code.getFieldValue(0);
                this.painterFactory = (Function0) code.getFieldValue(1);
                this.lottieSpec = (LottieAnimationState) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        sourceType = sourceType2;
        painterFactory = painterFactory2;
        lottieSpec = lottieSpec2;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Example: a sourceType of 1 or -1 goes to the Res helper, and only 0 goes to the Net
        // helper.
        return sourceType != 0 ? LottieExecutorKt$rememberResLottiePainter$1.resolveProgress(painterFactory, lottieSpec)
                : LottieExecutorKt$rememberNetLottiePainter$1.resolveProgress(painterFactory, lottieSpec);
    }
}
