/*
 * Turns a no-argument callback into a call to i.d. Each invoke builds a new suspend-lambda object
 * from the stored paddingValues and function1, passes it with the stored CoroutineScope and
 * returns Unit. Unlike SwipeActionLayoutLaunch, it captures no AUSwipeActionLayout, so the lambda
 * receives only the padding values and the function.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import x.n6.i;
import x.o0.b0;

public final class SwipeActionsLaunch implements Function0<Object> {

    // Hot-patch hook; when set, a patch may replace the constructor and invoke().
    public static ChangeQuickRedirect changeQuickRedirect;

    public b0 paddingValues;
    public CoroutineScope coroutineScope;
    public Function1 function1;

    /**
     * The fields are assigned by name, so the parameter order, with the scope first, need not
     * match the declaration order; no argument is checked for null.
     */
    public SwipeActionsLaunch(final CoroutineScope coroutineScope,
                           final b0 paddingValues,
                           final Function1 function1) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coroutineScope, paddingValues, function1});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coroutineScope = coroutineScope;
        this.paddingValues = paddingValues;
        this.function1 = function1;
    }

    @Override // invoke()Ljava/lang/Object;
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Fields are read at each call, so reassigning a public field before invoke changes the
        // next lambda's inputs, and every call creates a fresh lambda object.
        i.d(coroutineScope,
                null,
                null,
                new AUSwipeActionsBoxKt$AUSwipeActionsBox$5$1$1$2$1$1(paddingValues, function1, (kotlin.coroutines.Continuation)null),
                3,
                null);
        return Unit.INSTANCE;
    }
}
