/*
 * Binds a section, a combining renderer and an integer position into a function of one RenderTask.
 * Invoking it returns CombineSectionRenderer.insertTask's result for those four values. The three
 * captured values are fixed at construction, apart from later writes to the public fields, and
 * only the task varies per call. A non-null static $redirectTarget lets PatchProxy replace the
 * constructor or invoke.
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

public final class SectionIndexedRenderAction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public LuiSection section;

    public CombineSectionRenderer renderer;

    /**
     * Passed unchanged to insertTask; this class does not check its range, so any int, including a
     * negative one, reaches the callee.
     */
    public int index;

    public SectionIndexedRenderAction(LuiSection section, CombineSectionRenderer renderer, int index) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The int is boxed with Integer.valueOf because the proxy takes its arguments as an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{section, renderer, Integer.valueOf(index)});
            if (code != null) {
                // Proxy constructor code runs here, and returning skips the assignments, so index
                // keeps its default of 0 unless that code sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.section = section;
        this.renderer = renderer;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object renderTask) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(renderTask, this, changeQuickRedirect, "1", Object.class, Object.class);
            // A supported result stands in for the whole body, and insertTask is not called.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Argument order differs from the constructor's: section comes first, then renderer, index
        // and the cast task.
        return CombineSectionRenderer.insertTask(this.section, this.renderer, this.index, (RenderTask) renderTask);
    }
}
