/*
 * Relays stream-text events from an IStreamView to an EmeraldEyesAudioPanelViewV3. Only the
 * completion event does any work: it reports a finished state to the panel's typing callback,
 * unless the panel is resetting. The other three callbacks only consult the static
 * changeQuickRedirect and otherwise change nothing. In every method, a redirect that reports the
 * call as supported causes the body to be skipped.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.Spanned;

import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener;

public final class AudioPanelStreamListener3 implements OnStreamTextAnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesAudioPanelViewV3 panel;

    /**
     * When a redirect is set and returns constructor code, afterSuper runs and the constructor
     * returns before assigning panel, so panel is set only on the plain path.
     */
    public AudioPanelStreamListener3(EmeraldEyesAudioPanelViewV3 view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = view;
    }

    @Override
    public final void onStreamCompleted(IStreamView view, String text) {
        // The body runs when no redirect is installed or when the redirect reports the call as
        // unsupported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, text, IStreamView.class, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            EmeraldEyesAudioPanelViewV3 panelView = this.panel;
            Typewriter.Callback callback = panelView.typeCallback;
            // Nothing is reported while the panel is resetting or has no typeCallback; otherwise
            // onStateChanged receives true and false.
            if (callback != null && !panelView.resetting) {
                callback.onStateChanged(true, false);
            }
        }
    }

    @Override
    public final void onStreamInterrupted(IStreamView view, String text) {
        // Consults the redirect and discards its answer, so with or without a redirect this
        // callback changes no state.
        if (changeQuickRedirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{view, text, IStreamView.class, String.class, Void.TYPE}, this, changeQuickRedirect, "2").isSupported;
        }
    }

    @Override
    public final void onTextAnimationFinished(IStreamView view, String text) {
        if (changeQuickRedirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{view, text, IStreamView.class, String.class, Void.TYPE}, this, changeQuickRedirect, "3").isSupported;
        }
    }

    @Override
    public final void onTextUpdated(IStreamView view, Spanned spanned, int length) {
        if (changeQuickRedirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{view, spanned, Integer.valueOf(length), IStreamView.class, Spanned.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "4").isSupported;
        }
    }
}
