/*
 * A three-argument callback that stores a one-argument function. Each invoke casts its arguments
 * to Boolean, String and Map and passes them, together with the stored function, to
 * LifeVideoKt.handleCardEvent, returning that result. A patch redirect, if installed, can replace
 * construction or invocation.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo.LifeVideoKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CardEventHandler implements Function3 {
    // Set by the hot-patch framework; when non-null, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    public Function1 target1;

    /**
     * Patched constructor code, when returned, runs through afterSuper and leaves target1
     * unassigned.
     */
    public CardEventHandler(Function1 target1) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target1});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.target1 = target1;
    }

    /**
     * A wrongly typed argument throws ClassCastException at its cast, and a null argument passes
     * through.
     */
    @Override
    public final Object invoke(Object preloadSuccess, Object cardId, Object params) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The proxy array holds the argument values in slots 0 to 2, their declared types (all
            // Object) in slots 3 to 5, and the return type in slot 6. So three arguments give
            // seven slots.
            Object[] args = new Object[7];
            args[0] = preloadSuccess;
            args[3] = Object.class;
            args[1] = cardId;
            args[4] = Object.class;
            args[2] = params;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        return LifeVideoKt.handleCardEvent(target1, (Boolean) preloadSuccess, (String) cardId, (Map) params);
    }
}
