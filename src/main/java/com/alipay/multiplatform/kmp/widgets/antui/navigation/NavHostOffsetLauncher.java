/*
 * Two-argument callback that turns a float offset into an AUNavHostKt$AUNavHost$16$1$1 block and
 * hands it, with the CoroutineScope captured at construction, to i.d, then returns Unit. The
 * second argument is ignored on the plain path and is only forwarded when the patch hook is
 * consulted.
 */
package com.alipay.multiplatform.kmp.widgets.antui.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import x.n6.i;

public final class NavHostOffsetLauncher implements Function2 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored once; every invoke passes this same scope along.
     */
    public CoroutineScope scope;

    public NavHostOffsetLauncher(CoroutineScope scope2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{scope2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        scope = scope2;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = param1;
            args[2] = Object.class;
            args[1] = param2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Unboxing makes a null first argument throw NullPointerException and a non-Float one
        // throw ClassCastException; an Integer such as 3 is not widened.
        float offset = (Float) param1;
        AUNavHostKt$AUNavHost$16$1$1 block = new AUNavHostKt$AUNavHost$16$1$1(offset, null);
        // Launches the block in the scope with default context and start mode.
        i.d(scope, null, null, block, 3, null);
        return Unit.INSTANCE;
    }
}
