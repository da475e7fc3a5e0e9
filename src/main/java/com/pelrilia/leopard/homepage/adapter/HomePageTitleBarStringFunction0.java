/*
 * Wraps HomePageTitleBarLayoutV2.getTitleBarString as a Kotlin no-argument function that is bound
 * to one title bar and one String at construction. invoke consults PatchProxy when the static
 * changeQuickRedirect is set, returns the proxied result if isSupported, and otherwise returns
 * what getTitleBarString gives for the stored pair.
 */
package com.pelrilia.leopard.homepage.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.homepage.HomePageTitleBarLayoutV2;

import kotlin.jvm.functions.Function0;

public final class HomePageTitleBarStringFunction0 implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public HomePageTitleBarLayoutV2 titleBar;
    public String text;

    public HomePageTitleBarStringFunction0(HomePageTitleBarLayoutV2 titleBar, String text) {
        // A ConstructorCode from PatchProxy makes the constructor run afterSuper and return with
        // titleBar and text unassigned.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no arguments, only this instance, the key and the return type are passed.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Uses the values fixed at construction, so each call reads whatever titleBar and text
        // hold at that moment.
        return HomePageTitleBarLayoutV2.getTitleBarString(titleBar, text);
    }
}
