/*
 * Function1 that tests a DataItem against both a key and an extra string by calling
 * PagerSnapSquareListComponent.matchesKeyAndExtra. PatchProxy can supply the answer first when
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem;

import kotlin.jvm.functions.Function1;

public final class PagerSnapDataFunction implements Function1 {
    /**
     * Second constructor argument; passed to matchesKeyAndExtra after key.
     */
    public String extra;
    public String key;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PagerSnapDataFunction(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Both strings go to PatchProxy in constructor order; if constructor code comes back,
            // key and extra both stay null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{str, str2});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // The first string becomes key and the second extra, the same order invoke passes them on
        // in.
        this.key = str;
        this.extra = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect2, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                // A supported result is returned unchanged and the match is not computed.
                return proxy.result;
            }
        }
        // Casting to DataItem means any other argument type fails with ClassCastException.
        return PagerSnapSquareListComponent.matchesKeyAndExtra(this.key, this.extra, (DataItem) obj);
    }
}
