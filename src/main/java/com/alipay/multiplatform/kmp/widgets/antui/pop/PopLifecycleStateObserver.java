/*
 * Lifecycle observer that, on each lifecycle event, writes into a Compose MutableState whether a
 * captured LifecycleOwner is currently resumed. PopLifecycleObserverRemover is the counterpart
 * that detaches it.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PopLifecycleStateObserver implements LifecycleEventObserver {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableState stateHolder;
    /**
     * onStateChanged reads this field, not its source argument, so if the observer is registered
     * on another owner, the value still reflects this one.
     */
    public LifecycleOwner lifecycleOwner;

    public PopLifecycleStateObserver(MutableState stateHolder, LifecycleOwner lifecycleOwner) {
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

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the source and the event, slots 2 and 3 their types, and slot 4
            // void.class as the return type.
            Object[] args = new Object[5];
            args[0] = source;
            args[2] = LifecycleOwner.class;
            args[1] = event;
            args[3] = Lifecycle.Event.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Publishes whether the owner is at least RESUMED.
        Boolean resumed = lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // Example: once ON_RESUME has moved the state to RESUMED, true is written; once the state
        // has dropped to STARTED, false is written.
        stateHolder.setValue(resumed);
    }
}
