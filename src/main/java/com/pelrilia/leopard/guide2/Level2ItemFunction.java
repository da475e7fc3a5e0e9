/*
 * Function1 callback bound to one GuideLevel2Component. Invoking it casts the argument to
 * KeyboardItem and returns GuideLevel2Component.uploadRecommendItemClick for that component and
 * item. The constructor and invoke check the static redirect first.
 */
package com.pelrilia.leopard.guide2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Component;
import com.pelrilia.leopard.chat.model.KeyboardItem;

import kotlin.jvm.functions.Function1;

public final class Level2ItemFunction implements Function1 {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect patchRedirect;
    public GuideLevel2Component level2Component;

    public Level2ItemFunction(GuideLevel2Component level2Component) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{level2Component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.level2Component = level2Component;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // When the redirect supports id 1, its result stands in for the call and the component
            // is not touched.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a KeyboardItem throws ClassCastException here, while null
        // reaches the callee as null.
        return GuideLevel2Component.uploadRecommendItemClick(this.level2Component, (KeyboardItem) obj);
    }
}
