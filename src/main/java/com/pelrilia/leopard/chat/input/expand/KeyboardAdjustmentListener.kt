/*
 * Keeps the dialog's sheetContainer above the soft keyboard by setting its bottom padding from
 * open and close events, animation progress and window insets. Each path zeroes the other three
 * sides and clamps the bottom at 0.
 */
package com.pelrilia.leopard.chat.input.expand

import android.graphics.Rect

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher

import java.util.HashMap

/**
 * Keyboard state listener for adjusting dialog position when keyboard appears/disappears.
 * 在键盘打开/关闭、进度与 insets 回调中，按键盘高度调整 sheetContainer 的 padding。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class KeyboardAdjustmentListener(
    private val dialog: ExpandedInputDialog
) : KeyboardWatcher.KeyboardStateListener {

    override fun onKeyboardStateChanged(isClose: Boolean) {
        // no-op
    }

    override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        // 键盘打开时，按键盘顶部位置为 sheetContainer 设置底部 padding
        val decor = dialog.rootView
        val decorHeight = decor?.rootView?.height ?: return
        // Padding is the space below the keyboard's top edge. For example, root height 2400 and
        // top 1500 give 900, and a top past the root clamps to 0.
        val h = (decorHeight - top).coerceAtLeast(0)
        dialog.sheetContainer?.setPadding(0, 0, 0, h)
    }

    override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        // 键盘关闭时，按根视图高度与可见区域底部之差设置 sheetContainer 的底部 padding
        val rect = Rect()
        dialog.rootView?.getWindowVisibleDisplayFrame(rect)
        // With no root view the height is 0, so the padding clamps to 0. Otherwise it is the root
        // height minus the visible frame's bottom.
        val decorHeight = dialog.rootView?.rootView?.height ?: 0
        dialog.sheetContainer?.setPadding(0, 0, 0, (decorHeight - rect.bottom).coerceAtLeast(0))
    }

    override fun onKeyboardProgress(visible: Boolean, keyboardHeight: Int, progress: Float, isUserClose: Boolean) {
        // 键盘显示时将高度设置到 sheetContainer 底部 padding
        val h = keyboardHeight.coerceAtLeast(0)
        // Only a showing keyboard changes the padding; hiding progress leaves it to the close or
        // insets callbacks.
        if (visible) {
            dialog.sheetContainer?.setPadding(0, 0, 0, h)
        }
    }

    override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
        // 键盘高度更新时同步到 sheetContainer 的 padding，键盘隐藏时清零
        val h = if (isShow) height.coerceAtLeast(0) else 0
        dialog.sheetContainer?.setPadding(0, 0, 0, h)
    }
}
