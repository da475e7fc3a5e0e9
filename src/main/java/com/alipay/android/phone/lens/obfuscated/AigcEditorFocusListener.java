/*
 * Logs each focus change of the view it listens to under the AigcEditorInputLayout tag, and
 * reports the view through TorchClickEvent.manualClick only when focus is gained; losing focus is
 * just logged. A quickRedirect that PatchProxy reports as supported replaces the whole body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorInputLayout;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AigcEditorFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect quickRedirect;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // Argument values go at indexes 0 and 1, their declared types at 2 and 3, and the void
            // return type at 4.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = hasFocus;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "0").isSupported) {
                return;
            }
        }
        int i = AigcEditorInputLayout.ZERO;
        LogCatLog.d("AigcEditorInputLayout", "onFocusChange, hasFocus=" + hasFocus);
        if (hasFocus) {
            TorchClickEvent.manualClick(view);
        }
    }
}
