/*
 * Click handler that forwards a click to LiveCallEndedDurationPromptV2. Mode 0 calls onThumbUp and
 * any other mode calls onThumbDown. Both calls receive the stored activity, the two stored strings
 * in constructor order, and the clicked view. onClick passes its redirect check and then always
 * hands the click to DexAOPEntry's OnClickListener proxy instead of calling the body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.utils.LiveCallEndedDurationPromptV2;

public final class LiveCallEndedPromptClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final Activity activity;
    public final String firstText;
    public final String secondText;

    public LiveCallEndedPromptClickListener(Activity activity, String firstText, String secondText, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // In the redirect path, mode, activity, firstText and secondText are read from the
            // ConstructorCode at indexes 0 to 3 instead of the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, firstText, secondText, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.activity = (Activity) code.getFieldValue(1);
                this.firstText = (String) code.getFieldValue(2);
                this.secondText = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        String url;
        String marginStr;
        // Both branches pass firstText as url and secondText as marginStr; only the target method
        // differs. Example: mode 0 calls onThumbUp, while mode 1 or 5 calls onThumbDown.
        if (this.mode != 0) {
            url = firstText;
            marginStr = secondText;
            LiveCallEndedDurationPromptV2.onThumbDown(activity, url, marginStr, view);
        } else {
            url = firstText;
            marginStr = secondText;
            LiveCallEndedDurationPromptV2.onThumbUp(activity, url, marginStr, view);
        }
    }

    /**
     * Implements the stub interface method: it runs its own redirect check, then the shared
     * private body.
     */
    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LiveCallEndedPromptClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked or not, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
