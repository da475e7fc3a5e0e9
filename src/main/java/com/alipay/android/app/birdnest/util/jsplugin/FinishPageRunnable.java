/*
 * Finishes the activity held by an InvokeOpenPagePlugin when run, then clears the transition
 * animation. InvokeOpenPagePlugin posts it to the activity's UI thread after starting a new page
 * with replacePage set, so the old page closes behind the new one. Each entry point first lets an
 * installed ChangeQuickRedirect take over the call.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Closes the plugin's activity without a transition animation.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class FinishPageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity is read from this plugin only when the runnable runs, not when it is built.
     */
    final InvokeOpenPagePlugin plugin;

    public FinishPageRunnable(InvokeOpenPagePlugin invokeOpenPagePlugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{invokeOpenPagePlugin});
            if (code != null) {
                // When a redirect supplies constructor code, the plugin comes from that code's
                // first field value instead of from the argument.
                this.plugin = (InvokeOpenPagePlugin) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = invokeOpenPagePlugin;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.plugin.activity.finish();
        // Passing zero for both the enter and exit animation turns the animation off. It is called
        // after finish() so that it applies to this closing transition.
        this.plugin.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // With bit 2 of the AOP flag set, only this exact class is routed through the DexAOP
        // proxy. Subclasses skip the proxy and run the body directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FinishPageRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FinishPageRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
