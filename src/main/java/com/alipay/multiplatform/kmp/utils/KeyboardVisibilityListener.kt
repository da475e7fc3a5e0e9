/*
 * Tells when the soft keyboard shows or hides by comparing the content view's visible frame height
 * with a no-keyboard baseline. The baseline is taken from the first layout whose gap is zero or
 * the status bar height. setupKeyboardListener attaches a callback that converts the pixel height
 * to dp and passes it to SoftwareKeyboardListener, and releaseKeyboardListener detaches it. Each
 * callback fires only when visibility changes. A height gap larger than 200dp counts as a shown
 * keyboard.
 */
package com.alipay.multiplatform.kmp.utils

import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.util.DimensionUtil
import com.alipay.mobile.framework.util.SystemBarUtils
import com.alipay.multiplatform.kmp.framework.input.SoftwareKeyboardListener

/**
 * 监听软键盘的显示与隐藏
 */
class KeyboardVisibilityListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardListener {
        fun onKeyboardVisible(visible: Boolean, keyboardHeight: Int)
    }

    /**
     * Reused on every layout pass so the frame can be read without allocating.
     */
    private val mWindowVisibleDisplayFrame = Rect()

    private var mRootView: View? = null
    private var mLastVisibility = false
    private var mWindowVisibleDisplayFrameHeight = 0 // 记录的无键盘时可视区域高度; 为0表示尚未记录

    private var mListener: KeyboardListener? = null

    companion object {
        const val TAG = "KeyboardVisibilityListener"
        /**
         * Kept in the companion, so these are measured once, by the first instance, and shared by
         * later activities; a value of 0 means not yet measured.
         */
        private var mStatusBarHeight = 0
        private var mDefaultKeyboardHeight = 0
        const val KEY_WITHOUT_INPUT = "without_input"

        /**
         * 创建监听，并将键盘高度(dp)同步给 SoftwareKeyboardListener
         */
        fun setupKeyboardListener(activity: Activity): KeyboardVisibilityListener {
            val listener = KeyboardVisibilityListener(activity)
            listener.setListener(object : KeyboardListener {
                override fun onKeyboardVisible(visible: Boolean, keyboardHeight: Int) {
                    val keyboardHeightDp = DimensionUtil.px2dip(activity, keyboardHeight)
                    Logger.i(
                        TAG,
                        "onKeyboardVisible visible:$visible, keyboardHeight:$keyboardHeight, keyboardHeightDp:$keyboardHeightDp"
                    )
                    SoftwareKeyboardListener.instance
                        .updateKeyboardHeight(keyboardHeightDp.toDouble())
                }
            })
            return listener
        }

        /**
         * 移除监听
         */
        fun releaseKeyboardListener(listener: KeyboardVisibilityListener) {
            listener.setListener(null)
        }
    }

    init {
        try {
            // The 200dp threshold is turned into pixels for this activity; at density 3 it becomes
            // 600px.
            if (mDefaultKeyboardHeight == 0) {
                mDefaultKeyboardHeight =
                    DimensionUtil.dip2px(activity, 200f);
                Logger.d(
                    TAG,
                    "default keyboard height = $mDefaultKeyboardHeight"
                )
            }
            if (mStatusBarHeight == 0) {
                mStatusBarHeight = SystemBarUtils.getStatusBarHeight(activity);
                Logger.d(
                    TAG,
                    "status bar height = $mStatusBarHeight"
                )
            }
            // If anything above throws, mRootView stays null, and both setListener and
            // onGlobalLayout then do nothing.
            mRootView = activity.window.decorView.findViewById(android.R.id.content)
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "exception detail",
                e
            )
        }
    }

    /**
     * 设置键盘是否显示的监听，传 null 时移除监听
     */
    fun setListener(listener: KeyboardListener?) {
        val root = mRootView
        // Nothing is stored or attached when there is no root view or observer.
        root?.viewTreeObserver?.let { observer ->
            mListener = listener

            listener?.let {
                // Only a live observer accepts the listener; on a dead one, the callback is stored
                // but never called.
                if (observer.isAlive) {
                    observer.addOnGlobalLayoutListener(this)
                }
            } ?: run {
                // Passing null removes this object from layout callbacks; mListener becomes null
                // as well.
                observer.removeGlobalOnLayoutListener(this)
            }
        }
    }

    override fun onGlobalLayout() {
        if (mListener != null && mRootView != null) {
            // Example: with a 2000px baseline and 1200px now visible, the keyboard height is
            // 800px, which is above a 600px threshold, so visible is true.
            val rootViewHeight = mRootView?.height
            mRootView?.getWindowVisibleDisplayFrame(mWindowVisibleDisplayFrame)
            // 拿可视框的height
            val renderedHeight = mWindowVisibleDisplayFrame.height()
            // 根布局高度-可视框高度
            val keyboardHeightWithStatusBar = rootViewHeight!! - renderedHeight

            // 尚未记录高度，且差值为0或仅为状态栏高度时，认为没有键盘
            if (mWindowVisibleDisplayFrameHeight == 0 && (keyboardHeightWithStatusBar == 0 || keyboardHeightWithStatusBar == mStatusBarHeight)) {
                // 没有键盘，记录可视高度
                mWindowVisibleDisplayFrameHeight = renderedHeight
                // The baseline is recorded once and never reset, so later rotations keep the first
                // value.
                return
            }

            // 记录的高度-这一次的高度，就是键盘占用的高度
            val keyboardHeight = mWindowVisibleDisplayFrameHeight - renderedHeight

            // 键盘高度超过阈值，认为键盘已显示
            val visible = keyboardHeight > mDefaultKeyboardHeight

            // Repeated layouts with the same visibility are dropped; a hide is reported with
            // whatever small or negative height remains.
            if (mLastVisibility != visible) {
                // 通知键盘可见性变化
                mListener!!.onKeyboardVisible(visible, keyboardHeight)
                mLastVisibility = visible
            }
        }
    }
}
