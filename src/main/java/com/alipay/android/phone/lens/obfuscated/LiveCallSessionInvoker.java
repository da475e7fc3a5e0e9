/*
 * Kotlin Function1 adapter that, given an ILiveCallSession, calls
 * LiveCallContainerComponent.restartSessionForSceneSwitch2 with the captured container and flag,
 * and returns that call's result unchanged.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.session.ILiveCallSession;

import kotlin.jvm.functions.Function1;

public final class LiveCallSessionInvoker implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public LiveCallContainerComponent container;
    /**
     * Captured flag, forwarded as the second argument of restartSessionForSceneSwitch2.
     */
    public boolean enabled;

    public LiveCallSessionInvoker(LiveCallContainerComponent container, boolean enabled) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{container, Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                // A supported proxy call returns its own result instead of restarting the session.
                return proxy.result;
            }
        }
        // The argument is cast to ILiveCallSession, so any other type throws ClassCastException,
        // while null passes the cast.
        return LiveCallContainerComponent.restartSessionForSceneSwitch2(this.container, this.enabled, (ILiveCallSession) obj);
    }
}
