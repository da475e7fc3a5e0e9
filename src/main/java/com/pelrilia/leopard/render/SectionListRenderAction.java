/*
 * Packages a list of sections, a combining renderer and a boolean into a function of one
 * RenderTask. The function returns CombineSectionRenderer.appendBatchTask's result for all four.
 * The constructor only stores its three values, and each invocation adds the task. If the static
 * $redirectTarget is non-null, PatchProxy is consulted before either body runs.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;
import com.pelrilia.leopard.chat.lui.api.RenderTask;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SectionListRenderAction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * A raw List; element types are not checked here, and the same list object is stored and later
     * passed on.
     */
    public List sections;

    public CombineSectionRenderer renderer;

    /**
     * Stored and forwarded to appendBatchTask unchanged; its effect is decided there, not in this
     * class.
     */
    public boolean flag;

    public SectionListRenderAction(List sections, CombineSectionRenderer renderer, boolean flag) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The boolean is boxed with Boolean.valueOf so it fits the proxy's Object array.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{sections, renderer, Boolean.valueOf(flag)});
            if (code != null) {
                // Proxy constructor code runs through afterSuper, and the early return skips
                // storing sections, renderer and flag.
                code.afterSuper(this);
                return;
            }
        }
        this.sections = sections;
        this.renderer = renderer;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object renderTask) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(renderTask, this, changeQuickRedirect, "1", Object.class, Object.class);
            // A handled proxy call returns its result, so appendBatchTask is skipped.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The Object argument is cast to RenderTask, and a mismatched non-null argument throws
        // before the batch call.
        return CombineSectionRenderer.appendBatchTask(this.sections, this.renderer, this.flag, (RenderTask) renderTask);
    }
}
