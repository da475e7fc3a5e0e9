/*
 * Kotlin one-argument function that keeps a user info object and a source string. When invoked, it
 * passes both, together with its argument cast to Map, to FlashAppTurn2Helper.buildHomePageParams
 * and then returns Unit. A registered redirect may handle the call first and supply the returned
 * value instead.
 */
package com.pelrilia.leopard.flashturn;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper;
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HomePageUserFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public HomePageUserInfo userInfo;
    public String source;

    public HomePageUserFunction(HomePageUserInfo userInfo, String source) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userInfo, source});
            // A patch-supplied constructor body skips the assignments below, leaving both fields
            // null unless it sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.userInfo = userInfo;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-Map argument fails here with ClassCastException, while null passes the cast
        // unchanged.
        FlashAppTurn2Helper.buildHomePageParams(this.userInfo, this.source, (Map) obj);
        return kotlin.Unit.INSTANCE;
    }
}
