/*
 * Wraps SearchHistoryComponent.loadHistoryItems as a typed Function0<Object>, so a caller can ask
 * for the history items lazily, with the component bound at construction. The patch hook may
 * supply the returned value instead; otherwise the static method's result is passed back directly.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class HistorySupplierFunction implements Function0<Object> {
    // Hot-patch hook: when set, a loaded patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound component used on every invoke; it stays null if a patch handled the constructor.
     */
    public SearchHistoryComponent component;

    public HistorySupplierFunction(SearchHistoryComponent searchHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{searchHistoryComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = searchHistoryComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result short-circuits the call, and its value replaces what
            // loadHistoryItems would have returned.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return SearchHistoryComponent.loadHistoryItems(this.component);
    }
}
