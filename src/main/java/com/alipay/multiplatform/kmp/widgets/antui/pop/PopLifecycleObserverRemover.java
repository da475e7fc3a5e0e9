/*
 * Zero-argument cleanup action that detaches a PopLifecycleStateObserver from a LifecycleOwner's
 * lifecycle, both captured at construction. It looks up the lifecycle when called rather than
 * storing it, so it acts on whatever getLifecycle returns at that moment.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.LifecycleOwner;

public final class PopLifecycleObserverRemover implements Function0 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be the owner the observer was added to; removing it from another owner's lifecycle
     * leaves the original registration in place.
     */
    public LifecycleOwner lifecycleOwner;
    public PopLifecycleStateObserver observer;

    public PopLifecycleObserverRemover(LifecycleOwner $lifecycleOwner, PopLifecycleStateObserver $observer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{$lifecycleOwner, $observer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        lifecycleOwner = $lifecycleOwner;
        observer = $observer;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        lifecycleOwner.getLifecycle().removeObserver(observer);
        // Unit satisfies the raw Function0 contract; the return value carries no result.
        return Unit.INSTANCE;
    }
}
