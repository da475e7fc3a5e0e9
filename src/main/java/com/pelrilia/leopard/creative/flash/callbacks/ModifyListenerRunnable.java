/*
 * Runnable that replays a modify event on SelectMyCreativeFlashAppActivity by calling
 * SelectMyCreativeFlashAppActivity$modifyListener$1.dispatchModify with eight captured values. The
 * constructor stores the activity, three strings, a description, a position, a count and a
 * selected flag. run checks changeQuickRedirect first. When bit 2 of DexAOPCenter.sFlag is set, it
 * routes through DexAOPEntry's Runnable proxy; otherwise it calls the private body directly.
 * __run_stub reaches the same body after its own redirect check.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity;
import com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity$modifyListener$1;

public final class ModifyListenerRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public SelectMyCreativeFlashAppActivity activity;
    /**
     * Count is stored as an int and forwarded unchanged; it is not range-checked here.
     */
    public int count;
    public String description;
    public int position;
    public String primaryText;
    public String secondaryText;
    public boolean selected;
    public String tag;

    public ModifyListenerRunnable(SelectMyCreativeFlashAppActivity activity, String primaryText, String secondaryText, String tag, String description, int position, int count, boolean selected) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two ints and the boolean are boxed so that all eight arguments fit the Object
            // array in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{activity, primaryText, secondaryText, tag, description, Integer.valueOf(position), Integer.valueOf(count), Boolean.valueOf(selected)});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips all eight assignments below.
                return;
            }
        }
        this.activity = activity;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tag = tag;
        this.description = description;
        this.position = position;
        this.count = count;
        this.selected = selected;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments go out in constructor order, not field declaration order; keep the
        // constructor, this call and the proxy array in step when adding a parameter.
        SelectMyCreativeFlashAppActivity$modifyListener$1.dispatchModify(this.activity, this.primaryText, this.secondaryText, this.tag, this.description, this.position, this.count, this.selected);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Go through the AOP proxy only when runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // With sFlag 3, 3 & 2 gives 2 and the proxy path is taken; with sFlag 1 the result is
            // 0 and the body below runs.
            DexAOPEntry.java_lang_Runnable_run_proxy(ModifyListenerRunnable.class, this);
            return;
        }
        // The direct path bypasses __run_stub, so its redirect id is never consulted here.
        __run_stub_private();
    }
}
