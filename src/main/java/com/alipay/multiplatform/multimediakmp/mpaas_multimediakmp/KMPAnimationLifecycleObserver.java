/*
 * Bridges lifecycle events to Compose state. Each onStateChanged call passes the held
 * MutableState, the owner and the event to KMPAnimationService.Companion.onLifecycleEvent, which
 * decides how the state reacts. The observer is built around the one state it forwards.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import androidx.compose.runtime.MutableState;
import x.q4.Lifecycle;
import x.q4.LifecycleEventObserver;
import x.q4.LifecycleOwner;

public final class KMPAnimationLifecycleObserver implements LifecycleEventObserver {
    /**
     * Only forwarded, never read here; what changes in it is up to onLifecycleEvent.
     */
    public MutableState state;
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // The argument types and void return are listed so the hook can match this method's
            // signature; a supported result skips forwarding the event.
            if (PatchProxy.proxy(new Object[]{lifecycleOwner, lifecycleEvent, LifecycleOwner.class, Lifecycle.Event.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        KMPAnimationService.Companion.onLifecycleEvent(this.state, lifecycleOwner, lifecycleEvent);
    }

    public KMPAnimationLifecycleObserver(MutableState state) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{state});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.state = state;
    }
}
