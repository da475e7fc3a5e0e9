/*
 * Receives send events from the lens editor component and forwards non-empty text to the input
 * panel's keyboard listener. It then hides the keyboard and clears the editor; empty text only
 * logs an error.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesInputPanelContainer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;

import java.util.Map;

public final class InputSendListener implements LensEditorComponent.SendMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void sendMessage(String text, Map extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch call arguments: the two values go at 0 and 1, their declared types at 2 and 3,
            // and the return type at 4. Only the indexes matter, not the order of filling.
            Object[] os = new Object[5];
            os[0] = text;
            os[2] = String.class;
            os[1] = extParams;
            os[3] = Map.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        int SHUTTER = EmeraldEyesInputPanelContainer.DEFAULT_STATE;
        // TextUtils.isEmpty treats null like the empty string, so both skip sending and leave the
        // keyboard and the input untouched.
        if (!TextUtils.isEmpty(text)) {
            if (inputPanel.keyboardListener != null) {
                inputPanel.keyboardListener.onSendText(text);
            } else {
                LogCatLog.e("InputPanelContainer", "keyboardListener为null");
            }
            // The keyboard is hidden and the input cleared even when no keyboard listener took the
            // text. extParams is not used here.
            inputPanel.hideKeyboard();
            // 清除发送完成以后的内容
            inputPanel.editorComponent.setInputText("");
        } else {
            LogCatLog.e("InputPanelContainer", "输入内容为空");
        }
    }

    /**
     * Panel whose keyboard listener, keyboard and editor component every send works on; assigned
     * by the constructor.
     */
    public EmeraldEyesInputPanelContainer inputPanel;
    
    public InputSendListener(EmeraldEyesInputPanelContainer panel){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        inputPanel = panel;
    }
    
}
