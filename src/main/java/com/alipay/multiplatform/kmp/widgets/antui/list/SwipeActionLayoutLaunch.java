/*
 * Bridges a no-argument callback to i.d. Each invoke builds a new suspend-lambda object from the
 * stored paddingValues, function1 and AUSwipeActionLayout, passes it with the stored
 * CoroutineScope, and then returns Unit. The constructor only captures the four values, and all
 * the work happens per invoke, so two calls create two separate lambda objects.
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

public final class SwipeActionLayoutLaunch implements Function0<Object> {

    // Hot-patch hook; when set, a patch may replace the constructor and invoke().
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are public and not final, so code holding the instance can replace the scope or
     * the arguments before the next invoke.
     */
    public CoroutineScope coroutineScope;
    public b0 paddingValues;
    public AUSwipeActionLayout auSwipeActionLayout;
    public Function1 function1;

    /**
     * Captures the scope, padding values, function and layout; no argument is checked for null
     * here.
     */
    public SwipeActionLayoutLaunch(final CoroutineScope coroutineScope,
                           final b0 paddingValues,
                           final Function1 function1,
                           final AUSwipeActionLayout auSwipeActionLayout) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coroutineScope, paddingValues, function1, auSwipeActionLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coroutineScope = coroutineScope;
        this.paddingValues = paddingValues;
        this.function1 = function1;
        this.auSwipeActionLayout = auSwipeActionLayout;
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
        // The lambda object is built from the field values as they stand at this call, so a field
        // reassigned between calls changes what the next invoke passes along.
        i.d(coroutineScope,
                null,
                null,
                new AUSwipeActionsBoxKt$AUSwipeActionsBox$5$1$1$4$1$2$1$1(paddingValues, function1, auSwipeActionLayout, (kotlin.coroutines.Continuation)null),
                3,
                null);
        return Unit.INSTANCE;
    }
}
