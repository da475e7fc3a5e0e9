/*
 * Wraps a DraggablePostDetailPanel in a one-argument Kotlin function that forwards a Float to
 * DraggablePostDetailPanel.dragPanel and returns its result. The panel is fixed at construction.
 * The constructor and invoke can each be taken over through PatchProxy while the static redirect
 * target is set.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.DraggablePostDetailPanel;

import kotlin.jvm.functions.Function1;

public final class DraggablePanelOffsetFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    public DraggablePostDetailPanel panel;


    public DraggablePanelOffsetFunction(DraggablePostDetailPanel panel) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the proxy supplies constructor code, leaving panel null unless afterSuper
        // assigns it.
        this.panel = panel;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // p1 must be a Float or null; any other type, such as a Double, throws ClassCastException
        // here.
        return DraggablePostDetailPanel.dragPanel(panel, (Float) p1);
    }

}
