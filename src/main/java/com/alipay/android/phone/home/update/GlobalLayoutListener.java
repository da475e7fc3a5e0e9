/*
 * Waits for a layout pass of the owner's RecyclerView, then schedules the owner's
 * selectionRunnable 1800 ms later if animations are enabled. On the first callback that finds a
 * non-null recyclerView, it unregisters itself from that view's observer. onGlobalLayout offers
 * the call to PatchProxy first. A subclass instance then runs the private handler directly, and an
 * exact instance goes through DexAOPEntry.
 */
package com.alipay.android.phone.home.update;

import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 布局就绪监听
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The dialog providing the RecyclerView, the animation flag and the runnable to post.
     */
    public final UpdateGuideDialog owner;

    public GlobalLayoutListener(UpdateGuideDialog owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (UpdateGuideDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // With a null recyclerView, nothing is removed or posted on this callback.
        if (owner.recyclerView != null) {
            // The listener is removed before posting, so repeated layout passes cannot post the
            // runnable again through this registration.
            owner.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (owner.animationEnabled) {
                // The delay runs on the RecyclerView's message queue, counted from this layout
                // pass. When animationEnabled is false, the listener is still removed but nothing
                // is scheduled.
                owner.recyclerView.postDelayed(owner.selectionRunnable, 1800L);
            }
        }
    }

    @Override
    public void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override
    public void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only an exact GlobalLayoutListener goes through the DexAOPEntry proxy. Subclasses
            // run the handler directly.
            if (getClass() != GlobalLayoutListener.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(GlobalLayoutListener.class,
                    this);
        } catch (Throwable thrown) {
            // Rethrows whatever the handler or proxy threw, without wrapping it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
