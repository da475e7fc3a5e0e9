/*
 * One-argument Kotlin function bound to a PraiseListComponent. It casts its argument to
 * IFlashAppMorePopMenu and returns PraiseListComponent.onPopMenuDismissed for that component and
 * menu. The component is captured once in the constructor. A non-null static quickRedirect lets
 * PatchProxy replace either the constructor or invoke.
 */
package com.pelrilia.leopard.praise;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseListComponent;

import kotlin.jvm.functions.Function1;

public final class PraiseListMoreMenuCallback implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public PraiseListComponent listComponent;

    public PraiseListMoreMenuCallback(PraiseListComponent praiseListComponent) {
        if (quickRedirect != null) {
            // When a code object is returned, listComponent is not assigned here and stays null
            // unless afterSuper sets it.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{praiseListComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = praiseListComponent;
    }

    @Override
    public final Object invoke(Object popMenu) {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(popMenu, this, quickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Any argument that is not an IFlashAppMorePopMenu or null throws ClassCastException.
        return PraiseListComponent.onPopMenuDismissed(this.listComponent, (IFlashAppMorePopMenu) popMenu);
    }
}
