/*
 * Runnable that calls FlashAppMyCreationActivity.dispatchShowInspectGuideIfNeeded with the anchor
 * view, activity, offset, location array and target view captured at construction. run either
 * routes through DexAOPEntry or calls __run_stub_private directly, depending on one bit of
 * DexAOPCenter.sFlag. __run_stub, from the stub interface, goes straight to __run_stub_private.
 * Each of these methods first offers the call to the patch redirect and stops if the patch handles
 * it.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class MyCreationLayoutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public FlashAppMyCreationActivity activity;
    public View anchorView;
    public int offset;
    /**
     * The array reference itself is stored, so changes made to the array before the runnable
     * executes are seen by the dispatch.
     */
    public int[] location;
    public View targetView;
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;

    public MyCreationLayoutRunnable(View anchorView, FlashAppMyCreationActivity flashAppMyCreationActivity, int offset, int[] location, View targetView) {
        if (patchRedirect != null) {
            // The int offset is boxed with Integer.valueOf to fit the proxy's Object array.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{anchorView, flashAppMyCreationActivity, Integer.valueOf(offset), location, targetView});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.anchorView = anchorView;
        this.activity = flashAppMyCreationActivity;
        this.offset = offset;
        this.location = location;
        this.targetView = targetView;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            FlashAppMyCreationActivity.dispatchShowInspectGuideIfNeeded(this.anchorView, this.activity, this.offset, this.location, this.targetView);
        }
    }

    @Override
    public void run() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
                // When the bit with value 2 is set, the run goes through DexAOPEntry. Otherwise
                // __run_stub_private is called right here, so the dispatch happens without the AOP
                // layer.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(MyCreationLayoutRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Rethrowing through rethrow keeps the original throwable type, checked or not, since
            // run declares no exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
