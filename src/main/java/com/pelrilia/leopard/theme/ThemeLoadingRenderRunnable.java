/*
 * Runnable that carries an activity, a bitmap and a frame layout, and when run hands all three to
 * ThemeSwitchLoadingActivity.showBitmap. The constructor stores the arguments only when the static
 * quickRedirect hook does not return a ConstructorCode. run, __run_stub and __run_stub_private
 * each first let PatchProxy take the call and return early if it reports support. run also routes
 * to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set.
 */
package com.pelrilia.leopard.theme;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.loading.ThemeSwitchLoadingActivity;

public final class ThemeLoadingRenderRunnable
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The three fields are public and not final, so values assigned after construction are what
     * showBitmap receives when the runnable executes.
     */
    public ThemeSwitchLoadingActivity activity;
    public Bitmap bitmap;
    public FrameLayout frameLayout;

    public ThemeLoadingRenderRunnable(ThemeSwitchLoadingActivity activity, Bitmap bitmap, FrameLayout frameLayout) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, bitmap, frameLayout});
            // Returning here skips the assignments below, so this constructor itself leaves
            // activity, bitmap and frameLayout null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.bitmap = bitmap;
        this.frameLayout = frameLayout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments are read from the fields at run time, not captured at construction.
        ThemeSwitchLoadingActivity.showBitmap(this.activity, this.bitmap, this.frameLayout);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ThemeLoadingRenderRunnable.class, this);
                return;
            }
            this.__run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
