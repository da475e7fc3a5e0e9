/*
 * Wraps HomePageTitleBarLayoutV2.onTitleBarRelationChangeResult as a Kotlin four-argument function
 * bound to one title bar. invoke first offers the call to PatchProxy when the static
 * changeQuickRedirect is set and returns the proxied value if isSupported. Otherwise it casts its
 * arguments to a String, two FlashAppUserRelationType values and a Boolean, and returns the
 * handler's result.
 */
package com.pelrilia.leopard.homepage.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.homepage.HomePageTitleBarLayoutV2;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;

import kotlin.jvm.functions.Function4;

public final class HomePageTitleBarRelationFunction4 implements Function4 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public HomePageTitleBarLayoutV2 titleBar;

    public HomePageTitleBarRelationFunction4(HomePageTitleBarLayoutV2 titleBar) {
        // A returned ConstructorCode makes the constructor run afterSuper and return before
        // titleBar is assigned.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    @Override
    public final Object invoke(Object text, Object firstType, Object secondType, Object flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments, then their types, then the return type.
            Object[] args = new Object[9];
            args[0] = text;
            args[4] = Object.class;
            args[1] = firstType;
            args[5] = Object.class;
            args[2] = secondType;
            args[6] = Object.class;
            args[3] = flag;
            args[7] = Object.class;
            args[8] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each cast throws ClassCastException on a mismatched type; a null flag is passed on as a
        // null Boolean.
        return HomePageTitleBarLayoutV2.onTitleBarRelationChangeResult(titleBar, (String) text, (FlashAppUserRelationType) firstType, (FlashAppUserRelationType) secondType,
                (Boolean) flag);
    }
}
