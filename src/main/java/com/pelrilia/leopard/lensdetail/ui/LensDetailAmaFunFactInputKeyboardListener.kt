/*
 * Adjusts an input panel and a top image as a keyboard opens and closes, driven by KeyboardWatcher
 * callbacks. All state lives on the fragment: the keyboard flag, height and last-show time, the
 * accumulated offset mDistance, the panel's translationY and the top image's height. When
 * isBigTopImage is set, the image is resized and the panel's offset is set to an absolute value.
 * Otherwise the offset is shifted up or down by keyboardHeight. In both modes the translation is
 * posted 50 ms after the resize request, through the private companion helpers.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.os.SystemClock
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.extension.screenHeight
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.utils.DisplayUtils
import java.util.HashMap

/**
 * Moves the input panel with the keyboard and resizes the top image while the keyboard opens or closes.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailAmaFunFactInputKeyboardListener(fragment: LensDetailAmaFunFactInputFragment) : KeyboardWatcher.KeyboardStateListener {
    companion object {
        /**
         * Big-image close: the offset equals minus the grown image height (320.dp() +
         * keyboardHeight), which is the same value the big-image open sets. The panel therefore
         * holds its position while the image absorbs the keyboard space.
         */
        @JvmStatic
        private fun onKeyboardClosedBigImage(fragment: LensDetailAmaFunFactInputFragment, imageHeight: Int): Unit {
            fragment.mDistance = (-imageHeight).toFloat()
            fragment.inputPanelView?.translationY = fragment.mDistance
            fragment.logger.error("onKeyboardClosed 大图 键盘收起 translationY=${fragment.mDistance}")
        }

        /**
         * Small-image close undoes the open by adding keyboardHeight back. This returns mDistance
         * to its prior value only if keyboardHeight has not changed in between.
         */
        @JvmStatic
        private fun onKeyboardClosedSmallImage(fragment: LensDetailAmaFunFactInputFragment): Unit {
            fragment.mDistance = fragment.mDistance + fragment.keyboardHeight
            fragment.inputPanelView?.translationY = fragment.mDistance
            fragment.logger.error("onKeyboardClosed 小图 键盘收起 translationY=${fragment.mDistance}")
        }

        @JvmStatic
        private fun onKeyboardOpenedSmallImage(fragment: LensDetailAmaFunFactInputFragment): Unit {
            fragment.mDistance = fragment.mDistance - fragment.keyboardHeight
            fragment.inputPanelView?.translationY = fragment.mDistance
            fragment.logger.info("onKeyboardOpened 小图 键盘弹出 translationY=${fragment.mDistance} keyboardHeight=${fragment.keyboardHeight}")
        }

        /**
         * Big-image open: with 320.dp() = 960 px and keyboardHeight = 800, the offset becomes
         * -1760.
         */
        @JvmStatic
        private fun onKeyboardOpenedBigImage(fragment: LensDetailAmaFunFactInputFragment, imageHeight: Int): Unit {
            fragment.mDistance = (-imageHeight - fragment.keyboardHeight).toFloat()
            fragment.inputPanelView?.translationY = fragment.mDistance
            fragment.logger.info("onKeyboardOpened 大图 键盘弹出 translationY=${fragment.mDistance}")
        }

        /**
         * Runs 100 ms after onKeyboardWindowInsetsState raises interruptAppBarScroll, clearing the
         * flag again.
         */
        @JvmStatic
        private fun onKeyboardWindowInsetsStateInterrupt(fragment: LensDetailAmaFunFactInputFragment): Unit {
            fragment.interruptAppBarScroll = false
        }

        /**
         * Unlike onKeyboardOpenedBigImage, this sets translationY but leaves mDistance untouched.
         */
        @JvmStatic
        private fun onKeyboardWindowInsetsStateOpened(imageHeight: Int, fragment: LensDetailAmaFunFactInputFragment): Unit {
            val distance = -imageHeight - fragment.keyboardHeight
            fragment.inputPanelView?.translationY = distance.toFloat()
            fragment.logger.info("onKeyboardWindowInsetsState ama 大图 键盘弹出 translationY=$distance keyboardHeight=${fragment.keyboardHeight} 320.dp()=${320.dp()}")
        }

        @JvmStatic
        private fun onKeyboardWindowInsetsStateClosed(imageHeight: Int, fragment: LensDetailAmaFunFactInputFragment): Unit {
            val distance = -imageHeight
            fragment.inputPanelView?.translationY = distance.toFloat()
            fragment.logger.info("onKeyboardWindowInsetsState ama 大图 键盘收起 translationY=$distance keyboardHeight=${fragment.keyboardHeight} imageHeight=$imageHeight")
        }

    }
    /**
     * Every callback reads and writes state on this fragment rather than keeping any of its own.
     */
    private val fragment: LensDetailAmaFunFactInputFragment = fragment

    public override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?): Unit {
        fragment.logger.error("onKeyboardClosed${bottom}viewOriginHeght = ${fragment.viewOriginY}")
        fragment.keyboardIsShowing = false
        // The image height is set before the delayed translation, so the posted helper runs after
        // requestLayout has been queued.
        if (fragment.isBigTopImage) {
            val NewHeight = 320.dp() + fragment.keyboardHeight
            val layoutParams = fragment.mIvTop?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = NewHeight
            }
            fragment.inputPanelView?.postDelayed(Runnable { onKeyboardClosedBigImage(fragment, NewHeight) }, 50)
            fragment.mIvTop?.requestLayout()
        } else {
            fragment.inputPanelView?.postDelayed(Runnable { onKeyboardClosedSmallImage(fragment) }, 50)
        }
    }

    public override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?): Unit {
        fragment.keyboardIsShowing = true
        fragment.lastShowKeyBoardTime = SystemClock.uptimeMillis()
        // The height is derived from the keyboard's top edge: screen height minus bottom, minus
        // the navigation bar height, plus 65.dp(). The small-image branch below and
        // onKeyboardClosed both depend on this value.
        fragment.keyboardHeight = screenHeight() - bottom - DisplayUtils.getNavigationBarHeight(fragment.context) + 65.dp()
        fragment.logger.info("onKeyboardOpened bottom=$bottom viewOriginHeght = ${fragment.viewOriginY} keyboardHeight=${fragment.keyboardHeight}")
        if (fragment.isBigTopImage) {
            val newHeightPx = 320.dp()
            val layoutParams = fragment.mIvTop?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = newHeightPx
            }
            fragment.inputPanelView?.postDelayed(Runnable { onKeyboardOpenedBigImage(fragment, newHeightPx) }, 50)
            fragment.mIvTop?.requestLayout()
        } else {
            fragment.inputPanelView?.postDelayed(Runnable { onKeyboardOpenedSmallImage(fragment) }, 50)
        }
    }

    /**
     * Moves the panel frame by frame while the keyboard animates, only in small-image mode.
     * mDistance is not changed here, so the open/close callbacks stay the source of the settled
     * offset.
     */
    public override fun onKeyboardProgress(visible: Boolean, keyboardHeight: Int, progress: Float, isUserClose: Boolean): Unit {
        if (fragment.isBigTopImage) {
            return
        }
        if (visible) {
            // Uses the animated height passed in, not the stored keyboardHeight.
            val distance = fragment.mDistance - keyboardHeight.toFloat()
            fragment.inputPanelView?.apply { translationY = distance }
        } else {
            // For example, with mDistance -800, viewOriginY 0 and a shown keyboard of height 800,
            // the translation is 0. With keyboardIsShowing false it stays at -800.
            val distance = fragment.mDistance + fragment.viewOriginY + if (fragment.keyboardIsShowing) fragment.keyboardHeight else 0
            fragment.inputPanelView?.apply { translationY = distance.toFloat() }
        }
    }

    public override fun onKeyboardStateChanged(isClose: Boolean): Unit {
        fragment.logger.info("onKeyboardStateChanged$isClose")
    }

    public override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?): Unit {
        // A show stores the reported height and timestamp, which are later used by the close
        // debounce and the big-image close sizing.
        if (isShow) {
            fragment.keyboardHeight = height
            fragment.lastShowKeyBoardTime = SystemClock.uptimeMillis()
        } else {
            // Ignore a close that arrives right after the keyboard was shown
            if (SystemClock.uptimeMillis() - fragment.lastShowKeyBoardTime < 100L) {
                return
            }
        }
        fragment.keyboardIsShowing = isShow
        if (fragment.isBigTopImage) {
            // The app bar is expanded without animation and its scrolling is flagged as
            // interrupted for 100 ms, so the resize happens with the image fully expanded.
            fragment.mAppBarLayout?.stopNestedScroll()
            fragment.mAppBarLayout?.setExpanded(true, false)
            fragment.interruptAppBarScroll = true
            LensDetailExecutor.postDelay({ onKeyboardWindowInsetsStateInterrupt(fragment) }, 100L)
            if (isShow) {
                val newHeight = 320.dp()
                fragment.mIvTop?.layoutParams?.apply { this.height = newHeight }
                fragment.inputPanelView?.postDelayed(Runnable { onKeyboardWindowInsetsStateOpened(newHeight, fragment) }, 50)
            } else {
                // Uses the keyboardHeight stored by the last show, since a close event does not
                // update it.
                val newHeight = 320.dp() + fragment.keyboardHeight
                fragment.mIvTop?.layoutParams?.apply { this.height = newHeight }
                fragment.inputPanelView?.postDelayed(Runnable { onKeyboardWindowInsetsStateClosed(newHeight, fragment) }, 50)
            }
            fragment.mIvTop?.requestLayout()
        }
    }

}
