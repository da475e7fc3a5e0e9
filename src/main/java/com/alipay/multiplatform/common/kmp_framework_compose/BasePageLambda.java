/*
 * Defers fetching a page's helper. It stores one BasePage and, each time it is invoked as a
 * no-argument Kotlin function, returns BasePage.getPageHelper for that page, so the lookup happens
 * at call time rather than at construction.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.framework.BasePage;

import kotlin.jvm.functions.Function0;

public final class BasePageLambda implements Function0 {
    public BasePage page;
    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect $redirectTarget$;
    public BasePageLambda(BasePage page) {
        ChangeQuickRedirect redirect = $redirectTarget$;
        // An early return after afterSuper leaves page null, and invoke then passes that null on.
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{page});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.page = page;
    }
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget$;
        if (redirect != null) {
            // A supported proxy result bypasses the helper lookup.
            PatchProxyResult war = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (war.isSupported) {
                return war.result;
            }
        }
        return BasePage.getPageHelper(this.page);
    }
}
