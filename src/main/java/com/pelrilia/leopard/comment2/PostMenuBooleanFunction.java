/*
 * Binds a PostMenuComponent into a Kotlin one-argument function that takes a Boolean and returns
 * the result of PostMenuComponent.applyBooleanFunction for the pair. A non-null patch redirect may
 * handle construction or invoke first.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostMenuComponent;

import kotlin.jvm.functions.Function1;

public final class PostMenuBooleanFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public PostMenuComponent postMenu;

    public PostMenuBooleanFunction(PostMenuComponent postMenu) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{postMenu});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.postMenu = postMenu;
    }

    @Override
    public Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // invoke uses patch id "1", while the constructor uses id "0".
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a Boolean or null, otherwise the cast throws ClassCastException;
        // null is passed on as null.
        return PostMenuComponent.applyBooleanFunction(this.postMenu, (Boolean) obj);
    }
}
