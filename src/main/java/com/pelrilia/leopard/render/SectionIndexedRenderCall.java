/*
 * Defers inserting a section at a position: the constructor stores a renderer, a section and an
 * index, and invoke returns whatever CombineSectionRenderer.insertSectionAction gives for them.
 * Unlike the item wrappers, invoke returns that call's result rather than Unit. When the static
 * $redirectTarget is set, PatchProxy is tried first in both methods.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiSection;

import kotlin.jvm.functions.Function0;

public final class SectionIndexedRenderCall implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;

    public CombineSectionRenderer renderer;

    public LuiSection section;

    /**
     * Forwarded as is; no bounds check is made in this class.
     */
    public int index;

    public SectionIndexedRenderCall(CombineSectionRenderer renderer, LuiSection section, int index) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The index is boxed into the Object array the proxy requires.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{renderer, section, Integer.valueOf(index)});
            if (code != null) {
                // afterSuper runs the proxy's constructor code; the early return means this body
                // assigns none of the three fields.
                code.afterSuper(this);
                return;
            }
        }
        this.renderer = renderer;
        this.section = section;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            // A supported proxy result is returned directly, and insertSectionAction does not run.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The renderer comes first here, while the one-argument section wrapper passes the section
        // first.
        return CombineSectionRenderer.insertSectionAction(this.renderer, this.section, this.index);
    }
}
