/*
 * Adapts a LiveCallFragment to Function1 by binding it to one of three static fragment callbacks,
 * chosen by action. Action 0 configures a container component from a ComponentBuilder, action 1
 * handles a fetched scene list, and any other value assembles components from a ComponentCreator.
 * The callback's return value is passed back unchanged.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.ui.LiveCallFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LiveCallFragmentAction implements Function1<Object, Object> {
    public static ChangeQuickRedirect redirectTarget;
    public final int action;
    public final LiveCallFragment fragment;

    public LiveCallFragmentAction(LiveCallFragment liveCallFragment, int action) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{liveCallFragment, Integer.valueOf(action)});
            if (code != null) {
                // A proxied construction restores action and the fragment from the returned code.
                this.action = (Integer) code.getFieldValue(0);
                this.fragment = (LiveCallFragment) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.fragment = liveCallFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (redirectTarget != null) {
            // A supported proxy result replaces the callback entirely, and its value is returned
            // as is.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirectTarget, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must match the type for action, or the cast throws ClassCastException. The
        // List cast is raw, so element types are not checked here.
        switch (this.action) {
            case 0:
                return LiveCallFragment.configureContainerComponent(this.fragment, (ComponentBuilder) obj);
            case 1:
                return LiveCallFragment.onSceneDataFetched(this.fragment, (List) obj);
            default:
                return LiveCallFragment.assembleComponents(this.fragment, (ComponentCreator) obj);
        }
    }
}
