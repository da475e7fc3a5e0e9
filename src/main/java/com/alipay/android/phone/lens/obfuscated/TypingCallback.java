/*
 * Closes an audio UI part of an EmeraldEyesVideoContainer once a Typewriter reports a state change
 * that meets the conditions. The mode fixed at construction picks the target. Mode 0 hides the
 * audio card through setAudioCardVisible; any other mode resets the audio panel view and puts the
 * action layout into the normal state. Both branches require the container's amaGenerateState to
 * equal "success" and the first callback flag to be true.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer;
import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioActionLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class TypingCallback implements Typewriter.Callback {
    public static ChangeQuickRedirect redirectTarget;
    public final int mode;
    public final EmeraldEyesVideoContainer videoContainer;

    /**
     * A redirect ConstructorCode supplies mode from slot 0 and the container from slot 1. That
     * order is the reverse of the arguments.
     */
    public TypingCallback(EmeraldEyesVideoContainer container, int mode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.videoContainer = (EmeraldEyesVideoContainer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.videoContainer = container;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.Typewriter.Callback
    public final void onStateChanged(boolean isTyping, boolean isPending) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The proxy array holds the two flag values in slots 0 and 1, their boolean types in 2
            // and 3, and the void return type in 4.
            Object[] os = new Object[5];
            os[0] = isTyping;
            os[2] = boolean.class;
            os[1] = isPending;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        EmeraldEyesVideoContainer emeraldEyesVideoContainer = this.videoContainer;
        // Mode 0 returns at the end of this block whatever the outcome, so the panel branch below
        // never runs for it.
        if (this.mode == 0) {
            boolean debuggable = EmeraldEyesVideoContainer.debuggable;
            LogCatLog.d("EmeraldEyesVideoContainer", "onTyping, isAudioCardVisible=" + emeraldEyesVideoContainer.isAudioCardVisible() + ", mAmaGenerateState=" + emeraldEyesVideoContainer.amaGenerateState + ", finished=" + isTyping + ", empty=" + isPending);
            // TextUtils.equals is null-safe, so a null amaGenerateState simply fails the test. The
            // card is hidden only if it is visible, the state is exactly "success", and the first
            // flag is true; the log labels that flag "finished".
            if (emeraldEyesVideoContainer.isAudioCardVisible() && TextUtils.equals(emeraldEyesVideoContainer.amaGenerateState, "success") && isTyping) {
                emeraldEyesVideoContainer.setAudioCardVisible(false, true);
                return;
            }
            return;
        }
        boolean debuggable = EmeraldEyesVideoContainer.debuggable;
        View audioPanelView = emeraldEyesVideoContainer.audioPanelView;
        // A null or hidden panel skips the reset. The action
        // layout is set to "normal" only together with the panel reset.
        if (audioPanelView != null && audioPanelView.getVisibility() == View.VISIBLE && TextUtils.equals(emeraldEyesVideoContainer.amaGenerateState, "success") && isTyping) {
            // The panel is reset before the action layout changes, so the layout's "normal" state
            // never comes ahead of the panel reset.
            emeraldEyesVideoContainer.audioPanelView.reset(false);
            EmeraldEyesAudioActionLayout audioActionLayout = emeraldEyesVideoContainer.audioActionLayout;
            // A missing action layout still leaves the panel reset. Only the state update is
            // skipped.
            if (audioActionLayout != null) {
                audioActionLayout.setAudioAmaState("normal");
            }
        }
    }
}
