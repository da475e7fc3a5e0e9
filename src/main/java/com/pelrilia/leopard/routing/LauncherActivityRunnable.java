/*
 * Defers LeopardLauncherActivityAgent.handleLauncherActivity for a captured agent and Activity
 * behind a Runnable. run() either sends itself through the DexAOPEntry interception entry or calls
 * runStubPrivate directly. __run_stub, from Runnable_run__stub, reaches the same private body.
 * Each of the three methods checks the static patchRedirect first under its own key.
 */
package com.pelrilia.leopard.routing;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.api.LeopardLauncherActivityAgent;

public final class LauncherActivityRunnable implements Runnable, Runnable_run__stub {
    public static ChangeQuickRedirect patchRedirect;
    public LeopardLauncherActivityAgent agent;
    public Activity activity;

    public LauncherActivityRunnable(LeopardLauncherActivityAgent agent, Activity activity) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hotfix patch may take over the constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{agent, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.agent = agent;
        this.activity = activity;
    }

    private final void runStubPrivate() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            LeopardLauncherActivityAgent.handleLauncherActivity(this.agent, this.activity);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            this.runStubPrivate();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                // Only bit 2 of DexAOPCenter.sFlag is tested. With sFlag 3, 3 & 2 is 2 and the
                // call goes through the interception entry with this class and instance; with
                // sFlag 1 the result is 0 and runStubPrivate runs directly.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(LauncherActivityRunnable.class, this);
                } else {
                    this.runStubPrivate();
                }
            }
        } catch (Throwable error) {
            // run() cannot declare checked exceptions, so anything thrown by the proxy, the
            // interception entry or the handler is passed on through sneakyThrow; the outer throw
            // only satisfies flow analysis, since sneakyThrow never returns.
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
