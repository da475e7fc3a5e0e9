/*
 * One-argument function that routes a String argument, together with a captured tag and label, to
 * one of two IInnerTrackImpl error loggers, chosen by the captured mode.
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.impl.IInnerTrackImpl;

import kotlin.jvm.functions.Function1;

public final class InnerTrackModeFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final String tag;
    public final String label;

    public InnerTrackModeFunction(int mode, String tag, String label) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int mode is boxed with Integer.valueOf so it can sit in the Object[] passed to
            // the hook.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(mode), tag, label});
            if (code != null) {
                // The fields are final and must be assigned on every path, so the hook path takes
                // them from the ConstructorCode. A null slot 0 would throw NullPointerException
                // when unboxed into mode.
                this.mode = (Integer) code.getFieldValue(0);
                this.tag = (String) code.getFieldValue(1);
                this.label = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final Object invoke(Object argument) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(argument, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Only mode 0 selects logAddOverrideError. Every other value, for example 1 or -1, selects
        // logReportError. The argument is cast to String in both branches.
        return this.mode != 0 ? IInnerTrackImpl.logReportError(this.tag, this.label, (String)argument) : IInnerTrackImpl.logAddOverrideError(this.tag, this.label, (String)argument);
    }
}
