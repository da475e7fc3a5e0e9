/*
 * Adapts a Kotlin one-argument callback to InputPanelComponent. When invoked with a selected
 * HomeCreateActionItem, it forwards the item and the panel captured at construction to
 * onHomeCreateActionItemSelected, then returns Unit. The constructor and invoke both check the
 * static changeQuickRedirect hook through PatchProxy first, and either one may let that hook
 * answer instead of running its own body.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class HomeCreateActionFunction implements kotlin.jvm.functions.Function1 {

    /**
     * Panel captured at construction and handed to every invoke. The constructor leaves it
     * unassigned when it returns through the patch branch.
     */
    public InputPanelComponent panel;

    /**
     * Static hook shared by all instances. While it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    
    public HomeCreateActionFunction(InputPanelComponent panel) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{panel});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    public final java.lang.Object invoke(java.lang.Object p1) {
        if (changeQuickRedirect != null) {
            // Key "1" identifies invoke to PatchProxy. When the result reports isSupported, that
            // result is returned as-is and the panel is never called.
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a HomeCreateActionItem.
        // A null argument passes the cast unchanged.
        com.pelrilia.leopard.chat.input.InputPanelComponent.onHomeCreateActionItemSelected(this.panel, (com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionItem) p1);
        return kotlin.Unit.INSTANCE;
    }
}
