/*
 * Turns a click into MusicPlayView.onPlayClick, passing the stored MusicPlayView, its
 * OnMusicPlayListener and the clicked view. onClick gives the listener and view to DexAOPEntry.
 * The stub-interface method __onClick_stub calls __onClick_stub_private, where the forwarding
 * happens. Both fields are set once in the constructor and read on every click. When the static
 * quickRedirect is non-null, PatchProxy can run in place of any of these steps.
 */
package com.pelrilia.leopard.async;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.MusicPlayView;

public final class MusicPlayClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public MusicPlayView musicPlayView;
    /**
     * Passed through as given; this class does not check it for null.
     */
    public MusicPlayView.OnMusicPlayListener listener;

    public MusicPlayClickListener(MusicPlayView musicPlayView, MusicPlayView.OnMusicPlayListener listener) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{musicPlayView, listener});
            if (code != null) {
                code.afterSuper(this);
                // Returning early leaves musicPlayView and listener null unless the patch code
                // assigns them.
                return;
            }
        }
        this.musicPlayView = musicPlayView;
        this.listener = listener;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked view is passed last, after the two stored references.
        MusicPlayView.onPlayClick(musicPlayView, listener, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MusicPlayClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Whatever is thrown by the patch or by DexAOPEntry leaves onClick unchanged,
            // including checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
