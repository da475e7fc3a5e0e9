/*
 * Adapts a one-argument callback to a CategoryFragment builder step, bound to the
 * SquareListComponent given at construction. When the static changeQuickRedirect hook is set,
 * invoke first offers the call to PatchProxy and returns the patch's result if it reports the call
 * as supported. Otherwise it passes the stored component and the argument, cast to
 * ComponentBuilder, to CategoryFragment.buildSquareListComponent and returns what that yields.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.CategoryFragment;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function1;

public final class CategoryBuilderFunction implements Function1 {
    /**
     * Shared by all instances; while it is null, the constructor and invoke skip the patch lookup
     * and run their built-in bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryBuilderFunction(SquareListComponent component) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{component});
            if (code != null) {
                // On this path the assignment below never runs, so component is not set by this
                // constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    public SquareListComponent component;

    @Override
    public final Object invoke(Object builder) {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(builder, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        // An argument that is not a ComponentBuilder fails this cast with ClassCastException
        // before the helper is reached.
        result = CategoryFragment.buildSquareListComponent(this.component, (ComponentBuilder) builder);
        return result;
    }
}
