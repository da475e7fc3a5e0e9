/*
 * Captures a LuiSection and a CombineSectionRenderer and, given a RenderTask, forwards the three
 * to CombineSectionRenderer.appendTask, returning its result. It mirrors AppendSectionTask but
 * targets the combine renderer; the static redirect can take over the constructor or invoke.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiSection;
import com.pelrilia.leopard.chat.lui.api.RenderTask;

import kotlin.jvm.functions.Function1;

public final class CombineAppendSectionTask implements Function1 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LuiSection section;
    public CombineSectionRenderer renderer;

    public CombineAppendSectionTask(LuiSection section, CombineSectionRenderer renderer) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{section, renderer});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.section = section;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke(Object task) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(task, this, redirectTarget, "1", Object.class, Object.class);
            // A supported redirect result is returned as is, so appendTask is not called at all on
            // that path.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to RenderTask, so any other non-null type throws ClassCastException
        // before appendTask runs.
        return CombineSectionRenderer.appendTask(section, renderer, (RenderTask) task);
    }
}
