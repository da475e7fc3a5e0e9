/*
 * Forwards a SwipeRefreshLayout pull-to-refresh to the static handleRefresh of one of two UI
 * components, chosen by type.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.component.api.UIComponent;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

public final class LiveCallRefreshAction implements OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    /**
     * Typed only as UIComponent, but onRefresh casts it to the class that type requires. A
     * mismatched pair therefore fails with ClassCastException on the first refresh, not at
     * construction.
     */
    public final UIComponent component;

    public LiveCallRefreshAction(UIComponent component, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.component = (UIComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.component = component;
    }

    @Override
    public final void onRefresh() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Type 0 expects a LiveCallHistoryComponent; every other value expects a
        // LiveCallSubtitleChatComponent.
        switch (this.type) {
            case 0:
                LiveCallHistoryComponent.handleRefresh((LiveCallHistoryComponent) this.component);
                return;
            default:
                LiveCallSubtitleChatComponent.handleRefresh((LiveCallSubtitleChatComponent) this.component);
                return;
        }
    }
}
