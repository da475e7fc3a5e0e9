/*
 * Receives the view produced by an asynchronous layout inflation and hands it to an
 * ImaginationModeContainer through one of three static attach helpers. An integer mode set at
 * construction decides which helper runs. The patch hook is checked first, and it can take over
 * the whole callback.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ImaginationInflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 attaches a loading view, 1 an audio action view, and every other value a switcher.
     */
    public final int mode;
    public final ImaginationModeContainer container;

    public ImaginationInflateListener(ImaginationModeContainer container, int mode) {
        // A hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.container = (ImaginationModeContainer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onInflateFinished(View view, int resid, ViewGroup parent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The callback arguments are packed with their parameter types and the void return
            // type for the patch call.
            Object[] args = new Object[]{view, resid, parent, View.class, int.class, ViewGroup.class, void.class};
            // A supported patch result ends the callback, so the inflated view is not attached by
            // this code.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        switch (mode) {
            case 0:
                ImaginationModeContainer.attachLoadingView(container, view);
                break;
            case 1:
                ImaginationModeContainer.attachAudioActionView(container, view);
                break;
            // Any mode other than 0 or 1 lands here, so both mode 2 and mode -1 attach a switcher.
            default:
                ImaginationModeContainer.attachSwitcher(container, view);
                break;
        }
    }
}
