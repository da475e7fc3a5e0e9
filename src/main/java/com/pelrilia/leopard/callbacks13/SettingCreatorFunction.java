/*
 * Kotlin Function1 that casts its argument to ComponentCreator and returns
 * SettingActivity.addComponents for the captured activity and that creator, unless a patch
 * redirect supplies the result.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.person.SettingActivity;

import kotlin.jvm.functions.Function1;

public final class SettingCreatorFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * First argument to addComponents; null if the redirect ended construction before the
     * assignment.
     */
    public SettingActivity activity;

    public SettingCreatorFunction(SettingActivity settingActivity) {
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
            // An argument that is not a ComponentCreator fails with ClassCastException; null is
            // passed on to addComponents.
            return SettingActivity.addComponents(this.activity, (ComponentCreator) obj);
        }
        // A supported result is returned without calling addComponents; otherwise the call below
        // runs exactly as in the unpatched path.
        PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return SettingActivity.addComponents(this.activity, (ComponentCreator) obj);
    }
}
