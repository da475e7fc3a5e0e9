/*
 * Defers appending a section: the constructor stores a renderer and a section, and invoke returns
 * CombineSectionRenderer.appendSectionAction's result for that pair. Nothing is appended until a
 * caller runs the function. Both methods check the static $redirectTarget first, and a PatchProxy
 * answer can take the place of their bodies.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiSection;

import kotlin.jvm.functions.Function0;

public final class SectionRenderCall implements Function0 {
    /**
     * A single static value is shared across all instances; while it is null, every call goes
     * straight to its own body.
     */
    public static ChangeQuickRedirect $redirectTarget;

    public CombineSectionRenderer renderer;

    /**
     * Public and mutable; invoke uses its value at call time.
     */
    public LuiSection section;

    public SectionRenderCall(CombineSectionRenderer renderer, LuiSection section) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{renderer, section});
            if (code != null) {
                // afterSuper applies patched constructor logic, and returning here leaves both
                // fields unassigned by this body.
                code.afterSuper(this);
                return;
            }
        }
        this.renderer = renderer;
        this.section = section;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                // If the proxy supports the call, its result is returned and appendSectionAction
                // is not called.
                return proxy.result;
            }
        }
        // The static call's return value is passed straight back, so callers receive what
        // appendSectionAction yields rather than Unit.
        return CombineSectionRenderer.appendSectionAction(this.renderer, this.section);
    }
}
