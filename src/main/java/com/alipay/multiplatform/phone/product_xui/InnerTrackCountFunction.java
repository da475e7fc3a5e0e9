/*
 * One-argument function that captures a tag, a count and a label, then on invoke passes them
 * together with the argument, taken as a String, to IInnerTrackImpl.trackError and returns that
 * result.
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.impl.IInnerTrackImpl;

import kotlin.jvm.functions.Function1;

public final class InnerTrackCountFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag;
    public Integer count;
    public String label;

    public InnerTrackCountFunction(String tag, Integer count, String label) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the hook path the constructor returns early, so tag, count and label are not
            // assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tag, count, label});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tag = tag;
        this.count = count;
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
        // The argument must be a String or null: a null is forwarded as null, while any other type
        // throws ClassCastException at this cast.
        return IInnerTrackImpl.trackError(this.tag, this.count, this.label, (String)argument);
    }
}
