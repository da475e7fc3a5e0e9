/*
 * Forwards a click on a view to VideoPlayActivity.finishActivityClick along with the activity
 * stored at construction. onClick asks the class-wide quickRedirect first, then hands the listener
 * and view to DexAOPEntry. __onClick_stub and __onClick_stub_private each ask quickRedirect again,
 * so the final static call runs only if no level reports the call as supported.
 */
package com.pelrilia.leopard.chat.video.action;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.video.VideoPlayActivity;

public final class VideoPlayClickListener2 implements View.OnClickListener,
                                                      View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so one redirect applies to every instance; null disables all PatchProxy checks.
     */
    public static ChangeQuickRedirect quickRedirect;
    public VideoPlayActivity activity;

    public VideoPlayClickListener2(VideoPlayActivity activity) {
        Object[] args = new Object[]{activity};
        ChangeQuickRedirect redirect = quickRedirect;
        ConstructorCode code;
        if (redirect != null) {
            code = PatchProxy.proxy(
                    redirect, "0", args);
            // A non-null ConstructorCode ends construction after afterSuper, so activity is never
            // assigned on that path; a null result falls through to the normal assignment.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            // activity may be null here if construction took the redirect path.
            VideoPlayActivity.finishActivityClick(this.activity, view);
        }

    }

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
            // Returning here skips DexAOP dispatch because the redirect reported the call as
            // supported.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }

            // Dispatches the click through the DexAOP hook chain.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VideoPlayClickListener2.class, this, v);
        } catch (Throwable exc) {
            throw exc;
        }
    }
}
