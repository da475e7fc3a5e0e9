/*
 * Bridges stream-text animation events to the audio panel view held in panelView. Completion and
 * text updates both post an AudioPanelScrollTask to the panel's content view unless auto-scroll is
 * paused. Completion also reports a state change to the panel's typewriter callback when the
 * typewriter has not been stopped. Interruption and animation-finished events only consult the
 * proxy. Every method first checks the static changeQuickRedirect; when it is set and PatchProxy
 * reports the call as supported, the method returns before its own body runs.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.Spanned;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener;

public final class AudioPanelStreamListener implements OnStreamTextAnimationListener {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body
     * unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The panel whose typeCallback, typewriterStopped, contentView and autoScrollPaused values are
     * read on each event; it is assigned once in the constructor.
     */
    public EmeraldEyesAudioPanelView panelView;

    public AudioPanelStreamListener(EmeraldEyesAudioPanelView panelView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy returns a ConstructorCode, afterSuper takes over and panelView is
            // left unassigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panelView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panelView = panelView;
    }

    @Override
    public final void onStreamInterrupted(IStreamView streamView, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Layout used by each proxied call: the argument values first, then their parameter
            // classes in the same order, then the return type last.
            Object[] args = new Object[5];
            args[0] = streamView;
            args[2] = IStreamView.class;
            args[1] = text;
            args[3] = String.class;
            args[4] = void.class;
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "2").isSupported;
        }
    }

    @Override
    public final void onStreamCompleted(IStreamView streamView, String text) {
        // Any Throwable is rethrown unchanged through rethrow$, so checked exceptions escape
        // without being wrapped.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = streamView;
                args[2] = IStreamView.class;
                args[1] = text;
                args[3] = String.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            EmeraldEyesAudioPanelView emeraldEyesAudioPanelView = this.panelView;
            Typewriter.Callback callback = emeraldEyesAudioPanelView.typeCallback;
            // Reports (true, false) to the typewriter callback only while the typewriter is not
            // stopped; the meaning of the two flags is defined by Typewriter.Callback.
            if (callback != null && !emeraldEyesAudioPanelView.typewriterStopped) {
                callback.onStateChanged(true, false);
            }
            View contentView = emeraldEyesAudioPanelView.contentView;
            if (contentView != null && !emeraldEyesAudioPanelView.autoScrollPaused) {
                // A fresh task is posted for every completion and every text update, so rapid
                // updates queue several scroll tasks; View.post runs them later on the view's UI
                // thread rather than inline.
                AudioPanelScrollTask scrollTask = new AudioPanelScrollTask(emeraldEyesAudioPanelView, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(scrollTask);
                contentView.post(scrollTask);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onTextUpdated(IStreamView streamView, Spanned spanned, int length) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = streamView;
                args[3] = IStreamView.class;
                args[1] = spanned;
                args[4] = Spanned.class;
                args[2] = length;
                args[5] = int.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                    return;
                }
            }
            EmeraldEyesAudioPanelView emeraldEyesAudioPanelView = this.panelView;
            View contentView = emeraldEyesAudioPanelView.contentView;
            if (contentView != null && !emeraldEyesAudioPanelView.autoScrollPaused) {
                // Same scroll step as on completion, but a text update never touches the
                // typewriter callback.
                AudioPanelScrollTask scrollTask = new AudioPanelScrollTask(emeraldEyesAudioPanelView, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(scrollTask);
                contentView.post(scrollTask);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onTextAnimationFinished(IStreamView streamView, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = streamView;
            args[2] = IStreamView.class;
            args[1] = text;
            args[3] = String.class;
            args[4] = void.class;
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "3").isSupported;
        }
    }

    /**
     * The cast to the erased type variable T makes the throw unchecked at compile time, so the
     * original exception, checked or not, leaves the caller as is; the RuntimeException return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
