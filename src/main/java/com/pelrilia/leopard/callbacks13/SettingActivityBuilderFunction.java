/*
 * Kotlin Function1 that casts its argument to ComponentBuilder and returns
 * SettingActivity.addEnterListComponent for the activity captured at construction and that
 * builder, unless a patch redirect supplies the result.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.person.SettingActivity;

import kotlin.jvm.functions.Function1;

public final class SettingActivityBuilderFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * First argument to addEnterListComponent; left null when the redirect completes construction.
     */
    public SettingActivity activity;

    public SettingActivityBuilderFunction(SettingActivity settingActivity) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{settingActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null) {
            // Arguments that are not a ComponentBuilder throw ClassCastException before the
            // activity call; null passes through.
            return SettingActivity.addEnterListComponent(this.activity, (ComponentBuilder) obj);
        }
        // Only the argument and this instance go to the proxy; the stored activity is reachable
        // through the public field on this.
        PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return SettingActivity.addEnterListComponent(this.activity, (ComponentBuilder) obj);
    }
}
