/*
 * Forwards a click on a view to VideoPreViewActivity.onDownloadClick, passing both the activity
 * and the video URL string captured by the constructor. onClick checks the class-wide
 * quickRedirect, then hands the listener and view to DexAOPEntry. __onClick_stub and
 * __onClick_stub_private each check quickRedirect again before the static call.
 */
package com.pelrilia.leopard.chat.video.action;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.video.VideoPreViewActivity;

public final class VideoPreviewClickListener3 implements View.OnClickListener,
                                                         View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    public VideoPreViewActivity activity;
    /**
     * Stored as given; the constructor does no null or format check on it.
     */
    public String videoUrl;

    public VideoPreviewClickListener3(VideoPreViewActivity activity, String videoUrl) {
        Object[] args = new Object[]{activity, videoUrl};
        ChangeQuickRedirect redirect = quickRedirect;
        ConstructorCode code;
        // When this branch returns after afterSuper, neither activity nor videoUrl is assigned, so
        // both stay null.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", args)) != null) {
            code.afterSuper(this);
            return;
        }

        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            // The URL is passed along unchanged with the view, so the handler receives exactly
            // what the constructor stored.
            VideoPreViewActivity.onDownloadClick(this.activity, this.videoUrl, view);
        }

    }

    /**
     * Declared by the DexAOP stub interface; no code in this class calls it.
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
            // A supported result ends the click here, and DexAOP dispatch is skipped.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }

            // Dispatches the click through the DexAOP hook chain.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VideoPreviewClickListener3.class, this, v);
        } catch (Throwable exc) {
            throw exc;
        }
    }
}
