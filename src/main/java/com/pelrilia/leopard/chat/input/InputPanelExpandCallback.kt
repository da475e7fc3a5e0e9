/*
 * Connects the expanded input dialog to the inline input bar. State queries read the panel's
 * status view model, and text flows back into the component or into etInputBar. On pre-dismiss and
 * send, the dialog text is copied into the bar with the cursor at its end. Send then fires
 * UserClickSendMessage once the bar already holds that text.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.expand.ExpandInputCallback

/**
 * 展开输入框的回调，与输入栏同步文本和发送状态
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelExpandCallback(
    private val component: InputPanelComponent
) : ExpandInputCallback {
    override fun isLoading(): Boolean {
        // Loading means the panel is waiting for a reply. A null view model yields false.
        return component.inputPanelStatusViewModel?.currentState == InputPanelState.SENDING_WAIT_RECEIVE
    }

    override fun isSendEnabled(): Boolean {
        // Send stays enabled while a reply is pending as well as while typing. A null state
        // matches neither entry, so this returns false.
        return component.inputPanelStatusViewModel?.currentState in listOf(
            InputPanelState.TEXT_TYPING,
            InputPanelState.SENDING_WAIT_RECEIVE
        )
    }

    override fun onTextSyncBack(text: String) {
        component.setInputText(text)
    }

    override fun onDismiss(text: String) {
        // Only the length is logged, never the text itself.
        component.logger.info("expandDialog onDismiss: textLength=${text.length}")
    }

    override fun onPreDismiss(text: String) {
        component.logger.info("expandDialog onPreDismiss: textLength=${text.length}")
        component.etInputBar?.setText(text)
        if (text.isNotEmpty()) {
            // This puts the cursor after the last character, for example at 3 for "abc". Empty
            // text skips the call.
            component.etInputBar?.setSelection(text.length)
        }
        // Focus returns to the bar so typing can continue there after the dialog closes.
        component.etInputBar?.requestFocus()
    }

    override fun onSendClick(text: String) {
        component.logger.info("expandDialog onSendClick: textLength=${text.length}")
        component.etInputBar?.setText(text)
        if (text.isNotEmpty()) {
            component.etInputBar?.setSelection(text.length)
        }
        // The event fires after setText, so the bar already holds the dialog's text when sending
        // is handled.
        component.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserClickSendMessage)
    }
}
