/*
 * Sends a click on a view to VideoPlayActivity.togglePlayback together with the activity captured
 * by the constructor. A click passes up to three quickRedirect checks, in onClick, __onClick_stub
 * and __onClick_stub_private, and any check that reports the call as supported stops it. If its
 * own check passes, onClick dispatches through DexAOPEntry rather than calling the stubs itself.
 */
package com.pelrilia.leopard.chat.video.action;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.video.VideoPlayActivity;

public final class VideoPlayClickListener3 implements View.OnClickListener,
                                                      View$OnClickListener_onClick_androidviewView_stub {
    /**
     * One redirect for all instances of this class; when it is null, the PatchProxy branches never
     * run.
     */
    public static ChangeQuickRedirect quickRedirect;
    public VideoPlayActivity activity;

    public VideoPlayClickListener3(VideoPlayActivity activity) {
        Object[] args = new Object[]{activity};
        ChangeQuickRedirect redirect = quickRedirect;
        ConstructorCode code;
        // afterSuper replaces the body here, so activity stays unassigned when this branch
        // returns.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", args)) != null) {
            code.afterSuper(this);
            return;
        }

        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            VideoPlayActivity.togglePlayback(this.activity, view);
        }

    }

    /**
     * Declared by the DexAOP stub interface and not called within this class.
     */
    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            this.__onClick_stub_private(view);
        }

    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // A supported result stops the click before DexAOP sees it.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }

            // Dispatches the click through the DexAOP hook chain.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VideoPlayClickListener3.class, this, v);
        } catch (Throwable exc) {
            throw exc;
        }
    }
}
