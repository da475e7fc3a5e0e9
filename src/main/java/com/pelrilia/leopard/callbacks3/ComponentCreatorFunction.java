/*
 * Kotlin one-argument function that binds a MainFragment, a NewSessionCreativeModeComponent and a
 * CreateAppGuideComponent. On invoke it passes them, with the incoming ComponentCreator, to
 * MainFragment.applyComponentCreator and returns whatever that returns. A non-null static redirect
 * may take over construction or invocation first.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.list.CreateAppGuideComponent;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent;
import com.pelrilia.leopard.component.api.ComponentCreator;

import kotlin.jvm.functions.Function1;

public final class ComponentCreatorFunction implements Function1 {
    /**
     * Null means no redirect; being static, one value covers every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreateAppGuideComponent guideComponent;
    public MainFragment fragment;
    public NewSessionCreativeModeComponent newSessionComponent;

    public ComponentCreatorFunction(MainFragment mainFragment, NewSessionCreativeModeComponent newSessionCreativeModeComponent, CreateAppGuideComponent createAppGuideComponent) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode ends construction after afterSuper, leaving all three
            // fields null.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{mainFragment, newSessionCreativeModeComponent, createAppGuideComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = mainFragment;
        this.newSessionComponent = newSessionCreativeModeComponent;
        this.guideComponent = createAppGuideComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        if (changeQuickRedirect != null) {
            // The argument, then its Object parameter type and the Object return type, go to the
            // proxy; a supported result replaces the normal call.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a ComponentCreator, otherwise the cast throws ClassCastException.
        return MainFragment.applyComponentCreator(this.fragment, this.newSessionComponent, this.guideComponent, (ComponentCreator) obj);
    }
}
