/*
 * Resizes a view of a WorldModelFragment to the largest size that fits inside its parent while
 * keeping a 480 by 832 shape, swapped to 832 by 480 when the fragment is not portrait. Mode 0
 * sizes mRenderPlaceholder, and any other mode sizes mOverlayContainer. Each branch logs a warning
 * and stops if the view or its parent is missing, or if the parent has no positive size. run
 * checks the patch hook and then either routes through the AOP run proxy when bit value 2 of
 * DexAOPCenter.sFlag is set or calls the private body; __run_stub is a second entry. Because the
 * body reads the parent's current size, it only resizes once the parent has been laid out.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelFragment;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class WorldModelLayoutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    /**
     * Its mRenderPlaceholder, mOverlayContainer and mIsPortrait fields are read directly, so their
     * values at run time decide the outcome.
     */
    public final WorldModelFragment fragment;

    public WorldModelLayoutRunnable(WorldModelFragment fragment, int mode) {
        // A hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.fragment = (WorldModelFragment) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        int baseWidth;
        int baseHeight;
        int availableWidth;
        int availableHeight;
        float w;
        float h;
        String msg;
        // Scales the view to fit its parent, keeping the 480x832 aspect ratio
        switch (mode) {
            case 0:
                // The view is checked first so getParent is never called on null; either missing
                // link leaves msg set for the warning after the if.
                if (fragment.mRenderPlaceholder == null || fragment.mRenderPlaceholder.getParent() == null) {
                    msg = "setupRenderPlaceholder, mRenderPlaceholder or parent is null";
                } else {
                    // getParent returns a ViewParent, so the cast to View is needed to read the
                    // parent's width and height.
                    View container = (View) fragment.mRenderPlaceholder.getParent();
                    availableWidth = container.getWidth();
                    availableHeight = container.getHeight();
                    // A parent still at 0 before layout lands here; returning early keeps the
                    // scale from collapsing to zero.
                    if (availableWidth <= 0 || availableHeight <= 0) {
                        LogCatLog.w("WorldModelFragment", "setupRenderPlaceholder, invalid parent size: " + availableWidth + "x" + availableHeight);
                        return;
                    }
                    baseWidth = fragment.mIsPortrait ? 480 : 832;
                    baseHeight = fragment.mIsPortrait ? 832 : 480;
                    // The smaller ratio wins so both sides fit. Portrait in a 1080x1920 parent
                    // gives 1080/480 = 2.25 and 1920/832 ≈ 2.31, so the scale is 2.25 and the view
                    // becomes 1080x1872, leaving 48 pixels of height free.
                    float scale = Math.min(availableWidth / (float) baseWidth, availableHeight / (float) baseHeight);
                    w = (float) baseWidth * scale;
                    h = (float) baseHeight * scale;
                    ViewGroup.LayoutParams lp = fragment.mRenderPlaceholder.getLayoutParams();
                    // Casting truncates toward zero, so fractional pixels are dropped rather than
                    // rounded.
                    lp.width = (int) w;
                    lp.height = (int) h;
                    // setLayoutParams requests a new layout; only changing the fields of lp would
                    // not.
                    fragment.mRenderPlaceholder.setLayoutParams(lp);
                    LogCatLog.d("WorldModelFragment", "setupRenderPlaceholder, parentWidth=" + availableWidth + ", parentHeight=" + availableHeight + ", lp.width=" + lp.width + ", lp.height=" + lp.height);
                    return;
                }
                // Reached only when the view or its parent is missing, and the view keeps its old
                // size.
                LogCatLog.w("WorldModelFragment", msg);
                break;
            // Any mode other than 0, for example 1, applies the same sizing to mOverlayContainer
            // with its own log text.
            default:
                if (fragment.mOverlayContainer == null || fragment.mOverlayContainer.getParent() == null) {
                    msg = "setupOverlayContainer, mOverlayContainer or parent is null";
                } else {
                    View container = (View) fragment.mOverlayContainer.getParent();
                    availableWidth = container.getWidth();
                    availableHeight = container.getHeight();
                    if (availableWidth <= 0 || availableHeight <= 0) {
                        LogCatLog.w("WorldModelFragment", "setupOverlayContainer, invalid parent size: " + availableWidth + "x" + availableHeight);
                        return;
                    }
                    baseWidth = fragment.mIsPortrait ? 480 : 832;
                    baseHeight = fragment.mIsPortrait ? 832 : 480;
                    // Landscape in a 1920x1080 parent gives 1920/832 ≈ 2.31 and 1080/480 = 2.25,
                    // so the scale is 2.25 and the container becomes 1872x1080.
                    float scale = Math.min(availableWidth / (float) baseWidth, availableHeight / (float) baseHeight);
                    w = (float) baseWidth * scale;
                    h = (float) baseHeight * scale;
                    ViewGroup.LayoutParams lp = fragment.mOverlayContainer.getLayoutParams();
                    lp.width = (int) w;
                    lp.height = (int) h;
                    fragment.mOverlayContainer.setLayoutParams(lp);
                    LogCatLog.d("WorldModelFragment", "setupOverlayContainer, parentWidth=" + availableWidth + ", parentHeight=" + availableHeight + ", lp.width=" + lp.width + ", lp.height=" + lp.height);
                    return;
                }
                LogCatLog.w("WorldModelFragment", msg);
                break;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This entry skips the sFlag check and always reaches the body unless the patch
        // intercepts.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The body is not called here; run returns right after handing the class and this
                // instance to the proxy.
                DexAOPEntry.java_lang_Runnable_run_proxy(WorldModelLayoutRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from the patch, the proxy or the layout code leave run unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
