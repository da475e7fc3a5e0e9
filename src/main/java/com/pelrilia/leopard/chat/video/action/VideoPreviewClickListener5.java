/*
 * Hands a click on a view to VideoPreViewActivity.onGestureClick along with the activity captured
 * at construction. onClick first lets the class-wide quickRedirect intercept, then dispatches the
 * listener and view through DexAOPEntry. __onClick_stub and __onClick_stub_private each repeat the
 * quickRedirect check, so any of three levels can stop the call before the static handler runs.
 */
package com.pelrilia.leopard.chat.video.action;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.video.VideoPreViewActivity;

public final class VideoPreviewClickListener5 implements View.OnClickListener,
                                                         View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by all instances; while it is null, every PatchProxy branch is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    public VideoPreViewActivity activity;

    public VideoPreviewClickListener5(VideoPreViewActivity activity) {
        Object[] args = new Object[]{activity};
        ChangeQuickRedirect redirect = quickRedirect;
        ConstructorCode code;
        // When PatchProxy yields a ConstructorCode, construction ends after afterSuper without
        // storing activity.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", args)) != null) {
            code.afterSuper(this);
            return;
        }

        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            // The view passes through unchanged; activity is null if construction took the
            // redirect path.
            VideoPreViewActivity.onGestureClick(this.activity, view);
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
            // A supported result ends the click here, ahead of DexAOP dispatch.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }

            // Dispatches the click through the DexAOP hook chain.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VideoPreviewClickListener5.class, this, v);
        } catch (Throwable exc) {
            throw exc;
        }
    }
}
