/*
 * Stores a launcher agent, a target name, a boolean flag, a Bundle and an Activity. When its
 * TablauncherCallback fires, it passes them in that order to
 * LeopardLauncherActivityAgent.launchTablauncherWithTarget. Nothing is computed here; the callback
 * only defers the call until launchTablauncher runs.
 */
package com.pelrilia.leopard.routing;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.service.ext.security.TablauncherCallback;
import com.pelrilia.leopard.api.LeopardLauncherActivityAgent;

public final class LaunchTablauncherWithFlagCallback implements TablauncherCallback {
    public static ChangeQuickRedirect patchRedirect;
    public LeopardLauncherActivityAgent agent;
    public String name;
    public boolean flag;
    public Bundle bundle;
    public Activity activity;

    public LaunchTablauncherWithFlagCallback(LeopardLauncherActivityAgent agent, String name, boolean flag, Bundle bundle, Activity activity) {
        ChangeQuickRedirect redirect = patchRedirect;
        // Constructor arguments reach the proxy as one Object array, so flag is boxed with
        // Boolean.valueOf; when a ConstructorCode comes back, afterSuper runs and none of the five
        // fields is assigned here.
        if (redirect != null) {
            // A hotfix patch may take over the constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{agent, name, Boolean.valueOf(flag), bundle, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.agent = agent;
        this.name = name;
        this.flag = flag;
        this.bundle = bundle;
        this.activity = activity;
    }

    @Override
    public void launchTablauncher() {
        ChangeQuickRedirect redirect = patchRedirect;
        // A supported patch result replaces the launch; otherwise the fields are used exactly as
        // the constructor stored them.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            LeopardLauncherActivityAgent.launchTablauncherWithTarget(this.agent, this.name, this.flag, this.bundle, this.activity);
        }
    }
}
