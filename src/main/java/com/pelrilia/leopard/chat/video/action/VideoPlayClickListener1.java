/*
 * Routes a click on a view to VideoPlayActivity.finishActivityTap for the activity given to the
 * constructor. onClick first offers the call to the class-wide quickRedirect, and otherwise passes
 * the listener and view to DexAOPEntry. __onClick_stub and __onClick_stub_private each consult
 * quickRedirect again, so a redirect can take over at three levels before the final static call.
 */
package com.pelrilia.leopard.chat.video.action;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.video.VideoPlayActivity;

public final class VideoPlayClickListener1 implements View.OnClickListener,
                                                      View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by all instances; while it is null, every method skips PatchProxy and runs its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;
    public VideoPlayActivity activity;

    public VideoPlayClickListener1(VideoPlayActivity activity) {
        Object[] args = new Object[]{activity};
        ChangeQuickRedirect redirect = quickRedirect;
        ConstructorCode code;
        // When PatchProxy returns a ConstructorCode, afterSuper runs and the constructor returns
        // early, leaving activity unset.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", args)) != null) {
            code.afterSuper(this);
            return;
        }

        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            VideoPlayActivity.finishActivityTap(this.activity, view);
        }

    }

    /**
     * Nothing in this class calls this method; it reaches the private body only if PatchProxy does
     * not report the call as supported.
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
            // A supported result ends the click here, so DexAOP dispatch is skipped.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }

            // Dispatches the click through the DexAOP hook chain.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VideoPlayClickListener1.class, this, v);
        } catch (Throwable exc) {
            throw exc;
        }
    }
}
