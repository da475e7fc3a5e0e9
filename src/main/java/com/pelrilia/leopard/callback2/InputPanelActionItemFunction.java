/*
 * Kotlin one-argument callback that casts its argument to HomeCreateActionItem and passes it,
 * along with the InputPanelComponent captured at construction, to
 * InputPanelComponent.showHomeCreateEntryPanelForThumb4, then returns Unit. Both the constructor
 * and invoke first read the static changeQuickRedirect and can be cut short through PatchProxy.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionItem;

import kotlin.jvm.functions.Function1;

public final class InputPanelActionItemFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelActionItemFunction(InputPanelComponent inputPanel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a redirect is set and PatchProxy returns a ConstructorCode, afterSuper(this)
            // runs and the field assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanel;
    }

    @Override
    public final Object invoke(Object _it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument and this are passed to PatchProxy under id "1"; if it reports
            // isSupported, its result is returned in place of Unit.
            PatchProxyResult result = PatchProxy.proxy(_it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a HomeCreateActionItem;
        // a null argument passes the cast.
        InputPanelComponent.showHomeCreateEntryPanelForThumb4(this.inputPanel, (HomeCreateActionItem) _it);
        return kotlin.Unit.INSTANCE;
    }
}
