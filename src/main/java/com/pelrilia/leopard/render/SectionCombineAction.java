/*
 * Captures a section and an action, then accepts a RenderTask. It returns
 * CombineSectionRenderer.updateTask's result for the section, action and task. Construction only
 * stores the two values, and the task arrives with invoke. When the static $redirectTarget is
 * non-null, PatchProxy may take over either method before its own code runs.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;
import com.pelrilia.leopard.chat.lui.api.LuiSection;
import com.pelrilia.leopard.chat.lui.api.RenderTask;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SectionCombineAction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public LuiSection section;

    /**
     * The action is not called here; it is only handed to updateTask along with the section.
     */
    public Function0 action;

    public SectionCombineAction(LuiSection section, Function0 action) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{section, action});
            if (code != null) {
                // If the proxy provides constructor code, it runs via afterSuper and the field
                // stores are skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.section = section;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object renderTask) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(renderTask, this, changeQuickRedirect, "1", Object.class, Object.class);
            // A supported proxy result is returned directly and updateTask is bypassed.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast is needed because Function1 passes an Object. Any other non-null type raises
        // ClassCastException before updateTask is called.
        return CombineSectionRenderer.updateTask(this.section, this.action, (RenderTask) renderTask);
    }
}
