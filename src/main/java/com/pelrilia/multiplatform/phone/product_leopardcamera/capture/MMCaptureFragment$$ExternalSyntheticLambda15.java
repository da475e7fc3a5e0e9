/*
 * Runnable that binds an MMCaptureFragment to a smooth flag, a tab View and an action string, and
 * later passes all three to one fragment method. Capture happens once in the constructor; a patch
 * check guards each step, and run() picks the AOP entry or the direct body by flag bit 2.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda15 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment fragment;
    public /* synthetic */ boolean smooth;
    /**
     * Held as a strong reference, so the View stays reachable as long as this Runnable is.
     */
    public /* synthetic */ View tab;
    public /* synthetic */ String action;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda15(MMCaptureFragment fragment, boolean smooth, View tab, String action) {
        if (patchRedirect != null) {
            // The boolean is boxed for the patch; if constructor code comes back, fragment, tab
            // and action stay null and smooth stays false.
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment, Boolean.valueOf(smooth), tab, action});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.smooth = smooth;
        this.tab = tab;
        this.action = action;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // Arguments go as smooth, tab, action, and a null tab or action is passed on without a
            // check here.
            this.fragment._lambda$centerSelectedCategoryTab$12$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(this.smooth, this.tab, this.action);
        }
    }

    @Override
    public final void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Route the call through the AOP hook layer
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$$ExternalSyntheticLambda15.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
