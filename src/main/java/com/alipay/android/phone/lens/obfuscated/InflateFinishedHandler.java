/*
 * Receives a view from async layout inflation and passes it to EmeraldEyesVideoContainer4 together
 * with the stored container and Runnable. Mode 0 routes it to the audio panel handler, and any
 * other value to the audio panel action handler. The static quickRedirect hook can take over
 * construction or the callback.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class InflateFinishedHandler implements AsyncLayoutInflater.OnInflateFinishedListener {
    /**
     * Declared as Runnable, while the normal constructor path only ever stores a
     * ContainerActionRunnable here.
     */
    public final Runnable callback;
    public final EmeraldEyesVideoContainer4 container;
    public final int mode;
    public static ChangeQuickRedirect quickRedirect;

    public InflateFinishedHandler(EmeraldEyesVideoContainer4 container, ContainerActionRunnable containerActionRunnable, int mode) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // On the patched path, the field values come from indices 0 to 2 in the order mode,
            // container, callback.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, containerActionRunnable, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesVideoContainer4) code.getFieldValue(1);
                this.callback = (Runnable) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.container = container;
        this.callback = containerActionRunnable;
    }

    @Override // com.alipay.android.phone.lens.utils.AsyncLayoutInflater.OnInflateFinishedListener
    public final void onInflateFinished(View view, int resid, ViewGroup viewGroup) {
        // Only the inflated view is forwarded. The resid and parent arguments are used only for
        // the patch check.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{view, Integer.valueOf(resid), viewGroup, View.class, int.class, ViewGroup.class, void.class}, this, quickRedirect, "1").isSupported) {
            if (this.mode != 0) {
                EmeraldEyesVideoContainer4.onAudioPanelActionViewInflated(this.container, this.callback, view);
            } else {
                EmeraldEyesVideoContainer4.onAudioPanelViewInflated(this.container, this.callback, view);
            }
        }
    }
}
