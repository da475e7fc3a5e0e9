/*
 * Runnable that finishes the Activity held by an InvokeExitPlugin, reading the plugin's activity
 * field when it runs rather than when it is built. run() first offers the call to the hot-patch
 * redirect. When bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class, it hands
 * itself to DexAOPEntry's Runnable proxy instead. Otherwise it calls __run_stub_private, which
 * does the actual finish; __run_stub is the stub entry point that also ends there.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokeExitPlugin$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Hot-patch hook shared by all instances. While it is null every method runs its own body;
     * otherwise PatchProxy may take over a call picked by its string code: "0" constructor, "1"
     * __run_stub, "2" the private body, "3" run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plugin whose activity is read at run time, so an activity set after this task is built is
     * still seen.
     */
    final InvokeExitPlugin plugin;

    public InvokeExitPlugin$1(InvokeExitPlugin invokeExitPlugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patched constructor supplies the field value itself and returns early, skipping
            // the plain assignment below.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{invokeExitPlugin});
            if (constructorCode != null) {
                this.plugin = (InvokeExitPlugin) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.plugin = invokeExitPlugin;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Activity activity = this.plugin.activity;
        // A null activity makes the run a no-op instead of throwing.
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // lets the AOP layer intercept the run when enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == InvokeExitPlugin$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InvokeExitPlugin$1.class, this);
                return;
            }
            // Reached when no patch handles the call and either the AOP flag is off or the object
            // is a subclass.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws any Throwable, checked or not, without wrapping, because the unchecked generic cast
     * satisfies the compiler; the RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
