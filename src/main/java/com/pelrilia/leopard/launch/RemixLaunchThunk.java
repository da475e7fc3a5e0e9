/*
 * Defers RemixLauncher.launchRemix as a no-argument Kotlin function. The constructor captures a
 * RemixLaunchRequest and a FlashAppMyCreationNavigationTarget, and each invoke passes both to
 * launchRemix and returns its result. Nothing is cached, so invoking twice calls launchRemix twice
 * with the same pair.
 */
package com.pelrilia.leopard.launch;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigationTarget;

import kotlin.jvm.functions.Function0;

public final class RemixLaunchThunk implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RemixLauncher.RemixLaunchRequest request;
    public FlashAppMyCreationNavigationTarget target;

    public RemixLaunchThunk(RemixLauncher.RemixLaunchRequest request, FlashAppMyCreationNavigationTarget target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0",new Object[]{request, target});
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // If the redirect's ConstructorCode takes over, these assignments are skipped and both
        // fields stay null unless afterSuper sets them.
        this.request = request;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _lancet = PatchProxy.proxy(this,redirect,"1", Object.class);
            if (_lancet.isSupported) {
                return _lancet.result;
            }
        }
        // The fields are public and read here, so reassigning request or target before invoke
        // changes what is launched.
        return RemixLauncher.launchRemix(this.request, this.target);
    }
}
