/*
 * Stateless Kotlin Function1 that casts its argument to ComponentBuilder and returns
 * SettingActivity.addUserProfileComponent of it, or a patch result when the redirect supports the
 * call.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.person.SettingActivity;

import kotlin.jvm.functions.Function1;

public final class SettingBuilderFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public SettingBuilderFunction() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null) {
            // Unlike SettingActivityBuilderFunction, no activity is passed; the builder is the
            // only input.
            return SettingActivity.addUserProfileComponent((ComponentBuilder) obj);
        }
        // The argument goes to the proxy uncast, so ClassCastException can only arise on the
        // unredirected or unsupported paths.
        PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Same cast and call as the path without a redirect.
        return SettingActivity.addUserProfileComponent((ComponentBuilder) obj);
    }
}
