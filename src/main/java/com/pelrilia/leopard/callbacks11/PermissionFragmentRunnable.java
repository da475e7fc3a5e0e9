/*
 * Wraps removal of a FlashAppAuthPlugin.PermissionFragment in a Runnable: the fragment captured at
 * construction is passed to PermissionFragment.removeFragment when the body runs. run honours the
 * static redirect, then dispatches through DexAOPEntry when sFlag & 2 is non-zero or runs the body
 * directly, and rethrows any Throwable unwrapped.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppAuthPlugin;

public final class PermissionFragmentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppAuthPlugin.PermissionFragment fragment;

    public PermissionFragmentRunnable(FlashAppAuthPlugin.PermissionFragment permissionFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On a non-null ConstructorCode, fragment stays null and removeFragment would later
            // receive null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{permissionFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = permissionFragment;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppAuthPlugin.PermissionFragment.removeFragment(this.fragment);
    }

    @Override
    public final void __run_stub() {
        // __run_stub is the stub interface's entry point; it checks the redirect with its own key
        // and then runs the same private body as run.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With sFlag 2 or 6 the AND is non-zero and DexAOPEntry receives this class and
            // instance; with 0 or 4 it is zero and the fragment is removed directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PermissionFragmentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
