/*
 * Shows custom-layout Android toasts at the bottom, at the center, or at the center with an
 * optional icon. The shared isShowing flag makes every show request return early while a toast is
 * marked as showing. Bottom and icon toasts are inflated, built, shown and flagged in one call,
 * and then a reset task is posted on the main-looper handler after displayMillis. The two center
 * variants only inflate and fill the layout, then post it through UiHandler; their Internal
 * functions later build the Toast and follow the same flag-and-delay pattern. The clear functions
 * only lower the flag.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.ShowToastAltTask
import com.pelrilia.leopard.callbacks10.ShowToastTask
import com.pelrilia.leopard.callbacks10.ShowViewToastTask
import com.pelrilia.leopard.callbacks10.ToastClearTask
import com.pelrilia.leopard.callbacks10.ToastHideTask
import com.pelrilia.leopard.callbacks10.ToastShowTask
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product"
)
object ToastUtils {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ToastUtils")
    /**
     * Holds the most recently built Toast, replaced on every show.
     */
    private var currentToast: Toast? = null
    /**
     * Set true right after a toast is shown and set false only in the clear functions; every
     * public show function checks it first.
     */
    private var isShowing = false
    /**
     * Main-looper handler, so the delayed tasks run on the UI thread whatever thread called the
     * show function.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isClickShowing = false

    fun isClickToastVisible(): Boolean = isClickShowing

    fun isToastVisible(): Boolean = isShowing

    /**
     * Converts a Toast duration into the delay before the reset task. LENGTH_LONG waits 3500 ms
     * and LENGTH_SHORT waits 2000 ms. Any other value is taken as milliseconds directly, so 5000
     * waits 5000 ms.
     */
    private fun displayMillis(duration: Int): Long = when (duration) {
        Toast.LENGTH_LONG -> 3500L
        Toast.LENGTH_SHORT -> 2000L
        else -> duration.toLong()
    }

    fun showBottomToast(
        context: Context,
        message: String,
        bottomView: View,
        duration: Int = Toast.LENGTH_LONG
    ) {
        if (isToastVisible()) {
            return
        }
        // 自定义Toast的布局
        val layout = LayoutInflater.from(context).inflate(R.layout.biz_custom_toast, null)

        val textView = layout.findViewById<TextView>(R.id.toast_text)

        // An empty message keeps whatever text the inflated layout already has.
        if (message.isNotEmpty()) {
            textView.text = message
        }
        textView.setTextColor(ColorToken.COLOR_WHITE1.getColor())

        // 将bottomView的高度从底部偏移一定距离
        val yOffset = bottomView.height - DisplayUtils.dpToPx(30f)
        // If bottomView is 200 px tall and dpToPx(30f) returns 90, the toast sits 110 px above the
        // bottom edge.
        logger.info("showBottomToast yOffset: $yOffset")
        // 创建Toast
        currentToast = Toast(context).apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)  // 调整偏移量
            this.duration = duration
            view = layout
        }

        currentToast?.show()
        // The flag is raised only after show(); ToastHideTask is scheduled for 3500 ms with the
        // default LENGTH_LONG.
        isShowing = true

        // 延迟处理Toast展示完成后的逻辑
        handler.postDelayed(ToastHideTask(), displayMillis(duration))
    }


    @SuppressLint("MissingInflatedId")
    fun showCenterCustomToast(
        message: String,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        if (isToastVisible()) {
            return
        }

        // Without a top Activity nothing is inflated or shown and isShowing stays false.
        val currentActivity = ActivityHelper.getTopActivity() ?: return
        val layout = LayoutInflater.from(currentActivity).inflate(R.layout.biz_custom_toast_center, null)
        val textView = layout.findViewById<TextView>(R.id.toast_center_text)

        if (message.isNotEmpty()) {
            textView.text = message
        }
        textView.setTextColor(ColorToken.COLOR_WHITE1.getColor())

        // No Toast exists yet on return. The Activity, duration and layout go to UiHandler inside
        // a ToastShowTask, and isShowing is set only in showCenterCustomToastInternal.
        UiHandler.post(ToastShowTask(currentActivity, duration, layout))
    }

    /** The posted show of showCenterCustomToast (ToastShowTask). */
    @JvmStatic
    fun showCenterCustomToastInternal(currentActivity: Activity, duration: Int, layout: View) {
            // 居中，上移40dp
            currentToast = Toast(currentActivity).apply {
                setGravity(Gravity.CENTER, 0, -DisplayUtils.dpToPx(40f))
                this.duration = duration
                view = layout
            }
            currentToast?.show()
            isShowing = true
            // ToastClearTask runs after 2000 ms with the default LENGTH_SHORT.
            handler.postDelayed(ToastClearTask(), displayMillis(duration))
    }

    @SuppressLint("MissingInflatedId")
    fun showCenterCustomToastNormal(
        message: String,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        if (isToastVisible()) {
            return
        }

        val currentActivity = ActivityHelper.getTopActivity() ?: return
        val layout = LayoutInflater.from(currentActivity).inflate(R.layout.biz_custom_toast_center_normal, null)
        val textView = layout.findViewById<TextView>(R.id.toast_center_text)

        if (message.isNotEmpty()) {
            textView.text = message
        }

        // Same flow as showCenterCustomToast but with the normal layout, no text color override,
        // and a ShowViewToastTask.
        UiHandler.post(ShowViewToastTask(currentActivity, duration, layout))
    }

    /** The posted show of showCenterCustomToastNormal (ShowViewToastTask). */
    @JvmStatic
    fun showCenterCustomToastNormalInternal(currentActivity: Activity, duration: Int, layout: View) {
            // 居中，上移40dp
            currentToast = Toast(currentActivity).apply {
                setGravity(Gravity.CENTER, 0, -DisplayUtils.dpToPx(40f))
                this.duration = duration
                view = layout
            }
            currentToast?.show()
            isShowing = true
            // ShowToastAltTask is scheduled with the same displayMillis delay.
            handler.postDelayed(ShowToastAltTask(), displayMillis(duration))
    }

    fun showCustomToast(
        context: Context,
        message: String,
        resId: Int = 0,
        duration: Int = Toast.LENGTH_LONG
    ) {
        if (isToastVisible()) {
            return
        }

        val layout = LayoutInflater.from(context).inflate(R.layout.biz_custom_toast, null)
        val textView = layout.findViewById<TextView>(R.id.toast_text)
        val iconView = layout.findViewById<ImageView>(R.id.toast_icon)

        // 设置文本
        if (message.isNotEmpty()) {
            textView.text = message
        }

        // Plain white here, unlike the ColorToken white used by the bottom and center toasts.
        textView.setTextColor(Color.WHITE)

        // 设置图标
        if (resId != 0) {
            // The icon and its padding are applied only for a nonzero resId whose drawable
            // resolves.
            ContextCompat.getDrawable(context, resId)?.let {
                iconView.setImageDrawable(it)
                iconView.visibility = View.VISIBLE
                layout.setPadding(
                    16.dp2px(),
                    12.dp2px(),
                    16.dp2px(),
                    12.dp2px()
                )
            }
        }

        // 计算最大文本宽度
        val maxWidth = context.resources.displayMetrics.widthPixels - (10.dp2px() * 2)
        // Text width budget is screen width minus 10 dp margins per side and 16 dp padding per
        // side, plus 22 dp for icon and gap when resId is nonzero. On a 1080 px screen where dp2px
        // triples, 1080 - 60 - 96 - 66 = 858 px.
        val padding = 16.dp2px()
        val iconSize = if (resId != 0) 16.dp2px() + 6.dp2px() else 0
        val textMaxWidth = maxWidth - (padding * 2) - iconSize

        textView.maxWidth = textMaxWidth

        // 如果文本宽度超过最大限制,调整布局
        if (textView.paint.measureText(message) > textMaxWidth && iconView.visibility == View.VISIBLE) {
            (iconView.layoutParams as LinearLayout.LayoutParams).apply {
                // When the unwrapped message is wider than the budget and the icon is visible, the
                // icon moves to the top with a 4 dp margin.
                gravity = Gravity.TOP
                topMargin = 4.dp2px()
            }.let { iconView.layoutParams = it }
        }

        // 创建Toast
        currentToast = Toast(context).apply {
            // No offset, so this toast sits at the exact center.
            setGravity(Gravity.CENTER, 0, 0)
            this.duration = duration
            view = layout
        }

        currentToast?.show()
        isShowing = true

        // ShowToastTask runs after 3500 ms with the default LENGTH_LONG.
        handler.postDelayed(ShowToastTask(), displayMillis(duration))
    }

    /** The delayed visibility resets of the show functions (ToastHideTask, ToastClearTask, ShowToastAltTask, ShowToastTask). */
    @JvmStatic
    fun clearBottomToastState() {
            // Each clear function only lowers isShowing; currentToast is kept and nothing is
            // cancelled.
            isShowing = false
    }

    @JvmStatic
    fun clearCenterCustomToastState() {
                // Resets the same shared flag as the other clear functions.
                isShowing = false
    }

    @JvmStatic
    fun clearCenterCustomToastNormalState() {
                // Resets the same shared flag as the other clear functions.
                isShowing = false
    }

    @JvmStatic
    fun clearCustomToastState() {
            // Resets the same shared flag, which lets the next show request through.
            isShowing = false
    }
}
