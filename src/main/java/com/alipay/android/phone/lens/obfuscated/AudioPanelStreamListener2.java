/*
 * Listens to a streamed text view's events for the audio panel and tells the panel's typewriter
 * callback when a stream completes. Only onStreamCompleted has a body of its own: it calls the
 * panel's typeCallback with (true, false) when one is set. The interrupted, animation-finished and
 * text-updated callbacks only consult PatchProxy when changeQuickRedirect is set, and otherwise do
 * nothing. Any behavior for those three comes solely from the proxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.Spanned;

import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener;

public final class AudioPanelStreamListener2 implements OnStreamTextAnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The panel's typeCallback is read each time a stream completes, and the panel itself is not
     * null-checked, so it must be set before the first completion arrives.
     */
    public EmeraldEyesAudioPanelViewV2 panel;

    public AudioPanelStreamListener2(EmeraldEyesAudioPanelViewV2 panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    @Override
    public final void onStreamCompleted(IStreamView iStreamView, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy argument layout: the two values at 0 and 1, their types at 2 and 3, and void
            // at 4; "1" selects this method.
            Object[] args = new Object[5];
            args[0] = iStreamView;
            args[2] = IStreamView.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The callback is read at event time rather than captured at construction, so a callback
        // that is replaced or cleared on the panel later takes effect. A null callback skips the
        // notification.
        Typewriter.Callback callback = this.panel.typeCallback;
        if (callback != null) {
            callback.onStateChanged(true, false);
        }
    }

    @Override
    public final void onStreamInterrupted(IStreamView iStreamView, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = iStreamView;
            args[2] = IStreamView.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            // The proxy's answer is discarded because the method has no body of its own either
            // way.
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "2").isSupported;
        }
    }

    @Override
    public final void onTextAnimationFinished(IStreamView iStreamView, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = iStreamView;
            args[2] = IStreamView.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            // Same as the interrupted case: apart from the proxy call, a finished text animation
            // is ignored here.
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "3").isSupported;
        }
    }

    @Override
    public final void onTextUpdated(IStreamView iStreamView, Spanned spanned, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = iStreamView;
            args[3] = IStreamView.class;
            args[1] = spanned;
            args[4] = Spanned.class;
            args[2] = i;
            args[5] = int.class;
            args[6] = void.class;
            // Text updates are ignored here; the proxy array carries three values at 0..2, with
            // their types at 3..5.
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "4").isSupported;
        }
    }
}
