/*
 * Handles a window-focus change for the chat fragment. If the fragment was stopped (hasStop, set
 * by BackgroundLifeCycleObserver), it clears the flag and posts a main-thread task that hides the
 * keyboard and resets the input panel. If focus returns while KeyboardWatcher reports the keyboard
 * closed, the panel is also reset immediately to viewOriginY minus navigationBarHeight. Every
 * call, with or without focus, then removes the fragment's windowFocusChangeListener from the
 * observer it was built with.
 */
package com.pelrilia.leopard.chat

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class ResumeWindowFocusListener(private val mainFragment: MainFragment, private val observer: ViewTreeObserver) :
    ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        mainFragment.logger.info("ChatFragment onResume $hasFocus")
        // hasStop is cleared before posting so a repeated focus event does not queue a second
        // reset.
        if (hasFocus && mainFragment.hasStop) {
            mainFragment.hasStop = false
            // Posting to the main looper runs the keyboard hide after the current focus callback
            // returns, not inside it.
            val handler = Handler(Looper.getMainLooper())
            handler.post(FragmentCallbackTask(mainFragment, this))
        }
        mainFragment.logger.info("hasFocus $hasFocus && KeyboardWatcher.getInstance().keyboardClosed ${KeyboardWatcher.instance.keyboardClosed}")
        if (hasFocus && KeyboardWatcher.instance.keyboardClosed) {
            mainFragment.logger.info("hasFocus = true && KeyboardWatcher.getInstance().keyboardClosed")
            mainFragment.setInputPanelTranslationY(mainFragment.viewOriginY- mainFragment.navigationBarHeight)
        }
        // Removal is done only on a live observer, since a dead ViewTreeObserver throws; the !!
        // throws if the fragment's listener field is null.
        if (observer.isAlive) {
            observer.removeOnWindowFocusChangeListener(mainFragment.windowFocusChangeListener!!)
        }
    }

    // Hides the keyboard and resets the input panel after returning from the background.
    private class FragmentCallbackTask(private var mainFragment: MainFragment, private var resumeWindowFocusListener: ResumeWindowFocusListener) : Runnable {
        override fun run() {
            // Activity and input panel are checked when the task runs, not when it is posted; if
            // either is null, the task only logs.
            val activity = mainFragment.activity
            if (activity != null) {
                val inputPanelView = mainFragment.inputPanelView
                if (inputPanelView != null) {
                    KeyboardWatcher.instance.hideKeyboard(activity, inputPanelView)
                    mainFragment.setInputPanelTranslationY(
                        mainFragment.viewOriginY - mainFragment.navigationBarHeight
                    )
                } else {
                    mainFragment.logger.info("inputPanelView is null.")
                }
            } else {
                mainFragment.logger.info("activity is null.")
            }
        }

    }
}
