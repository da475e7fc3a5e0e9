/*
 * Adapts a one-argument callback to a CategoryFragment creator step, bound to the
 * SquareListComponent given at construction. When the static changeQuickRedirect hook is set,
 * invoke first offers the call to PatchProxy and returns the patch's result if it reports the call
 * as supported. Otherwise it hands the stored component and the argument, cast to
 * ComponentCreator, to CategoryFragment.configureSquareListCreator and returns its result.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.CategoryFragment;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function1;

public final class CategoryCreatorFunction implements Function1 {
    /**
     * Static and shared by all instances; null means no patch is consulted anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryCreatorFunction(SquareListComponent component) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{component});
            if (code != null) {
                // A patched constructor returns here, so the component assignment below is
                // skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    public SquareListComponent component;

    @Override
    public final Object invoke(Object creator) {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(creator, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        // A null creator passes the cast unchanged, while any other non-ComponentCreator type
        // throws ClassCastException here.
        result = CategoryFragment.configureSquareListCreator(this.component, (ComponentCreator) creator);
        return result;
    }
}
