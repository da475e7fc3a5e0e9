/*
 * Adjusts the chat input section and web-input offsets as the keyboard opens, animates and hides.
 * There are two open paths. If the host input bar should move, it is slid up to sit on the
 * keyboard. Otherwise it stays docked and the keyboard height is passed on as a pending web-input
 * translation. State shared through the activity includes keyboardFullyOpened, cached keyboard and
 * navigation bar heights, and a timestamp that throttles hidden-keyboard handling.
 * onKeyboardWindowInsetsState refreshes the navigation bar height that onKeyboardOpened subtracts,
 * so offsets depend on a prior insets callback.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.os.SystemClock
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class FlashAppKeyboardStateListener(
    private val activity: FlashAppMyCreationActivity,
    private val inputSection: View
) : KeyboardWatcher.KeyboardStateListener {

    override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        activity.keyboardFullyOpened = false
        activity.resetWebInputFocusTranslation()
        activity.handleKeyboardClosed()
    }

    override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        activity.keyboardFullyOpened = true
        activity.forceNormalInputModeWhileKeyboardHidden = false
        // When the host bar should not follow the keyboard, the larger of the reported span and
        // the cached height is used. For example, top 1500 and bottom 2400 give 900, but a cached
        // 950 wins.
        if (!activity.shouldMoveInputSectionWithKeyboard()) {
            activity.dockInputSectionToBottom()
            activity.applyPendingWebInputFocusTranslation(
                (bottom - top).coerceAtLeast(activity.keyboardWatcherKeyboardHeight)
            )
            activity.logger.info("skip input section move on keyboard opened, host input bar not focused")
            return
        }
        activity.resetWebInputFocusTranslation()
        // Offset equals bottom minus the section's bottom edge minus the navigation bar. For
        // example, bottom 1400, y 2000, height 200 and nav 100 give -900, which lifts the section
        // by 900 px.
        val targetY = bottom - inputSection.y - inputSection.height - activity.keyboardWatcherNavigationBarHeight
        inputSection.translationY = targetY.toFloat()
        // View.y includes translationY, so this sees the position set just above. A section ending
        // above bottom yields 0.
        val safeBottom = (inputSection.y + inputSection.height - bottom).toInt().coerceAtLeast(0)
        activity.syncEditorListBottomMargin(safeBottom)
        activity.expandEditorFromInputFocus()
        // Null panel or text is stored as an empty string.
        activity.lastInputPanelContent = activity.inputPanelComponent?.inputText.orEmpty()
    }

    override fun onKeyboardProgress(visible: Boolean, height: Int, progress: Float, isUserClose: Boolean) {
        // Only a showing keyboard's progress is forwarded; hiding progress is ignored.
        if (visible) {
            activity.handleKeyboardProgressVisible(inputSection, height, progress)
        }
    }

    override fun onKeyboardWindowInsetsState(
        isShow: Boolean,
        height: Int,
        params: HashMap<String, Any>?
    ) {
        activity.logger.info("onKeyboardWindowInsetsState isShow=$isShow height=$height")
        // Refreshed on every insets callback so the next onKeyboardOpened subtracts a current
        // value.
        activity.keyboardWatcherNavigationBarHeight = activity.getEffectiveNavigationBarHeight(inputSection)
        // Zero heights never replace the cache. The first non-zero height is only recorded. A
        // later different height, such as 800 changing to 900, also moves the section up by the
        // full new height at once.
        if (height > 0 && height != activity.keyboardWatcherKeyboardHeight) {
            if (activity.keyboardWatcherKeyboardHeight > 0) {
                inputSection.translationY = (-height).toFloat()
            }
            activity.keyboardWatcherKeyboardHeight = height
        }
        // Insets report the keyboard gone while the open flag is still set; the flag itself is
        // cleared only in onKeyboardClosed.
        if (!isShow && activity.keyboardFullyOpened) {
            activity.handleKeyboardClosed()
        }
        if (!isShow && height == 0) {
            // Handle a fully hidden keyboard at most once per second
            val now = SystemClock.uptimeMillis()
            // uptimeMillis is monotonic, so clock changes cannot defeat the throttle. This call
            // may run in addition to the one above.
            if (now - activity.lastKeyboardResetMainChatInputPanelAtMs >= 1000L) {
                activity.lastKeyboardResetMainChatInputPanelAtMs = now
                activity.handleKeyboardClosed()
            }
        }
        if (isShow) {
            // Focus on the host bar expands the editor; any other focus only receives the keyboard
            // height as a pending translation.
            if (activity.isHostInputBarFocused()) {
                activity.resetWebInputFocusTranslation()
                activity.expandEditorFromInputFocus()
            } else {
                activity.applyPendingWebInputFocusTranslation(height)
                activity.logger.info(
                    "skip expandEditorFromInputFocus on keyboard show, currentFocus=${activity.currentFocus?.javaClass?.simpleName} focusId=${activity.currentFocus?.id}"
                )
            }
        }
        activity.lastInputPanelContent = activity.inputPanelComponent?.inputText.orEmpty()
    }

    /**
     * Does nothing; closing is handled by onKeyboardClosed and the insets callback.
     */
    override fun onKeyboardStateChanged(isClose: Boolean) {
    }
}
