/*
 * Passes text edits from an editor to the callback held by an AigcEditorInputLayout, and only logs
 * the other two TextWatcher hooks. After each change, afterTextChanged sends the whole current
 * text as a String to inputLayout.callback.onTextChanged. beforeTextChanged and onTextChanged
 * write their arguments to the log and nothing more. Each method first offers the call to
 * PatchProxy when changeQuickRedirect is set, and skips its own body when the proxy reports it as
 * supported.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.text.Editable;
import android.text.TextWatcher;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AigcEditorTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout whose callback field is read on every edit; the watcher keeps no text of its own.
     */
    public AigcEditorInputLayout inputLayout;

    /**
     * When the patch hook returns a ConstructorCode, afterSuper runs and inputLayout is not
     * assigned by this body.
     */
    public AigcEditorTextWatcher(AigcEditorInputLayout aigcEditorInputLayout) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{aigcEditorInputLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputLayout = aigcEditorInputLayout;
    }

    /**
     * Reports the full text after each edit rather than the changed range, so the receiver always
     * gets the complete current value.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (changeQuickRedirect != null && PatchProxy.proxy(editable, this, changeQuickRedirect, "1", Editable.class, Void.TYPE).isSupported) {
            return;
        }
        // The callback is looked up on each edit, so a callback set or cleared on the layout later
        // takes effect without registering the watcher again; while it is null, edits are dropped.
        if (this.inputLayout.callback != null) {
            // A null Editable is sent as "", so the receiver never gets null.
            this.inputLayout.callback.onTextChanged(editable != null ? editable.toString() : "");
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{charSequence, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after), CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
            LogCatLog.d("AigcEditorInputLayout", "beforeTextChanged, s=" + ((Object) charSequence) + ", start=" + start + ", count=" + count + ", after=" + after);
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count), CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
            // The log shows count before before, which is the reverse of the parameter order.
            LogCatLog.d("AigcEditorInputLayout", "onTextChanged, s=" + ((Object) charSequence) + ", start=" + start + ", count=" + count + ", before=" + before);
        }
    }
}
