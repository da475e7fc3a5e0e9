/*
 * Pairs a CombineSectionRenderer with a LuiSection as a no-argument Kotlin function whose invoke
 * calls CombineSectionRenderer.updateSectionAction with both and returns that result. Construction
 * stores the pair that every later invoke reuses; both steps defer to the static redirect when it
 * supplies a replacement.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiSection;

import kotlin.jvm.functions.Function0;

public final class CombineUpdateSectionAction implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CombineSectionRenderer renderer;
    public LuiSection section;

    public CombineUpdateSectionAction(CombineSectionRenderer renderer, LuiSection section) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{renderer, section});
            // Non-null constructor code means the redirect handles initialization, so the
            // assignments below do not run and the fields start out null.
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
        // Invoking repeatedly passes the same section and the same renderer each time.
        return CombineSectionRenderer.updateSectionAction(renderer, section);
    }
}
