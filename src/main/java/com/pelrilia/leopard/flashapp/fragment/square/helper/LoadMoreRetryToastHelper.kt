/*
 * Shows one bottom-anchored retry toast over an activity's content frame and hides it after a
 * fixed delay. Three shared fields hold the current toast view, its hide runnable and the frame
 * that runnable was posted to. Each show clears the previous toast first, so only one toast is
 * tracked at a time. Retry clicks and dismissals both go through the same removal step, and a
 * retry runs its action only after that removal.
 */
package com.pelrilia.leopard.flashApp.fragment.square.helper

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.retrytoast.RetryToastClickListener
import com.pelrilia.leopard.retrytoast.RetryToastRunnable

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal object LoadMoreRetryToastHelper {
    /**
     * The hide runnable is posted with this delay of 3,000 ms.
     */
    private const val TOAST_DURATION_MS = 3_000L

    private var toastView: View? = null
    private var hideRunnable: Runnable? = null
    private var toastRoot: FrameLayout? = null

    /**
     * 展示加载失败重试 Toast。
     */
    fun showLoadMoreRetryToast(activity: Activity, onRetry: () -> Unit) {
        // If there is no content frame, the method returns before anything is removed, so an
        // earlier toast stays up.
        val rootView = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        // Clearing first drops the previous view and cancels its pending hide callback, so
        // repeated calls never stack toasts.
        removeToast()

        // Passing the root with attachToRoot false lets the layout resolve against the frame
        // without adding the view; it is added below with explicit params.
        val toast = LayoutInflater.from(activity).inflate(
            R.layout.biz_toast_load_more_retry,
            rootView,
            false
        )
        val retryText = toast.findViewById<TextView>(R.id.tv_toast_load_more_retry)
        retryText.setOnClickListener(RetryToastClickListener(rootView, onRetry))

        val margin = activity.resources.getDimensionPixelSize(R.dimen.dp_8)
        val bottomNavHeight = getBottomNavHeight(activity)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            // For example, a 150 px navigation bar and a dp_8 of 24 px give a bottom margin of 174
            // px, which lifts the toast above the navigation.
            bottomMargin = bottomNavHeight + margin
        }
        rootView.addView(toast, params)
        toastView = toast
        toastRoot = rootView

        // The runnable is stored together with toastRoot so that removeToast can cancel it on the
        // same frame.
        hideRunnable = RetryToastRunnable(rootView)
        rootView.postDelayed(hideRunnable, TOAST_DURATION_MS)
    }

    private fun getBottomNavHeight(activity: Activity): Int {
        val bottomNav = activity.findViewById<View>(R.id.fl_bottom_navi_container)
        // A missing container, or one not yet laid out with a height of 0, yields 0, so the toast
        // then sits only the margin above the bottom.
        return bottomNav?.height?.takeIf { it > 0 } ?: 0
    }

    @JvmStatic
    fun onRetryClicked(rootView: FrameLayout, action: () -> Unit, view: View) {
        // The toast is removed before the action runs, so a retry that shows a new toast is not
        // cleared by this call.
        removeToast()
        action.invoke()
    }

    @JvmStatic
    fun dismissToast(rootView: FrameLayout) {
        removeToast()
    }

    private fun removeToast() {
        val toast = toastView
        // Detaches the view from whichever root it is currently attached to.
        (toast?.parent as? ViewGroup)?.removeView(toast)
        // The hide runnable was posted to toastRoot; the two are set and cleared together.
        hideRunnable?.let { toastRoot?.removeCallbacks(it) }
        // The fields are reset together, so a second removal does nothing.
        toastView = null
        hideRunnable = null
        toastRoot = null
    }
}
