/*
 * A click listener for a voice entry's popup menu. It carries the popup, the dialog, the voice
 * info and a mode fixed at construction. onClick hands the click to DexAOPEntry's onClick proxy,
 * and __onClick_stub leads to a private handler. That handler calls LiveCallVoiceSelectDialog's
 * static delete handler when mode is 0 and its rename handler for any other mode. Each click
 * method first offers the call to the static changeRedirect through PatchProxy under its own id.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.widget.PopupWindow;

import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

public final class VoiceSelectClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeRedirect;
    public final LiveCallVoiceSelectDialog dialog;
    /**
     * Mode 0 means delete, and any other value, negatives included, means rename.
     */
    public final int mode;
    public final PopupWindow popup;
    public final VoiceInfoVOPB voiceInfo;

    public VoiceSelectClickListener(PopupWindow popup, LiveCallVoiceSelectDialog dialog, VoiceInfoVOPB voiceInfo, int mode) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // The mode is boxed for the argument array. On the redirected path, slots 0–3 give
            // back mode, popup, dialog and voice info in that order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popup, dialog, voiceInfo, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.popup = (PopupWindow) code.getFieldValue(1);
                this.dialog = (LiveCallVoiceSelectDialog) code.getFieldValue(2);
                this.voiceInfo = (VoiceInfoVOPB) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.popup = popup;
        this.dialog = dialog;
        this.voiceInfo = voiceInfo;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is routed through DexAOPEntry instead of being handled directly here.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VoiceSelectClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any Throwable leaves unchanged through the unchecked rethrow helper below.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // For example, mode 1 or 5 calls onRenameMenuClick and mode 0 calls onDeleteMenuClick.
        // Both receive the same popup, dialog, voice info and clicked view.
        if (this.mode != 0) {
            LiveCallVoiceSelectDialog.onRenameMenuClick(this.popup, this.dialog, this.voiceInfo, view);
        } else {
            LiveCallVoiceSelectDialog.onDeleteMenuClick(this.popup, this.dialog, this.voiceInfo, view);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the original throwable propagate while the callers declare no
        // throws clause.
        throw (T) thrown;
    }
}
