/*
 * Turns an ItemSource into a yes/no test, chosen by mode and evaluated on the source's current
 * state each time invoke runs. Mode 0 asks whether the source has neither a value nor an error,
 * and mode 1 whether it has either. Mode 2 asks whether it has an error, and any other mode
 * whether it has a value. Mode and target are final, so one instance keeps checking the same
 * condition on the same source.
 */
package com.alipay.multiplatform.common.kmp_lottie;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class NullStateCheck implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final ItemSource target;

    public NullStateCheck(ItemSource itemSource, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{itemSource, Integer.valueOf(i)});
            if (code != null) {
                // A redirected construction must still assign both final fields, so it reads them
                // back from the code by index: mode first, then target.
                this.mode = (Integer) code.getFieldValue(0);
                this.target = (ItemSource) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.target = itemSource;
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
        // z starts true and each case below clears it when its condition fails; the result is
        // returned boxed as a Boolean.
        boolean z = true;
        switch (this.mode) {
            case 0:
                if (this.target.getValue() == null && this.target.getError() == null) {
                    return true;
                }
                return false;
            // The exact opposite of case 0: it is false only when value and error are both null.
            case 1:
                ItemSource current = this.target;
                if (current.getValue() == null && current.getError() == null) {
                    z = false;
                }
                return z;
            // Only the error matters here, so a source holding both a value and an error still
            // yields true.
            case 2:
                if (this.target.getError() == null) {
                    z = false;
                }
                return z;
            default:
                ItemSource it = this.target;
                if (it.getValue() == null) {
                    z = false;
                }
                return z;
        }
    }
}
