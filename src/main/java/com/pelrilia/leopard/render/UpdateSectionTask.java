/*
 * Captures a LuiSection and a no-argument callback and, when invoked with a RenderTask, passes all
 * three to SectionRenderer.updateSectionWithTask, returning its result. Unlike
 * UpdateSectionCallback it holds no renderer; the callback is handed on without being called, and
 * the static redirect can replace construction or invocation.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.LuiSection;
import com.pelrilia.leopard.chat.lui.api.RenderTask;
import com.pelrilia.leopard.chat.lui.api.SectionRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UpdateSectionTask implements Function1 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LuiSection section;
    /**
     * Any Function0 fits here; this class stores it and passes it on without calling it.
     */
    public Function0 callback;

    public UpdateSectionTask(LuiSection section, Function0 callback) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{section, callback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.section = section;
        this.callback = callback;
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
        // The cast throws ClassCastException for a non-null argument that is not a RenderTask.
        return SectionRenderer.updateSectionWithTask(section, callback, (RenderTask) task);
    }
}
