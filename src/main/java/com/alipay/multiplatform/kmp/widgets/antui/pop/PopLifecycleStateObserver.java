package com.alipay.multiplatform.kmp.widgets.antui.pop;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import app.expr.f2;
import x.q4.k;
import x.q4.o;
import x.q4.r;

/**
 * Lifecycle observer that mirrors into stateHolder, on every event, whether lifecycleOwner is at
 * least resumed.
 */
public final class PopLifecycleStateObserver implements o {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public f2 stateHolder;
    public r lifecycleOwner;

    public PopLifecycleStateObserver(f2 stateHolder, r lifecycleOwner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{stateHolder, lifecycleOwner});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.stateHolder = stateHolder;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * source and event are ignored. The state comes from the stored lifecycleOwner, so an event
     * from another source still publishes this owner's state.
     */
    @Override
    public final void onStateChanged(r source, k.a_2 event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = source;
            args[2] = r.class;
            args[1] = event;
            args[3] = k.a_2.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Publishes whether the owner is at least RESUMED.
        Boolean resumed = lifecycleOwner.getLifecycle().getCurrentState().b(k.b_2.RESUMED);
        // Written on every event, even when the value is unchanged.
        stateHolder.setValue(resumed);
    }
}
