/*
 * Listens for window focus and restores the input panel when the activity regains it. On focus
 * after a stop, it clears the stopped flag and, if input is suppressed, posts OnResumeRunnable to
 * the main thread. When input isn't suppressed, it puts the panel back at its resting offset and
 * asks the panel for fresh insets. It then unregisters the listener stored on the activity from
 * the observer it was built with. The companion's reset hides the keyboard, rests the panel and
 * clears the keyboard flags and cached inset.
 */
package com.pelrilia.leopard.creative.aigc

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.aigc.actions.OnResumeRunnable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AigcWindowFocusListener(
    private val activity: AigcCreativeActivity,
    private val observer: ViewTreeObserver
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AigcCreativeActivity.getLogger(activity)
            .info("AigcCreativeActivity onWindowFocusChanged hasFocus=$hasFocus hasStop=${AigcCreativeActivity.isStopped(activity)}")
        if (hasFocus && AigcCreativeActivity.isStopped(activity)) {
            AigcCreativeActivity.setStopped(activity, false)
            if (AigcCreativeActivity.isInputSuppressed(activity)) {
                // Posted rather than run inline, so it runs after the current focus dispatch
                // returns.
                Handler(Looper.getMainLooper()).post(OnResumeRunnable(activity))
            }
        }
        if (hasFocus && !AigcCreativeActivity.isInputSuppressed(activity)) {
            AigcCreativeActivity.getInputPanelView(activity)?.let { panel ->
                val navigationBarHeight = AigcCreativeActivity.getNavigationBarHeightField(activity)
                panel.translationY = (AigcCreativeActivity.getOriginalPanelY(activity) - navigationBarHeight).toFloat()
            }
        }
        if (hasFocus) {
            AigcCreativeActivity.getInputPanelView(activity)?.requestApplyInsets()
        }
        // The observer captured at construction may no longer be alive, and removing a listener
        // from a dead ViewTreeObserver throws, hence the check.
        if (observer.isAlive) {
            observer.removeOnWindowFocusChangeListener(
                AigcCreativeActivity.getWindowFocusListener(activity)!!
            )
        }
    }

    companion object {
        @JvmStatic
        fun resetPanelState(activity: AigcCreativeActivity) {
            resetPanelLayout(activity)
        }

        /**
         * The cached inset is zeroed last, so a later onKeyboardOpened won't move the panel until
         * insets report a new keyboard height.
         */
        @JvmStatic
        fun resetPanelLayout(activity: AigcCreativeActivity) {
            AigcCreativeActivity.hideKeyboard(activity)
            AigcCreativeActivity.getInputPanelView(activity)?.let { panel ->
                val navigationBarHeight = AigcCreativeActivity.getNavigationBarHeightField(activity)
                panel.translationY = (AigcCreativeActivity.getOriginalPanelY(activity) - navigationBarHeight).toFloat()
            }
            AigcCreativeActivity.setInputSuppressed(activity, false)
            AigcCreativeActivity.setKeyboardVisible(activity, false)
            AigcCreativeActivity.setKeyboardInset(activity, 0)
        }
    }
}
