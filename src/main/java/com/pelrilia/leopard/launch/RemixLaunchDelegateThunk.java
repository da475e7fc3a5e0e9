/*
 * Wraps a caller-supplied Kotlin function so that invoke hands it, without invoking it, to the
 * static RemixLauncher.runNow and returns runNow's result.
 */
package com.pelrilia.leopard.launch;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher;

import kotlin.jvm.functions.Function0;

public final class RemixLaunchDelegateThunk implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 action;

    public RemixLaunchDelegateThunk(Function0 action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0",new Object[]{action});
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // The action is stored as given; a null action is kept and reaches runNow only when invoke
        // is called.
        this.action = action;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only this instance and the Object return type go to the proxy, since invoke takes no
            // arguments.
            PatchProxyResult _lancet = PatchProxy.proxy(this,redirect,"1", Object.class);
            if (_lancet.isSupported) {
                return _lancet.result;
            }
        }
        // action itself is not called here; whether and when it runs depends on
        // RemixLauncher.runNow.
        return RemixLauncher.runNow(this.action);
    }
}
