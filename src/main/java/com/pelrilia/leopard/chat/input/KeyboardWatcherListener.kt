/*
 * Routes KeyboardWatcher callbacks into the owning InputPanelControlImpl by writing its keyboard
 * flags (isKeyboardVisible, hasKeyboardUp, hasKeyboardDown, keyboardDown,
 * isKeyboardWindowInsetsShow) and calling its block to hide videos, the description line and
 * recommend options. onKeyboardWindowInsetsState records whether the keyboard insets are shown. On
 * Android R and later, onKeyboardProgress reads that flag to either schedule a dismiss or run the
 * keyboard-rise handling once. The owner's flags are the state shared between callbacks, so
 * progress handling depends on the value the insets callback stored last.
 */
package com.pelrilia.leopard.chat.input

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import java.util.HashMap

/**
 * 输入框所在页面，键盘相关回调类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")

class KeyboardWatcherListener(private val owner: InputPanelControlImpl) : KeyboardWatcher.KeyboardStateListener {
    /**
     * 键盘关闭的回调：更新输入框状态、发送键盘收起事件、刷新推荐选项的显示
     */
    override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        // The owner's state is updated first, then the hide event is posted, and only then is
        // recommend-option visibility recomputed.
        owner.InputPanelChangeStateWhenKeyboardDismiss()
        owner.block.postKeyboardHideEvent()
        owner.block.updateRecommendOptionsVisibility()
    }

    /**
     * 键盘开启的回调：
     * 1 隐藏视频
     * 2 隐藏说明行
     * 3 隐藏推荐选项
     */
    override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        owner.isKeyboardVisible = true
        owner.block.setAllVideoViewVisible(false)
        owner.block.setAiDescription(false)
        owner.block.hideRecommendOptions()
    }

    /**
     * 键盘动画进度回调，键盘弹起时更新输入框状态，键盘收起时延迟处理收起流程。
     * [visible] 键盘是否显示
     * [keyboardHeight] 键盘的屏幕显示高度
     * [progress] 高度百分比
     */
    override fun onKeyboardProgress(visible: Boolean, keyboardHeight: Int, progress: Float, isUserClose: Boolean) {
        // On devices below Android R this callback does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!owner.isKeyboardWindowInsetsShow) {
                // The hide path stops if the down transition was already handled; otherwise it
                // hands off to scheduleKeyboardDismissIfStable with a reason tag.
                if (owner.hasKeyboardDown) return
                owner.scheduleKeyboardDismissIfStable("progress_insets_hide")
            }
            // hasKeyboardUp makes this rise handling run once per opening; clearing
            // hasKeyboardDown lets the hide branch above schedule a dismiss again later.
            if (owner.isKeyboardWindowInsetsShow && !owner.hasKeyboardUp) {
                owner.cancelPendingKeyboardDismiss("progress_insets_show")
                owner.keyboardDown = false
                owner.hasKeyboardUp = true
                owner.hasKeyboardDown = false

                owner.logger.info("onKeyboardProgress 上升")

                val hasInput: Boolean = owner.block.inputText.isNotEmpty()
                val currentState = owner.inputPanelStatusViewModel.currentState

                owner.isKeyboardVisible = true
                owner.block.setAiDescription(false)
                // In PICTURE_PAUSED the method returns before touching buttons or video views, so
                // those keep their current visibility.
                if (currentState == InputPanelState.PICTURE_PAUSED) {
                    owner.logger.info("键盘上升，处于PICTURE_PAUSED 状态，不对输入框进行操作")
                    return
                }

                val blockView = owner.block.view?.findViewById<FrameLayout>(R.id.fl_input_bar_picture)
                val pictureSendISShow = blockView?.visibility == View.VISIBLE
                // Buttons change only when a picture is attached (fl_input_bar_picture visible),
                // the text is empty, and the state is not sending or voice input.
                if (!(
                            currentState == InputPanelState.SENDING_WAIT_RECEIVE || currentState == InputPanelState.VOICE_TYPING || currentState == InputPanelState.VOICE_TYPED) &&
                    pictureSendISShow && !hasInput
                ) {
                    // Inside this branch hasInput is false, so isSendEnable is always true; it
                    // only feeds the log line.
                    val isSendEnable = owner.block.inputText.isEmpty()
                    owner.logger.info("键盘上升有图时，显示语音按钮" + " " + isSendEnable + pictureSendISShow)
                    owner.setInputBtnVisibleAndEnable(
                        false, false,
                        false, true,
                        false, false
                    )
                }

                owner.block.setAllVideoViewVisible(false)
            }
        }
    }

    /**
     * 键盘开启关闭状态改变回调
     */
    override fun onKeyboardStateChanged(isClose: Boolean) {
        owner.logger.info("onKeyboardStateChanged" + isClose)
    }


    override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
        // Stored first so that onKeyboardProgress sees the latest insets state.
        owner.isKeyboardWindowInsetsShow = isShow
        if (isShow) {
            // A show with zero height still cancels the pending dismiss and hides recommend
            // options, but leaves isKeyboardVisible unchanged.
            if (height > 0) {
                owner.isKeyboardVisible = true
            }
            owner.cancelPendingKeyboardDismiss("insets_show")
            owner.block.hideRecommendOptions()
            return
        }
        // Hides are not acted on here; when the keyboard is already closed and no dismiss is
        // pending, the event is only logged as a duplicate.
        if (height <= 0 && !owner.isKeyboardVisible && KeyboardWatcher.getInstance().keyboardClosed &&
            owner.pendingKeyboardDismissRunnable == null
        ) {
            owner.logger.debug(
                "onKeyboardWindowInsetsState skip duplicate insets_hide, height=$height isKeyboardVisible=false keyboardClosed=true")
        }
    }

}
