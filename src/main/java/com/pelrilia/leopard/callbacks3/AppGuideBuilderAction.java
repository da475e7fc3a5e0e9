/*
 * Turns MainFragment.addCreateAppGuide into a Kotlin one-argument function. The constructor keeps
 * a CreateAppGuideComponent, and invoke passes it, together with the ComponentBuilder it receives,
 * to that static method and returns the result. While the static changeQuickRedirect is non-null,
 * PatchProxy is asked first at both steps.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.list.CreateAppGuideComponent;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class AppGuideBuilderAction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreateAppGuideComponent guideComponent;

    public AppGuideBuilderAction(CreateAppGuideComponent createAppGuideComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{createAppGuideComponent});
            // Non-null constructor code makes afterSuper run on this and return early, so
            // guideComponent stays null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.guideComponent = createAppGuideComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a ComponentBuilder; a
        // null argument passes through uncast.
        return MainFragment.addCreateAppGuide(this.guideComponent, (ComponentBuilder) obj);
    }
}
