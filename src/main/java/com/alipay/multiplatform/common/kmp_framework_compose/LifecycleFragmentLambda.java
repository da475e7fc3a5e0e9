/*
 * Pairs a LifecycleAwareFragmentV4 with a content value of type x.q4.k.a_2. When invoked as a
 * no-argument Kotlin function, it passes both to LifecycleAwareFragmentV4.dispatchLifecycleEvent
 * and returns that result. Both references are public and read on every call, so each invoke
 * dispatches with whatever they hold at that time.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.framework.LifecycleAwareFragmentV4;

import kotlin.jvm.functions.Function0;

public final class LifecycleFragmentLambda implements Function0 {
    public LifecycleAwareFragmentV4 fragment;
    public x.q4.k.a_2 content;
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public LifecycleFragmentLambda(LifecycleAwareFragmentV4 fragment, x.q4.k.a_2 content) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        // Taking the early return leaves fragment and content null, and invoke then forwards those
        // nulls.
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{fragment, content});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.content = content;
    }
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // A supported proxy result skips the dispatch entirely.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return LifecycleAwareFragmentV4.dispatchLifecycleEvent(this.fragment, this.content);
    }
}
