/*
 * A Kotlin Function1 bound to one MainActivity. When invoked with a ComponentBuilder, it returns
 * the result of MainActivity.configureBottomNaviComponent for that activity and builder. A hot
 * patch can supply the result first.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class MainActivityFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the unpatched constructor path only; a patched constructor leaves it null.
     */
    public MainActivity activity;

    public MainActivityFunction(MainActivity mainActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a ComponentBuilder throws ClassCastException here.
        return MainActivity.configureBottomNaviComponent(this.activity, (ComponentBuilder) obj);
    }
}
