/*
 * Carries a deferred call to FunFactStarView.updateText, holding the text, ellipsize mode, maximum
 * lines, line width and animation flag until the task runs. run first lets an installed hot patch
 * replace it, then either hands off to the DexAOP run proxy when bit 2 of DexAOPCenter.sFlag is
 * set or calls the private body directly. __run_stub is a second entry to that same body that
 * skips the flag check. The public fields are read only when the body runs, so values changed
 * after construction are the ones the view receives.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Task for set text on FunFactStar.
 *
 */
public final class FunFactStarTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * FunFactStarView instance.
     */
    public FunFactStarView starView;

    /**
     * Text to display.
     */
    public String text;

    /**
     * Ellipsize mode.
     */
    public TextUtils.TruncateAt ellipsize;

    /**
     * Max lines.
     */
    public int maxLines;

    /**
     * Line width.
     */
    public int lineWidth;

    /**
     * Whether animated.
     */
    public boolean animated;

    /**
     * Constructor.
     *
     * @param starView FunFactStarView instance.
     * @param text Text to display.
     * @param ellipsize Ellipsize mode.
     * @param maxLines Max lines.
     * @param lineWidth Line width.
     * @param animated Whether animated.
     */
    public FunFactStarTask(FunFactStarView starView, String text, TextUtils.TruncateAt ellipsize, int maxLines, int lineWidth, boolean animated) {
        // With a ConstructorCode from a patch, only afterSuper runs and none of the six fields is
        // assigned by this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{starView, text, ellipsize, Integer.valueOf(maxLines), Integer.valueOf(lineWidth), Boolean.valueOf(animated)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.starView = starView;
        this.text = text;
        this.ellipsize = ellipsize;
        this.maxLines = maxLines;
        this.lineWidth = lineWidth;
        this.animated = animated;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each entry point has its own patch id, 1 for __run_stub, 2 for this body and 3 for run,
        // so a patch can replace any one of them.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        starView.updateText(text, ellipsize, maxLines, lineWidth, animated);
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
            // Bit 2 of the flag decides whether the DexAOP proxy receives this class and instance
            // in place of calling the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FunFactStarTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Anything thrown, checked or not, propagates unchanged rather than being wrapped.
            throw rethrow(t);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the caller's inferred type carry any throwable out without a
        // throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(t), and the method never returns normally.
        throw (T) thrown;
    }
}
