/*
 * A Kotlin two-argument function that forwards a content card entity and an integer to
 * FlashAppSearchFragment.handleContentCard, together with the fragment given at construction, and
 * returns whatever that call returns. When the static instantRunRedirect is set, PatchProxy is
 * asked first, and its result replaces the normal one if it reports the call as handled.
 */
package com.pelrilia.leopard.flashApp.search.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.entity.SearchContentCardEntity;
import com.pelrilia.leopard.flashApp.search.fragment.FlashAppSearchFragment;

import kotlin.jvm.functions.Function2;

public final class ContentCardInvoker implements Function2 {
    public FlashAppSearchFragment fragment;
    // Hot-patch hook; when set, calls are routed through PatchProxy first
    public static ChangeQuickRedirect instantRunRedirect;

    public ContentCardInvoker(FlashAppSearchFragment flashAppSearchFragment) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppSearchFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = flashAppSearchFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object searchContentCardEntity, Object num) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Slots 0 and 1 carry the two arguments and slots 2 to 4 hold Object.class. They are
            // filled out of index order, which changes nothing because each slot is written once.
            Object[] args = new Object[5];
            args[0] = searchContentCardEntity;
            args[2] = Object.class;
            args[1] = num;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Both casts let null through but throw ClassCastException for another type, for example a
        // Long passed where an Integer is expected.
        return FlashAppSearchFragment.handleContentCard(this.fragment, (SearchContentCardEntity) searchContentCardEntity, (Integer) num);
    }

}
