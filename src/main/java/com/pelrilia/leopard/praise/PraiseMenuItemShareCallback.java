/*
 * One-argument Kotlin function bound to a PraiseListComponent and an item id string. It casts its
 * argument to Boolean and returns PraiseListComponent.onContentFavoriteResult for the captured
 * component, id and flag. Both values come from the constructor and do not change afterwards. A
 * non-null static quickRedirect lets PatchProxy replace either the constructor or invoke.
 */
package com.pelrilia.leopard.praise;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraiseListComponent;

import kotlin.jvm.functions.Function1;

public final class PraiseMenuItemShareCallback implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public PraiseListComponent listComponent;
    public String itemId;

    public PraiseMenuItemShareCallback(PraiseListComponent praiseListComponent, String itemId) {
        if (quickRedirect != null) {
            // A returned code object ends construction after afterSuper, so neither field is set
            // here.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{praiseListComponent, itemId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = praiseListComponent;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object flag) {
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(flag, this, quickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-Boolean argument throws ClassCastException, while null passes the cast unchanged.
        return PraiseListComponent.onContentFavoriteResult(this.listComponent, this.itemId, (Boolean) flag);
    }
}
