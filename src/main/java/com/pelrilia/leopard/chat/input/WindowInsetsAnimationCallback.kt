/*
 * Follows the IME inset animation on Android R and later and passes keyboard movement on. On each
 * progress frame it computes how far content must move (IME bottom inset minus navigation-bar
 * inset, never below zero) and hands that to the controller. Only when the IME is visible and both
 * heights are positive does it also tell the KeyboardWatcher singleton the move height and its
 * fraction of the controller's keypadHeight.
 */
package com.pelrilia.leopard.chat.input

import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@RequiresApi(Build.VERSION_CODES.R)
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class WindowInsetsAnimationCallback(
        private val keyboardWatcherController: KeyboardWatcherController
) : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("KeyboardWatcherController.WindowInsetsAnimationCallback")

    /**
     * Copied from the controller on every onProgress call and reused by
     * dispatchVisibleKeyboardProgress, so the fraction there uses the same frame's value.
     */
    private var keypadHeight: Int = 0

    override fun onPrepare(animation: WindowInsetsAnimation) {
    }

    override fun onStart(animation: WindowInsetsAnimation, bounds: WindowInsetsAnimation.Bounds): WindowInsetsAnimation.Bounds {
        return bounds
    }

    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets {
        keypadHeight = keyboardWatcherController.keypadHeight
        val imeVisible = insets.isVisible(WindowInsets.Type.ime())
        val bottomIme = insets.getInsets(WindowInsets.Type.ime())
        val bottomNavigation = insets.getInsets(WindowInsets.Type.navigationBars())
        val imeHeight = bottomIme.bottom
        // Example: an IME inset of 900 and a navigation inset of 120 give 780. An IME inset of 80
        // gives 0.
        val viewMoveHeight = (imeHeight - bottomNavigation.bottom).coerceAtLeast(0)
        keyboardWatcherController.setViewMoveHeight(viewMoveHeight)
        // Example: a move height of 780 with a keypadHeight of 1000 gives a progress of 0.78.
        val progress = viewMoveHeight / keypadHeight.toFloat()
        logger.info("onKeyboardProgress onProgress imeVisible: $imeVisible, progress: $progress, keypadHeight.toFloat(): ${keypadHeight.toFloat()}, viewMoveHeight: $viewMoveHeight imeHeight$imeHeight")
        // The insets are returned unchanged on both paths, so nothing is consumed.
        if (!shouldDispatchKeyboardProgress(imeVisible, imeHeight, viewMoveHeight)) return insets
        dispatchVisibleKeyboardProgress(imeVisible, viewMoveHeight)
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
    }

    fun shouldDispatchKeyboardProgress(imeVisible: Boolean, imeHeight: Int, viewMoveHeight: Int): Boolean {
        // Returns false whenever the keyboard is hidden or has not yet risen above the navigation
        // bar.
        return imeVisible && imeHeight > 0 && viewMoveHeight > 0
    }

    fun dispatchVisibleKeyboardProgress(imeVisible: Boolean, viewMoveHeight: Int) {
        // Clears the user-close flag before notifying, then passes the flag's current value along
        // with the same fraction onProgress logged.
        KeyboardWatcher.instance.setUserClose(false)
        KeyboardWatcher.instance.notifyKeyboardProgress(imeVisible, viewMoveHeight, viewMoveHeight / keypadHeight.toFloat(),
                KeyboardWatcher.instance.isUserClose())
    }

    companion object {
        /**
         * With a null view, the callback is built but never attached.
         */
        fun setWindowInsetsAnimationCallback(view: View?, controller: KeyboardWatcherController) {
            val animationCallback = WindowInsetsAnimationCallback(controller)
            if (view != null) {
                view.setWindowInsetsAnimationCallback(animationCallback)
            }
        }
    }
}
