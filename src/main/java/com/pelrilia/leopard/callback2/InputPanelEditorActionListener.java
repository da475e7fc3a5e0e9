/*
 * Forwards editor actions from a TextView to InputPanelComponent.handleInputEditorAction for one
 * stored panel and returns its answer. Before that, a non-null static patchRedirect may supply the
 * Boolean result under key "1". The constructor, under key "0", can likewise be replaced through a
 * ConstructorCode.
 */
package com.pelrilia.leopard.callback2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Static, shared by all instances and read on each call.
     */
    public static ChangeQuickRedirect patchRedirect;
    public InputPanelComponent panel;

    /**
     * A non-null ConstructorCode runs afterSuper(this) in place of the normal body, so panel is
     * not assigned here.
     */
    public InputPanelEditorActionListener(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{inputPanelComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = inputPanelComponent;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // Arguments first, then their types, then the return type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, Integer.valueOf(actionId), keyEvent, TextView.class, Integer.TYPE, KeyEvent.class, Boolean.TYPE}, this, patchRedirect2, "1");
            if (proxyResult.isSupported) {
                // The redirect's boxed result is unboxed and returned as the listener's answer, in
                // place of the panel's handling.
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // By the OnEditorActionListener contract, returning true tells the TextView that the
        // action was consumed.
        return InputPanelComponent.handleInputEditorAction(this.panel, textView, actionId, keyEvent);
    }
}
