/*
 * Runnable that, when run, calls HtmlItemViewDelegate.saveSnapshot with the view holder, HtmlItem
 * and text captured at construction. The constructor and each run method check the static
 * patchRedirect and return early when PatchProxy marks the call as supported. run then either
 * hands this instance to DexAOPEntry or calls the private body directly, and rethrows any
 * throwable unchanged.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

public final class HtmlItemRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public HtmlItem item;
    /**
     * Stored as given; null is not rejected here and reaches saveSnapshot as is.
     */
    public String text;
    public HtmlItemViewDelegate.ViewHolder viewHolder;

    public HtmlItemRunnable(HtmlItemViewDelegate.ViewHolder viewHolder, HtmlItem htmlItem, String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, htmlItem, str});
            if (code != null) {
                code.afterSuper(this);
                // Once the proxy's constructor code is applied, none of viewHolder, item or text
                // is assigned by this constructor.
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.item = htmlItem;
        this.text = str;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        HtmlItemViewDelegate.saveSnapshot(this.viewHolder, this.item, this.text);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        // This is the same body as run's direct path, reached after a separate check under key
        // "1".
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Bit value 2 decides: with sFlag 2 the call routes through DexAOPEntry with this
            // class and instance, and with sFlag 0 saveSnapshot runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlItemRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
