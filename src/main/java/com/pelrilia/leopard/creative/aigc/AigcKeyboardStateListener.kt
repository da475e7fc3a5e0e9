/*
 * Moves an input panel view with the soft keyboard and mirrors keyboard state into the activity.
 * The open and close callbacks set the suppressed and visible flags, refresh the panel state and
 * show or hide recommended prompts. Progress callbacks follow the keyboard height during
 * animation. The window-insets callback caches the navigation bar and keyboard heights that the
 * other callbacks read. Every translationY written here is offset by the stored navigation bar
 * height, which the insets callback refreshes.
 */
package com.pelrilia.leopard.creative.aigc

import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AigcKeyboardStateListener(
    private val activity: AigcCreativeActivity,
    private val view: View
) : KeyboardWatcher.KeyboardStateListener {

    override fun onKeyboardStateChanged(isClose: Boolean) {
        // no-op
    }

    override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        AigcCreativeActivity.setInputSuppressed(activity, false)
        AigcCreativeActivity.setKeyboardVisible(activity, false)
        AigcCreativeActivity.refreshInputPanelState(activity, null, 1, null)
        AigcCreativeActivity.getPromptRecommendComponent(activity)?.setPromptsVisible(false)
        val navigationBarHeight = AigcCreativeActivity.getNavigationBarHeightField(activity)
        // The resting position is the original panel Y minus the navigation bar height; for
        // example, an original Y of 0 and a bar of 120 gives -120.
        val targetY = (AigcCreativeActivity.getOriginalPanelY(activity) - navigationBarHeight).toFloat()
        view.translationY = targetY
        AigcCreativeActivity.getLogger(activity)
            .info("onKeyboardClosed translationY=${view.translationY}")
    }

    override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        AigcCreativeActivity.setInputSuppressed(activity, true)
        AigcCreativeActivity.setKeyboardVisible(activity, true)
        AigcCreativeActivity.refreshInputPanelState(activity, null, 1, null)
        AigcCreativeActivity.getPromptRecommendComponent(activity)?.setPromptsVisible(true)
        val keyboardHeight = AigcCreativeActivity.getKeyboardInset(activity)
        // With no cached keyboard height the panel keeps its current offset; a keyboard of 800 and
        // a bar of 120 put it at -920.
        if (keyboardHeight > 0) {
            val navigationBarHeight = AigcCreativeActivity.getNavigationBarHeightField(activity)
            view.translationY = (-keyboardHeight - navigationBarHeight).toFloat()
        }
        AigcCreativeActivity.getLogger(activity)
            .info("onKeyboardOpened translationY=${view.translationY} keyboardHeight=$keyboardHeight")
    }

    override fun onKeyboardProgress(visible: Boolean, height: Int, progress: Float, isUserClose: Boolean) {
        // Only a showing keyboard moves the panel here; when not visible, the panel is left for
        // the close callbacks to put back at rest.
        if (visible) {
            val navigationBarHeight = AigcCreativeActivity.getNavigationBarHeightField(activity)
            view.translationY = (-height - navigationBarHeight).toFloat()
        }
    }

    override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
        AigcCreativeActivity.getLogger(activity)
            .info("onKeyboardWindowInsetsState isShow=$isShow height=$height keyboardVisible=${AigcCreativeActivity.isKeyboardVisible(activity)}")
        AigcCreativeActivity.setNavigationBarHeight(
            activity,
            AigcCreativeActivity.resolveNavigationBarHeight(activity, view)
        )
        // Only a positive height that differs from the cache overwrites it, so a zero height does
        // not wipe the last keyboard height; the hidden branch below clears it explicitly.
        if (height > 0 && height != AigcCreativeActivity.getKeyboardInset(activity)) {
            AigcCreativeActivity.setKeyboardInset(activity, height)
        }
        // Hidden insets repeat the close handling from onKeyboardClosed and also zero the cached
        // inset, so the next open waits for a fresh height.
        if (!isShow) {
            AigcCreativeActivity.setKeyboardVisible(activity, false)
            AigcCreativeActivity.setInputSuppressed(activity, false)
            AigcCreativeActivity.refreshInputPanelState(activity, null, 1, null)
            AigcCreativeActivity.getPromptRecommendComponent(activity)?.setPromptsVisible(false)
            val navigationBarHeight = AigcCreativeActivity.getNavigationBarHeightField(activity)
            view.translationY = (AigcCreativeActivity.getOriginalPanelY(activity) - navigationBarHeight).toFloat()
            AigcCreativeActivity.setKeyboardInset(activity, 0)
            AigcCreativeActivity.getLogger(activity).info("keyboard closed, reset translationY=${view.translationY}")
        } else if (!AigcCreativeActivity.isKeyboardVisible(activity)) {
            AigcCreativeActivity.setKeyboardVisible(activity, true)
            AigcCreativeActivity.refreshInputPanelState(activity, null, 1, null)
            AigcCreativeActivity.getPromptRecommendComponent(activity)?.setPromptsVisible(true)
        }
    }
}
