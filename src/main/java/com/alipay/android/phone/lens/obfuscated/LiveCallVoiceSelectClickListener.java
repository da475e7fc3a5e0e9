/*
 * Click listener for one control of LiveCallVoiceSelectDialog, with the target chosen by the index
 * given at construction. onClick forwards to the DexAOPEntry proxy, and the dispatch on index runs
 * in __onClick_stub_private, reached through __onClick_stub. At each entry an installed patch
 * redirect may take over and skip the original body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

public final class LiveCallVoiceSelectClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final LiveCallVoiceSelectDialog dialog;

    /**
     * A patched constructor fills index from ConstructorCode slot 0 and dialog from slot 1 before
     * afterSuper.
     */
    public LiveCallVoiceSelectClickListener(LiveCallVoiceSelectDialog dialog, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallVoiceSelectDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // 0 is back, 1 is the dimmed background and 2 is the clone button. Every other index, such
        // as 3 or -1, goes to onConfirmClick, so a confirm action is the fallback for unlisted
        // values.
        switch(index) {
            case 0:
                LiveCallVoiceSelectDialog.onBackClick(dialog, view);
                break;
            case 1:
                LiveCallVoiceSelectDialog.onDimViewClick(dialog, view);
                break;
            case 2:
                LiveCallVoiceSelectDialog.onCloneButtonClick(dialog, view);
                break;
            default:
                LiveCallVoiceSelectDialog.onConfirmClick(dialog, view);
                break;
        }
    }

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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LiveCallVoiceSelectClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
