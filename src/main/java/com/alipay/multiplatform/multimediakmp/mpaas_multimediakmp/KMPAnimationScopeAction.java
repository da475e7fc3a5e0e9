/*
 * Carries a Lifecycle and a MutableState into a Function1 that receives a scope object and returns
 * whatever KMPAnimationService.Companion.createDisposableEffect builds from the three. invoke does
 * no work of its own beyond casting the scope and forwarding.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import app.expr.m0;
import androidx.compose.runtime.MutableState;
import x.q4.Lifecycle;

public final class KMPAnimationScopeAction implements Function1 {
    public Lifecycle lifecycle;
    public MutableState state;
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object invoke(Object scope) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(scope, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The scope argument must be an m0 instance, or ClassCastException is thrown before the
        // service is reached; the lifecycle and state are the pair captured at construction, so
        // repeated invocations reuse them.
        return KMPAnimationService.Companion.createDisposableEffect(this.lifecycle, this.state, (m0) scope);
    }

    public KMPAnimationScopeAction(Lifecycle lifecycle, MutableState state) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lifecycle, state});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // References are stored as given; a null lifecycle or state reaches createDisposableEffect
        // unchecked.
        this.lifecycle = lifecycle;
        this.state = state;
    }
}
