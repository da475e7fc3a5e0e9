package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.ToastRunnable
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.GlobalPlugin
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

/**
 * Toast Bridge Plugin
 *
 * Handles "Toast" bridge method calls.
 *
 * Supported functions:
 * - Toast.show: Displays a toast message with custom styling
 * - Toast.hide: Hides the currently displayed toast
 *
 * Toast types (icon parameter):
 * - "success": Toast with success icon
 * - "error": Toast with error icon
 * - "none": Plain text toast
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")  public class ToastPlugin: GlobalPlugin {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ToastPlugin")

    /**
     * The one toast this plugin shows. Each show replaces it and hideToast clears it, so at most
     * one toast is tracked at a time.
     */
    private var currentToast: Toast? = null

    /** Uptime at which the latest shown toast is due to be hidden. */
    private var hideAtUptime = 0L

    /**
     * Handle bridge function invocations
     *
     * @param funName The bridge function name (e.g., "Toast.show", "Toast.hide")
     * @param bridgeContext Bridge context
     * @param params Function parameters
     * @param callback Callback to send the response
     */
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        logger.info("ToastPlugin invoked: $funName with params: $params")

        // The application context is used, not the bridge context, so the toast does not depend on
        // the calling page's views.
        val context = app()
        when (funName) {
            "Toast.show" -> {
                showToast(context, params, callback)
            }
            "Toast.hide" -> {
                hideToast()
                // Success is reported even when no toast was showing, because hiding nothing is
                // not an error.
                callback.sendBridgeResponse(BridgeResponse.Success())
            }
            else -> {
                logger.error("Unknown function: $funName")
                callback.sendBridgeResponse(BridgeResponse.Error(1, "Unknown function: $funName"))
            }
        }
    }

    /**
     * Initialize the plugin
     */
    override fun onInitialized() {
    }

    /**
     * Finalize the plugin and hide any visible toast
     */
    override fun onFinalized() {
        hideToast()
        logger.info("ToastPlugin finalized")
    }

    /**
     * Show toast with custom styling
     *
     * @param context Application context
     * @param params JSON parameters with title, icon (optional), and duration (optional)
     * @param callback Callback to send the response
     *
     * Parameters:
     * - title (required): Toast message text
     * - icon (optional): Toast type - "success", "error", or "none" (default: "none")
     * - duration (optional): Display duration in milliseconds (default: 1500ms)
     */
    fun showToast(context: Context, params: JSONObject, callback: BridgeCallback) {
        // Parse required title parameter
        val title: String = params.getString("title") ?: ""
        // A missing title becomes "" above, so a missing title and an empty title both fail with
        // code 1. A title of only spaces is not empty and is shown.
        if (TextUtils.isEmpty(title)) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "title is empty"))
            return
        }

        // Parse optional icon parameter (default: none)
        val icon: String = params.getString("icon") ?: "none"

        // Parse optional duration parameter
        val duration: Int? = params.getIntValue("duration").takeIf { it > 0 }

        // Use default duration (1500ms) if not specified or invalid
        val displayDuration = duration ?: 1500

        // fastjson's getIntValue gives 0 for a missing key, so a missing, zero or negative
        // duration all become 1500. For example, duration -5 gives 1500 and duration 800 gives
        // 800.
        logger.info("Showing toast - icon: $icon, title: $title, duration: $displayDuration")

        // Cancel previous toast
        hideToast()

        // Create and show custom toast with the specified icon and duration
        currentToast = showCustomToast(context, title, icon, displayDuration)
        // The previous toast was cancelled just above, so only this toast is tracked when it is
        // shown.
        currentToast?.show()

        // Send success response immediately
        callback.sendBridgeResponse(BridgeResponse.Success())

        // Schedule toast hide
        hideAtUptime = SystemClock.uptimeMillis() + displayDuration
        Handler(Looper.getMainLooper()).postDelayed(ToastRunnable(this), displayDuration.toLong())
    }

    /**
     * Create custom toast based on type
     *
     * @param context Application context
     * @param title Toast message text
     * @param icon Toast type ("success", "error", or "none")
     * @param duration Display duration in milliseconds
     * @return Configured Toast instance
     */
    fun showCustomToast(context: Context, title: String, icon: String, duration: Int): Toast {
        // Matching ignores case, so "Error" picks the error style. Any value other than error or
        // success, including "none", gives the plain text toast.
        return when (icon.lowercase()) {
            "error" -> {
                // Error toast
                val toast = Toast(context)
                toast.setGravity(Gravity.CENTER, 0, -DisplayUtils.dpToPx(40f)) // Move up by 40dp
                toast.duration = Toast.LENGTH_LONG
                toast.view = createErrorToastView(context, title, R.drawable.icon_toast_error)
                toast
            }
            "success" -> {
                // Success toast
                val toast = Toast(context)
                toast.setGravity(Gravity.CENTER, 0, 0) // Center of screen
                toast.duration = Toast.LENGTH_LONG
                toast.view = createSuccessToastView(context, title, R.drawable.icon_green_select)
                toast
            }
            else -> {
                // Plain text toast (no icon)
                Toast.makeText(context, title, Toast.LENGTH_LONG).apply {
                    setGravity(Gravity.CENTER, 0, 0) // Center of screen
                    this.duration = Toast.LENGTH_LONG
                    setText(title)
                }
            }
        }
    }

    /**
     * Create error toast view with custom icon
     *
     * @param context Application context
     * @param title Toast message text
     * @param iconResId Icon drawable resource ID
     * @return Custom toast view
     */
    fun createErrorToastView(context: Context, title: String, iconResId: Int): View {
        // With a null parent, the layout_* attributes on the layout's root element are not
        // applied.
        val mToastView = LayoutInflater.from(context).inflate(R.layout.biz_cj_error_toast_view, null)

        // Both toast layouts must contain tv_title and iv_icon. If either is missing, findViewById
        // returns null and the assignment below throws.
        val textView = mToastView.findViewById<TextView>(R.id.tv_title)
        textView.text = title

        val iconView = mToastView.findViewById<ImageView>(R.id.iv_icon)
        iconView.setImageResource(iconResId)

        return mToastView
    }

    /**
     * Create success toast view with custom icon
     *
     * @param context Application context
     * @param title Toast message text
     * @param iconResId Icon drawable resource ID
     * @return Custom toast view
     */
    fun createSuccessToastView(context: Context, title: String, iconResId: Int): View {
        val mToastView = LayoutInflater.from(context).inflate(R.layout.biz_cj_success_toast_view, null)

        val textView = mToastView.findViewById<TextView>(R.id.tv_title)
        textView.text = title

        val iconView = mToastView.findViewById<ImageView>(R.id.iv_icon)
        iconView.setImageResource(iconResId)

        return mToastView
    }

    /**
     * Hide currently displayed toast
     */
    private fun hideToast() {
        // This does nothing when no toast is current, so show, hide and finalize can all call it
        // freely.
        currentToast?.cancel()
        currentToast = null
    }

    companion object {
        /** The delayed hide of showToast (ToastRunnable). */
        @JvmStatic
        fun scheduleHideToast(plugin: ToastPlugin) {
            if (SystemClock.uptimeMillis() >= plugin.hideAtUptime) plugin.hideToast()
        }
    }
}
