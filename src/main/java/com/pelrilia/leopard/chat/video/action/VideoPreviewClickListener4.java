/*
 * Relays a click on a view to VideoPreViewActivity.onBackClick with the activity stored at
 * construction. onClick consults the class-wide quickRedirect and then passes the listener and
 * view to DexAOPEntry. __onClick_stub and __onClick_stub_private each consult quickRedirect once
 * more, so the static call runs only if none of the three checks reports the call as supported.
 */
package com.pelrilia.leopard.chat.video.action;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.video.VideoPreViewActivity;

public final class VideoPreviewClickListener4 implements View.OnClickListener,
                                                         View$OnClickListener_onClick_androidviewView_stub {
    /**
     * One static redirect serves every instance; null means no PatchProxy call anywhere.
     */
    public static ChangeQuickRedirect quickRedirect;
    public VideoPreViewActivity activity;

    public VideoPreviewClickListener4(VideoPreViewActivity activity) {
        Object[] args = new Object[]{activity};
        ChangeQuickRedirect redirect = quickRedirect;
        ConstructorCode code;
        // afterSuper takes over construction here, and activity is left unassigned when this
        // branch returns.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", args)) != null) {
            code.afterSuper(this);
            return;
        }

        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            // activity is null at this point if the constructor returned through the redirect
            // branch.
            VideoPreViewActivity.onBackClick(this.activity, view);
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
            // A supported result ends the click here, so DexAOP dispatch never happens.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }

            // Dispatches the click through the DexAOP hook chain.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VideoPreviewClickListener4.class, this, v);
        } catch (Throwable exc) {
            throw exc;
        }
    }
}
