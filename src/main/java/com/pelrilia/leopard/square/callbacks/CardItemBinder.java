/*
 * A Function1 that forwards its argument to SquareListComponent.onContentCardClick. The argument
 * is cast to ContentCardItemVOPB and passed together with the captured component and view, and
 * invoke returns that call's result. A patch set in $redirectTarget can supply the result instead.
 */
package com.pelrilia.leopard.square.callbacks;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListComponent;

import kotlin.jvm.functions.Function1;

public final class CardItemBinder implements Function1 {
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public SquareListComponent component;
    /**
     * Passed as the second argument to onContentCardClick. It is not assigned if a patched
     * constructor returns early.
     */
    public View view;

    public CardItemBinder(SquareListComponent squareListComponent, View view) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{squareListComponent, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        component = squareListComponent;
        this.view = view;
    }

    @Override
    public final Object invoke(Object object) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(object, this, redirect, "1", Object.class, Object.class);
            if (patch.isSupported) {
                // The patch's result replaces the normal call, so onContentCardClick does not run.
                return patch.result;
            }
        }
        // An argument of any other type makes the cast throw ClassCastException. A null argument
        // passes the cast and reaches the handler as null.
        return SquareListComponent.onContentCardClick(component, view, (ContentCardItemVOPB) object);
    }
}
