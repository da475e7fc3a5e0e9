/*
 * Shows one custom toast at a time. showCustomToast posts its work to a main-looper handler and
 * skips the request while isShowing is set. Otherwise it inflates a layout, fills in the text and
 * optional icon, shows the toast and sets the flag. It then schedules the flag to clear once the
 * toast should have disappeared.
 */
package com.pelrilia.leopard.middleware.api.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.R
import com.pelrilia.leopard.middleware.api.util.DisplayUtils
import com.pelrilia.leopard.middleware.api.util.MwLogUtil

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    Level = "product",
    Product = "默认业务"
)
internal object ToastUtils {
    private val handler = Handler(Looper.getMainLooper())
    private var currentToast: Toast? = null
    private var isShowing = false
    private var isClickShowing = false
    private const val TAG = "ToastUtils"

    fun isClickToastVisible(): Boolean {
        return isClickShowing
    }

    fun isToastVisible(): Boolean {
        return isShowing
    }

    /**
     * 在主线程显示自定义toast消息
     */
    fun showCustomToast(
        context: Context,
        message: String,
        resId: Int = 0,
        duration: Int = Toast.LENGTH_LONG
    ) {
        handler.post {
            // A request that arrives while the flag is set is dropped, not queued for later.
            if (isToastVisible()) return@post
            MwLogUtil.d(TAG, "show toast:$message")
            val toastRoot = LayoutInflater.from(context).inflate(R.layout.biz_custom_toast, null)
            val toastText = toastRoot.findViewById<TextView>(R.id.toast_text)
            // An empty message leaves whatever text the layout itself defines.
            if (message.isNotEmpty()) {
                toastText.text = message
            }
            toastText.setTextColor(Color.WHITE)
            // Zero means no icon; any other id puts that drawable left of the text at its
            // intrinsic size.
            if (resId != 0) {
                toastText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        resId
                    ), null, null, null
                )
            }
            val toast = Toast(context)
            // The y offset lifts the toast off the bottom edge by half the height that
            // DisplayUtils.getHeight returns.
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.getHeight(context)/2)
            toast.duration = duration
            toast.view = toastRoot
            currentToast = toast
            toast.show()
            isShowing = true
            // 3500 and 2000 ms match the platform's long and short toast lengths; any duration
            // other than LENGTH_LONG uses 2000.
            handler.postDelayed({ isShowing = false }, if (duration == Toast.LENGTH_LONG) 3500L else 2000L)
        }
    }
}
