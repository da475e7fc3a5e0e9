/*
 * Runnable that keeps one PostContentComponent and passes it to PostContentComponent.S0 when run.
 * quickRedirect is checked first everywhere. An unpatched run then goes to DexAOPEntry if the 2
 * bit of DexAOPCenter.sFlag is set, and to the private body if not, the same body __run_stub
 * calls.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;

public final class PostContentRefreshTask implements Runnable_run__stub, Runnable {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public PostContentComponent component;

    public PostContentRefreshTask(PostContentComponent component) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        // Checked again even when reached from run or __run_stub, since a patch may claim only
        // this body under its own id while leaving the outer entries unpatched.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PostContentComponent.S0(this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // sFlag is read on each run, so a change to it between runs switches the path even for
        // tasks already created.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PostContentRefreshTask.class, this);
        } else {
            __run_stub_private();
        }
    }
}
