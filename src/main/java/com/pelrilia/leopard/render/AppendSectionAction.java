/*
 * Wraps a SectionRenderer and a LuiSection as a no-argument Kotlin function whose invoke hands
 * both to SectionRenderer.appendSectionNow and returns that result unchanged. The constructor
 * captures the pair that invoke later reads, and both steps first give the redirect in the static
 * field a chance to take over.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.LuiSection;
import com.pelrilia.leopard.chat.lui.api.SectionRenderer;

import kotlin.jvm.functions.Function0;

public final class AppendSectionAction implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public SectionRenderer renderer;
    public LuiSection section;

    public AppendSectionAction(SectionRenderer renderer, LuiSection section) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            // When constructor code comes back, it is run on this object and the field assignments
            // below are skipped, leaving renderer and section null unless that code fills them.
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{renderer, section});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.renderer = renderer;
        this.section = section;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return SectionRenderer.appendSectionNow(renderer, section);
    }
}
