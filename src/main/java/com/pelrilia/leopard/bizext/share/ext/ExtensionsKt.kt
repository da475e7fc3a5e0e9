/*
 * Kotlin extension helpers for an Android module: they resolve the Application through the
 * launcher agent, convert dp to pixels with the system display density, toggle view visibility,
 * debounce clicks and show a centred custom toast. Each toast entry point ends in showCustomToast.
 * The top-level toast functions post that call through UiHandler with the application context,
 * while the Context and Activity variants call it directly with their own context.
 */
package com.pelrilia.leopard.bizext.share.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.utils.UiHandler

/**
 * Minimum gap in milliseconds between two accepted clicks, checked against
 * SystemClock.elapsedRealtime.
 */
private const val DEBOUNCE_TIME = 500L

/**
 * get app context quickly
 */
fun app():Application {
    val launcherApplicationAgent = LauncherApplicationAgent.getInstance()
    return launcherApplicationAgent.baseContext.applicationContext as Application
}

/**
 * convert dp to px
 */
fun Number.dp2px(): Int {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel; at density 2.75,
    // 10dp gives 27.5 + 0.5, truncated to 28.
    return (Resources.getSystem().displayMetrics.density * this.toFloat() + 0.5f).toInt()
}

/** dp2px(x) as a plain call, rounded like Number.dp2px(). */
@JvmName("dp2pxOf")
fun dp2px(value: Number): Int = value.dp2px()

/**
 * This Float overload skips rounding, so 10f at density 2.75 stays 27.5.
 */
fun Float.dp2px():Float {
    return Resources.getSystem().displayMetrics.density *  this
}

/**
 * Int receivers pick this overload over Number.dp2px, with the same rounding.
 */
fun Int.dp2px():Int {
    return (Resources.getSystem().displayMetrics.density * this + 0.5f).toInt()
}

/**
 * get application
 */
fun Context.getApp(): Application {
    return this.applicationContext as Application
}

/**
 * gone View
 */
fun View.gone() {
    this.visibility = View.GONE
}

/**
 * visible View
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * click action debounce
 */
fun View.setOnClickListenerWithDebounce(listener:(view:View) -> Unit) {
    //记录上次点击时间戳
    var lastClickTime:Long = 0
    // lastClickTime is captured by this listener alone, so calling the function again installs a
    // fresh listener whose timestamp starts at zero.
    this.setOnClickListener { view ->
        val currentTime = SystemClock.elapsedRealtime()
        // With clicks at 1000, 1300 and 1600 ms, the 1300 click is dropped and lastClickTime stays
        // 1000, so the 1600 click passes; dropped clicks never extend the window.
        if((currentTime - lastClickTime) < DEBOUNCE_TIME) return@setOnClickListener
        lastClickTime = currentTime
        listener(view)
    }
}


/**
 * 显示自定义Toast, 居中白色文字加圆角背景
 */
private fun showCustomToast(context: Context, message: String, iconResId:Int) {
    val view: View = LayoutInflater.from(context).inflate(R.layout.biz_bizext_custom_toast, null)
    val toastText: TextView? = view.findViewById(R.id.toast_text)
    // 白色文字
    if (toastText != null) {
        toastText.text = message
        toastText.setTextColor(Color.WHITE)
    }
    val toastIcon: ImageView? = view.findViewById(R.id.toast_icon)

    // 仅在资源id非0时加载图标
    val drawable: Drawable? = if (iconResId != 0) {
        ContextCompat.getDrawable(context, iconResId)
    } else {
        null
    }
// 仅在图标存在时显示图标并设置内边距
    val hasIcon: Boolean
    if (drawable != null) {
        toastIcon?.setImageDrawable(drawable)
        toastIcon?.visibility = View.VISIBLE
        // This padding is applied only when an icon is shown; otherwise the inflated layout keeps
        // its own padding.
        view.setPadding(16.dp2px(), 12.dp2px(), 16.dp2px(), 12.dp2px())
        hasIcon = true
    } else {
        hasIcon = false
    }

    // 1. 获取屏幕宽度
    val screenWidth = context.resources.displayMetrics.widthPixels

// 2. 计算文本最大宽度（左右边距10dp + 内边距16dp*2 + 有图标时图标宽+间距）
    val sideMargin = 10.dp2px()
    val horizontalPadding = 16.dp2px() * 2
    val iconSize = if (hasIcon) 16.dp2px() else 0
    val toastMarginRight = if (hasIcon) 6.dp2px() else 0
    // With a 1080px screen at density 3 and an icon: 1080 - 60 - 96 - 48 - 18 = 858; without an
    // icon: 1080 - 60 - 96 = 924.
    val maxTextWidth = screenWidth - sideMargin * 2 - horizontalPadding - iconSize - toastMarginRight

// 3. 设置文本最大宽度
    toastText?.maxWidth = maxTextWidth

// 4. 文本超长可能折行时，让icon对齐首行
    if(hasIcon) {
        val paint: TextPaint? = toastText?.paint
        val textWidth = if (toastText != null && paint != null) {
            paint.measureText(message)
        } else 0f
        // measureText returns the single-line width, so a larger value means the text will wrap
        // and the icon is moved to the top.
        if (textWidth > maxTextWidth && toastIcon != null && toastIcon.visibility == View.VISIBLE) {
            // The cast requires the icon's parent in the layout to be a LinearLayout.
            val iconLp = toastIcon.layoutParams as LinearLayout.LayoutParams
            iconLp.gravity =
                Gravity.TOP // Icon 对齐第一行文字
            iconLp.topMargin = 4.dp2px() // 调整顶部间距，使icon视觉居中
            toastIcon.layoutParams = iconLp
        }
    }
    // 圆角背景
    view.background = GradientDrawable().apply {
        cornerRadius = context.resources.getDimension(R.dimen.dp_40)
        setColor(ContextCompat.getColor(context, R.color.color_bg_toast))
    }

    val customToast = Toast(context)
    customToast.setGravity(Gravity.CENTER, 0, 0) // 居中
    customToast.duration = Toast.LENGTH_LONG
    customToast.view = view
    customToast.show()
}

fun toast(msg:String?, icon:Int = 0) {
    // Null or empty messages show nothing; the toast is built inside the posted block with the
    // context from app().
    if (msg.isNullOrEmpty()) return
    UiHandler.post { showCustomToast(app(), msg, icon) }
}

@JvmName("toastText")
fun String?.toast(icon:Int = 0) = toast(this, icon)

fun toast(msgRes:Int, icon:Int = 0) {
    // Unlike the String version there is no empty check, and the resource string is resolved
    // inside the posted block.
    UiHandler.post {
        val app = app()
        val msg = app.getString(msgRes)
        showCustomToast(app, msg, icon)
    }
}

fun Context.toast(msg:String?, period:Int = 0) {
    if (msg.isNullOrEmpty()) return
    // Shows with no icon, on the calling thread, without posting through UiHandler.
    showCustomToast(this, msg, 0)
}

/**
 * The cast selects the Context extension instead of recursing into this one.
 */
fun Activity.toast(msg:String?, period:Int = 0) {
    (this as Context).toast(msg, period)
}
