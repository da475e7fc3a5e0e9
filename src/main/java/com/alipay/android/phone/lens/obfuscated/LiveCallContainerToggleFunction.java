/*
 * Carries two flags into a one-argument Kotlin function: invoking it with a LiveCallComponentState
 * returns whatever LiveCallContainerComponent.loadSubtitleState builds from enabled, visible and
 * that state. The flags are set once at construction and read on each invoke.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallComponentState;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;

import kotlin.jvm.functions.Function1;

public final class LiveCallContainerToggleFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public boolean enabled;
    public boolean visible;

    public LiveCallContainerToggleFunction(boolean enabled, boolean visible) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // If the redirect returns ConstructorCode, only afterSuper runs and neither flag is
            // assigned, so both keep the boolean default false.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Boolean.valueOf(enabled), Boolean.valueOf(visible)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            // A supported redirect supplies the return value, so loadSubtitleState is not called.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast without a check; any non-null value that is not a
        // LiveCallComponentState throws ClassCastException.
        return LiveCallContainerComponent.loadSubtitleState(this.enabled, this.visible, (LiveCallComponentState) obj);
    }
}
