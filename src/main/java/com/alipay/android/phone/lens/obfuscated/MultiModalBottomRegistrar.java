/*
 * Registers and configures a child component for a multi-modal bottom layout through one Function1
 * with two modes. Kind 0 takes a ComponentCreator and adds a new registrar of kind 1 that shares
 * the same layout. Kind 1 takes a ComponentBuilder, sets its instance to a LiveCallLambda bound to
 * the layout, and sets a fixed parent id. Both modes return null.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesMultiModalBottomLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.component.api.ComponentCreator;

import kotlin.jvm.functions.Function1;

public final class MultiModalBottomRegistrar implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * The kind decides what type invoke expects: 0 needs a ComponentCreator and any other value
     * needs a ComponentBuilder.
     */
    public final int kind;
    public final EmeraldEyesMultiModalBottomLayout layout;

    public MultiModalBottomRegistrar(EmeraldEyesMultiModalBottomLayout layout, int kind) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // With a ConstructorCode, kind comes from index 0 and layout from index 1.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.layout = (EmeraldEyesMultiModalBottomLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.layout = layout;
    }

    // Kind 0 adds the child component, any other kind configures the child's builder.
    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // When the proxy reports isSupported, its result is returned in place of the null that
            // both branches produce.
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        EmeraldEyesMultiModalBottomLayout layout = this.layout;
        if (kind != 0) {
            // Calling a nonzero kind with a ComponentCreator, or kind 0 with a ComponentBuilder,
            // fails here with ClassCastException.
            ComponentBuilder builder = (ComponentBuilder) o;
            int mode = EmeraldEyesMultiModalBottomLayout.DEFAULT_MODE;
            builder.instance = new LiveCallLambda(1, layout);
            builder.setParentId(698744973);
            LogCatLog.i("EmeraldEyesMultiModalBottomLayout", "addComponent: ");
            return null;
        }
        ComponentCreator creator = (ComponentCreator) o;
        int mode = EmeraldEyesMultiModalBottomLayout.DEFAULT_MODE;
        // The nested registrar receives the same layout reference, so the component it configures
        // is bound to this layout.
        creator.addComponent(new MultiModalBottomRegistrar(layout, 1));
        return null;
    }
}
