/*
 * Adapts one of two LiveCallContainerComponent tip operations to a single-argument function, and
 * the mode fixed at construction decides how the argument is read. Mode 0 treats the argument as a
 * ComponentBuilder and assembles the tips component. Any other mode treats it as a
 * ComponentRemover and loads tips with it.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.component.api.ComponentRemover;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent;

import kotlin.jvm.functions.Function1;

public final class LiveCallTipsFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero selects the builder path, and every non-zero value selects the remover path.
     */
    public final int mode;
    public final LiveCallTipsComponent tipsComponent;

    @Override
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument of the wrong type for the mode fails with ClassCastException, for example
        // mode 1 given a ComponentBuilder.
        if (this.mode != 0) {
            ComponentRemover componentRemover = (ComponentRemover) componentBuilder;
            return LiveCallContainerComponent.loadTipsWithRemover(this.tipsComponent, componentRemover);
        }
        ComponentBuilder componentBuilder2 = (ComponentBuilder) componentBuilder;
        return LiveCallContainerComponent.assembleTipsComponent(this.tipsComponent, componentBuilder2);
    }

    public LiveCallTipsFunction(LiveCallTipsComponent liveCallTipsComponent, int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the redirected path the final fields come from the ConstructorCode slots: index 0
            // for mode and index 1 for tipsComponent. That order must match.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallTipsComponent, Integer.valueOf(n)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.tipsComponent = (LiveCallTipsComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = n;
        this.tipsComponent = liveCallTipsComponent;
    }
}
