/*
 * A Kotlin two-argument function that receives a List and a Boolean. It forwards them to
 * FlashAppSearchFragment.handleSearchResult, with the fragment and a Function0 both fixed at
 * construction, and returns that call's result. A set static instantRunRedirect is asked first
 * through PatchProxy, and a supported proxy result is returned in place of the fragment call.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchResultCallback implements Function2 {

    public FlashAppSearchFragment fragment;

    /**
     * Passed through to handleSearchResult untouched; this class never invokes it.
     */
    public Function0 provider;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public SearchResultCallback(FlashAppSearchFragment flashAppSearchFragment, Function0 function0) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppSearchFragment, function0});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = flashAppSearchFragment;
        this.provider = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object list, Object bool) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the list and the flag, and slots 2 to 4 hold Object.class. The
            // out-of-order writes do not matter because each slot is set once.
            Object[] args = new Object[5];
            args[0] = list;
            args[2] = Object.class;
            args[1] = bool;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The casts accept null but throw ClassCastException for other types, for example a Set in
        // place of the List.
        return FlashAppSearchFragment.handleSearchResult(this.fragment, this.provider, (List) list, (Boolean) bool);
    }
}
