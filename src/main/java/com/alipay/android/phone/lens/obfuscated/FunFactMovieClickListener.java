/*
 * Click handler that toggles the max-lines state of one of the three movie views in a
 * FunFactMovieContainer, chosen by mode. onClick never calls the toggle body itself: after its
 * redirect check it always hands the click to DexAOPEntry's OnClickListener proxy. __onClick_stub
 * and the private body perform the toggle.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactMovieContainer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FunFactMovieClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final FunFactMovieContainer movieContainer;

    public FunFactMovieClickListener(FunFactMovieContainer movieContainer, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // In the redirect path, the fields come from the ConstructorCode's values, with mode
            // at index 0 and movieContainer at index 1.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{movieContainer, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.movieContainer = (FunFactMovieContainer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.movieContainer = movieContainer;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Mode mapping: 0 toggles movieViewFirst, 1 toggles movieViewSecond, and any other value,
        // such as 2 or -1, toggles movieViewThird. The view parameter is not used.
        if (this.mode == 0) {
            movieContainer.movieViewFirst.toggleMaxLines();
        } else if (this.mode != 1) {
            movieContainer.movieViewThird.toggleMaxLines();
        } else {
            movieContainer.movieViewSecond.toggleMaxLines();
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable classes, this method has no DexAOPCenter.sFlag check, so the
            // proxy is always used.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FunFactMovieClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, including checked ones, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
