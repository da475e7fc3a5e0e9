/*
 * Maps an ExpandToNormalAnimData through ExpandToNormalAnimation.resolveRuntime behind a Kotlin
 * Function1. The static changeQuickRedirect decides the route. Null means a plain forward, while a
 * set value first gives PatchProxy the chance to answer invoke or to run constructor code through
 * afterSuper.
 */
package com.pelrilia.leopard.filter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.ExpandToNormalAnimData;
import com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab.ExpandToNormalAnimation;

import kotlin.jvm.functions.Function1;

public final class NoArgQueryTask implements Function1 {
    /**
     * Shared across instances, and it is the only state the class has.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object expandToNormalAnimData) {
        ChangeQuickRedirect changeQuickRedirect = NoArgQueryTask.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // PatchProxy gets the raw argument plus Object.class for both the parameter type and
            // the return type. If isSupported is false, the call drops to the direct forward.
            PatchProxyResult result = PatchProxy.proxy(expandToNormalAnimData, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Runs when changeQuickRedirect is null or the result is unsupported. A non-ExpandToNormalAnimData argument
        // fails the cast.
        return ExpandToNormalAnimation.resolveRuntime((ExpandToNormalAnimData) expandToNormalAnimData);
    }

    public NoArgQueryTask() {
        ChangeQuickRedirect changeQuickRedirect = NoArgQueryTask.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
