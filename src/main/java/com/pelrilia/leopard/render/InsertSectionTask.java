/*
 * Captures a LuiSection, a SectionRenderer and an int index, and given a RenderTask forwards them
 * to SectionRenderer.insertSectionTask, returning its result. The index is fixed at construction,
 * so each invoke passes the same value whatever happened to the renderer meanwhile.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.LuiSection;
import com.pelrilia.leopard.chat.lui.api.RenderTask;
import com.pelrilia.leopard.chat.lui.api.SectionRenderer;

import kotlin.jvm.functions.Function1;

public final class InsertSectionTask implements Function1 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LuiSection section;
    public SectionRenderer renderer;
    /**
     * Not bounds-checked here; any int value is handed to insertSectionTask as given.
     */
    public int index;

    public InsertSectionTask(LuiSection section, SectionRenderer renderer, int index) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0",
                    new Object[]{section, renderer, Integer.valueOf(index)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.section = section;
        this.renderer = renderer;
        this.index = index;
    }

    @Override
    public final Object invoke(Object task) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(task, this, redirectTarget, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-null argument that is not a RenderTask fails this cast with ClassCastException.
        return SectionRenderer.insertSectionTask(section, renderer, index, (RenderTask) task);
    }
}
