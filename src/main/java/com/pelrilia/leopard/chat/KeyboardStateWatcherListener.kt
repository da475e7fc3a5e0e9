/*
 * Moves the chat input panel and bottom navigation in step with the soft keyboard, reacting to
 * KeyboardWatcher callbacks and reading and writing MainFragment's shared fields (keyboardHeight,
 * navigationBarHeight, isKeyboardInsetsHidden, tempHeight). Insets callbacks record whether the
 * keyboard is hidden and pass its height on, and progress callbacks read that state to choose a
 * panel translation. When mainChatListAutoResizeEnabled is set, progress handling is handed
 * entirely to syncInputPanelWithImeProgress. With enableWebViewFocus, the panel follows the
 * keyboard up only while the input panel holds focus.
 */
package com.pelrilia.leopard.chat

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class KeyboardStateWatcherListener(
    private val mainFragment: MainFragment,
    private val inputPanel: InputPanelComponent,
    private val enableWebViewFocus: Boolean) : KeyboardWatcher.KeyboardStateListener {
    override fun onKeyboardStateChanged(isClose: Boolean) {
        mainFragment.logger.info("onKeyboardStateChanged$isClose")
    }

    override fun onKeyboardProgress(visible: Boolean, height: Int,
        progress: Float, isUserClose: Boolean) {
        // Focus is read once so the log and every branch below see the same value.
        val tmpInputPanelFocused = inputPanel.inputPanelFocused
        mainFragment.logger.info("ChatFragment# onKeyboardProgress progress $progress visible = $visible tempHeight = ${mainFragment.tempHeight} height = $height} keyboardHeight ${mainFragment.keyboardHeight} viewOriginY = ${mainFragment.viewOriginY} inputPanelView?.translationY = ${mainFragment.inputPanelView?.translationY} hasKeyboardDownAnimation ${mainFragment.hasKeyboardDownAnimation} hasFocused$tmpInputPanelFocused navigationBarHeight ${mainFragment.navigationBarHeight} isKeyboardInsetsHidden=${mainFragment.isKeyboardInsetsHidden}")
        // With auto-resize on, this method also skips the updateBottomNavPosition call below.
        if (mainFragment.mainChatListAutoResizeEnabled) {
            mainFragment.syncInputPanelWithImeProgress(enableWebViewFocus, tmpInputPanelFocused, visible, height)
            return
        }
        mainFragment.updateBottomNavPosition()
        if (visible) {
            // Once insets have reported the keyboard hidden, late visible-progress events are
            // ignored so they cannot lift the panel again.
            if (mainFragment.isKeyboardInsetsHidden) {
                mainFragment.logger.info("ChatFragment# skip visible progress, keyboard insets already hidden")
                return
            }
            // Progress in (0, 2] is treated as the keyboard rising; any other value falls through
            // to the settled-height checks.
            if (progress > 0 && progress <= 2) {
                mainFragment.logger.info("ChatFragment# up........................$height  $tmpInputPanelFocused")
                // The two conditions are mutually exclusive, so at most one translation is
                // applied: a focused panel with WebView focus enabled, or WebView focus disabled.
                if (enableWebViewFocus && tmpInputPanelFocused) {
                    // Example: height 800, navigationBarHeight 0 (onKeyboardWindowInsetsState sets
                    // it to 0) and 62dp at density 3 = 186px, giving toY = -800 - 0 + 186 = -614.
                    val toY = -height.toFloat() - mainFragment.navigationBarHeight + DisplayUtils.dpToPx(62f)
                    mainFragment.setInputPanelTranslationY(toY, height)
                }
                if (!enableWebViewFocus) {
                    val toY = -height.toFloat() - mainFragment.navigationBarHeight + DisplayUtils.dpToPx(62f)
                    mainFragment.setInputPanelTranslationY(toY, height)
                }
            } else {
                // A height equal to the stored keyboardHeight is taken as the keyboard at full
                // height, so the panel gets the same raised offset as while rising.
                if (mainFragment.keyboardHeight == height) {
                    mainFragment.logger.info("ChatFragment# up top........................" + mainFragment.keyboardHeight + " " + height + " ")
                    if (enableWebViewFocus && tmpInputPanelFocused) {
                        val toY = -height.toFloat() - mainFragment.navigationBarHeight + DisplayUtils.dpToPx(62f)
                        mainFragment.setInputPanelTranslationY(toY, height)
                    }
                    if (!enableWebViewFocus) {
                        val toY = -height.toFloat() - mainFragment.navigationBarHeight + DisplayUtils.dpToPx(62f)
                        mainFragment.setInputPanelTranslationY(toY, height)
                    }
                } else if (mainFragment.inputPanelView?.translationY==mainFragment.viewOriginY - mainFragment.navigationBarHeight) {
                    mainFragment.logger.info("ChatFragment# down return........................${height} Focused:$tmpInputPanelFocused")
                } else {
                    mainFragment.setInputPanelTranslationY(mainFragment.viewOriginY - mainFragment.navigationBarHeight, height)
                    mainFragment.logger.info("ChatFragment# down........................$height getInputPanelFocused:$tmpInputPanelFocused")
                }
            }
        } else {
            mainFragment.logger.info("ChatFragment# down bottom")
            // When not visible, only tempHeight is cleared; the panel is moved back in
            // onKeyboardClosed.
            mainFragment.tempHeight = 0
        }
    }

    override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
        mainFragment.logger.info("onKeyboardWindowInsetsState:$isShow height = $height viewOrigin ${mainFragment.viewOriginY}")
        mainFragment.isKeyboardInsetsHidden = !isShow
        // Because this is zeroed first, the list's bottom padding becomes 0, and later viewOriginY
        // - navigationBarHeight offsets reduce to viewOriginY until the field is set elsewhere.
        mainFragment.navigationBarHeight = 0
        mainFragment.listLayout?.setPadding(0, 0, 0, mainFragment.navigationBarHeight)
        mainFragment.updateKeyboardHeightFromInsets(height)
        if (!isShow) {
            mainFragment.handleKeyboardInsetsHidden(height)
            return
        }
        mainFragment.handleKeyboardInsetsShown(height)
    }


    override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        // Opening only shows the keyboard background and syncs bottom-nav visibility; the panel
        // position is left to the progress callbacks.
        mainFragment.updateKeyboardBackgroundVisibility(true)
        mainFragment.syncBottomNavVisibilityWithKeyboard(true)
        mainFragment.logger.info("onKeyboardOpened " + "view.y=" + mainFragment.inputPanelView?.y
                + " view.height=" + mainFragment.inputPanelView?.height + " viewBottom.height = "
                + DisplayUtils.dpToPx(90f))
    }

    override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        mainFragment.logger.info("onKeyboardClosed" + bottom + "viewOriginHeght = " + mainFragment.viewOriginY)
        // Closing always returns the panel to its resting offset, even in auto-resize mode.
        // Bottom-nav position is recomputed only when auto-resize is off, matching
        // onKeyboardProgress.
        mainFragment.setInputPanelTranslationY(mainFragment.viewOriginY - mainFragment.navigationBarHeight)
        mainFragment.updateKeyboardBackgroundVisibility(false)
        mainFragment.syncBottomNavVisibilityWithKeyboard(false)
        if (!mainFragment.mainChatListAutoResizeEnabled) {
            mainFragment.updateBottomNavPosition()
        }
    }
}
