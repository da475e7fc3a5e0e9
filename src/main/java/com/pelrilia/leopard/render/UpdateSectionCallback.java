/*
 * Pairs a SectionRenderer with a LuiSection as a no-argument Kotlin function that calls
 * SectionRenderer.updateSectionNow with both and returns the result. The pair is fixed at
 * construction and reused on every invoke, and the static redirect may take over either step.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.LuiSection;
import com.pelrilia.leopard.chat.lui.api.SectionRenderer;

import kotlin.jvm.functions.Function0;

public final class UpdateSectionCallback implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public SectionRenderer sectionRenderer;
    public LuiSection section;

    public UpdateSectionCallback(SectionRenderer sectionRenderer, LuiSection section) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{sectionRenderer, section});
            // If constructor code comes back, it runs on this object and the assignments below are
            // skipped, leaving both fields null unless that code sets them.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.sectionRenderer = sectionRenderer;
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
        // The result is returned unchanged, so callers see exactly what updateSectionNow produced.
        return SectionRenderer.updateSectionNow(sectionRenderer, section);
    }
}
