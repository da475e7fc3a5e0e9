/*
 * Adapts FinishItemViewDelegate.dispatchItemHeight into a no-argument Kotlin function. The
 * constructor captures a delegate, a view holder and an item, and each invoke passes those three
 * back to the static method and returns its result. Both steps first read the static
 * changeQuickRedirect and give way when PatchProxy claims the call.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FinishItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.model.FinishItem;

import kotlin.jvm.functions.Function0;

public final class FinishItemFunction implements Function0 {
    // When set, PatchProxy may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and read on every invoke. The fields are public, so other code can
     * reassign them between calls.
     */
    public FinishItemViewDelegate delegate;
    public FinishItemViewDelegate.ViewHolder viewHolder;
    public FinishItem item;

    public FinishItemFunction(FinishItemViewDelegate finishItemViewDelegate, FinishItemViewDelegate.ViewHolder viewHolder, FinishItem finishItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{finishItemViewDelegate, viewHolder, finishItem});
            // A non-null ConstructorCode means PatchProxy took over construction. The three
            // assignments below are then skipped, and the fields hold only what afterSuper leaves
            // in them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = finishItemViewDelegate;
        this.viewHolder = viewHolder;
        this.item = finishItem;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When the redirect claims the call, its result is returned as is and
            // dispatchItemHeight never runs.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The static result goes out through the Function0 signature as Object, boxed if it is a
        // primitive.
        return FinishItemViewDelegate.dispatchItemHeight(this.delegate, this.viewHolder, this.item);
    }
}
