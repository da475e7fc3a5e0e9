/*
 * Exposes TripleSphereBezierView.createDebugClosePaintMiddle for a captured view as a Kotlin
 * Function0. Invoke defers to an installed hot patch when the patch reports support, and otherwise
 * calls the static helper.
 */
package com.pelrilia.leopard.animation2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;

import kotlin.jvm.functions.Function0;

public final class TripleSphereSecondStateFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TripleSphereBezierView tripleSphereView;

    /**
     * The view is stored only on the normal path; when a patch finishes construction via
     * afterSuper, this constructor returns before assigning it.
     */
    public TripleSphereSecondStateFunction(TripleSphereBezierView tripleSphereView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A loaded hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tripleSphereView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.tripleSphereView = tripleSphereView;
    }

    @Override
    public final Object invoke() {
        // The static hook is read once per invoke, so installing a patch affects later calls.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return TripleSphereBezierView.createDebugClosePaintMiddle(
            tripleSphereView);
    }
}
