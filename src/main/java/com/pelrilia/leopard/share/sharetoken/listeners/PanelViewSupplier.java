/*
 * No-argument Kotlin function that, when invoked, calls RewardPasswordPanelView.applyMaxWidth on
 * the panel view it holds and returns Unit. The constructor checks the static patch redirect under
 * id "0" and invoke() under id "1".
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelView;

import kotlin.jvm.functions.Function0;

public final class PanelViewSupplier implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public RewardPasswordPanelView panelView;

    public PanelViewSupplier(RewardPasswordPanelView panelView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panelView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panelView = panelView;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch supplies the return value itself, so applyMaxWidth is not called
            // and the result need not be Unit.
            if (result.isSupported) {
                return result.result;
            }
        }
        RewardPasswordPanelView.applyMaxWidth(this.panelView);
        // Unit.INSTANCE is the Kotlin value for a function that has no useful result.
        return kotlin.Unit.INSTANCE;
    }
}
