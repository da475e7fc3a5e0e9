/*
 * Captures an agent, a Bundle and an Activity, then hands all three to
 * LeopardLauncherActivityAgent.launchTablauncherWithBundle when the TablauncherCallback fires. The
 * fields are filled once in the constructor unless a patch takes construction over. A supported
 * patch result for launchTablauncher suppresses the launch entirely.
 */
package com.pelrilia.leopard.routing;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.service.ext.security.TablauncherCallback;
import com.pelrilia.leopard.api.LeopardLauncherActivityAgent;

public final class LaunchTablauncherCallback implements TablauncherCallback {
    public static ChangeQuickRedirect patchRedirect;
    public LeopardLauncherActivityAgent agent;
    public Bundle bundle;
    public Activity activity;

    public LaunchTablauncherCallback(LeopardLauncherActivityAgent agent, Bundle bundle, Activity activity) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hotfix patch may take over the constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{agent, bundle, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.agent = agent;
        this.bundle = bundle;
        this.activity = activity;
    }

    @Override
    public void launchTablauncher() {
        ChangeQuickRedirect redirect = patchRedirect;
        // The proxy is asked with return type void.class, so only its isSupported flag matters:
        // true skips the default launch, while false or a null patchRedirect runs it with the
        // captured values.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            LeopardLauncherActivityAgent.launchTablauncherWithBundle(this.agent, this.bundle, this.activity);
        }
    }
}
