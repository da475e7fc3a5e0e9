/*
 * Defers ScreenUtil.switchScreenOnStatic for a given Activity and immersive flag until run is
 * called, so the work can be posted to a Handler or view queue. run calls runStubPrivate directly
 * unless bit value 2 of DexAOPCenter.sFlag is set. In that case, DexAOPEntry receives the class
 * and this instance instead. __run_stub, from Runnable_run__stub, also leads to runStubPrivate.
 * Every method first checks the static redirectTarget and stops if PatchProxy handles the call.
 */
package com.pelrilia.leopard.capture;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.ScreenUtil;

public final class ScreenRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public Activity activity;
    public boolean immersive;

    public ScreenRunnable(Activity activity, boolean immersive) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, Boolean.valueOf(immersive)});
            if (proxy != null) {
                proxy.afterSuper(this);
                // When the proxy builds the object, activity stays null and immersive stays false.
                return;
            }
        }
        this.activity = activity;
        this.immersive = immersive;
    }

    private final void runStubPrivate() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            ScreenUtil.switchScreenOnStatic(this.activity, this.immersive);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            runStubPrivate();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // For example, sFlag 3 gives 3 & 2 = 2, so the DexAOP route is taken. sFlag 1 gives 0,
            // so the screen call runs directly.
            if ((DexAOPCenter.sFlag & 2) == 0) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScreenRunnable.class, this);
            }
        }
    }
}
