/*
 * Keeps the feedback dialog's content above the soft keyboard. Each KeyboardWatcher event becomes
 * one applyContentTranslation call with a pixel offset, and an offset of 0 puts the content back
 * in its resting position.
 */
package com.pelrilia.leopard.chat.dialog

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DialogueKeyboardListener(private val dialog: DialogueFeedbackDialog) : KeyboardWatcher.KeyboardStateListener {
    override fun onKeyboardStateChanged(isClose: Boolean) = Unit

    override fun onKeyboardProgress(visible: Boolean, keyboardHeight: Int, progress: Float, isUserClose: Boolean) {
        // Only frames where the keyboard is visible are forwarded. Frames while it hides are
        // ignored, so the reset to 0 comes from the closed or window-insets callbacks.
        if (visible) {
            dialog.applyContentTranslation(keyboardHeight)
        }
    }

    override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        // The negative case is clamped, so a bottom smaller than top gives an offset of 0.
        dialog.applyContentTranslation((bottom - top).coerceAtLeast(0))
    }

    override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        dialog.applyContentTranslation(0)
    }

    override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
        dialog.applyContentTranslation(if (isShow.not()) 0 else height)
    }
}
