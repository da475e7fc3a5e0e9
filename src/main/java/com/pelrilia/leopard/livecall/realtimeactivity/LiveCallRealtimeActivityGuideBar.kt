package com.pelrilia.leopard.livecall.realtimeactivity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px

/**
 * The bar that tells the user the call keeps running as a realtime activity (ongoing
 * notification) when the app goes to background. A tap acknowledges it; it slides in and out
 * from the top of its host slot.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallRealtimeActivityGuideBar(context: Context, private val onAcknowledge: () -> Unit) : FrameLayout(context) {

    init {
        background = GradientDrawable().apply {
            cornerRadius = 12.dp2px().toFloat()
            setColor(Color.parseColor("#E6262729"))
        }
        addView(TextView(context).apply {
            text = "退到后台时，通话会在通知栏继续显示"
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(16.dp2px(), 0, 16.dp2px(), 0)
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setOnClickListener { onAcknowledge() }
    }

    fun animateIn() {
        alpha = 0f
        translationY = -(12.dp2px().toFloat())
        animate().alpha(1f).translationY(0f).setDuration(ANIM_MS).start()
    }

    /** Slides out, removes itself from the host, then runs [onEnd]. */
    fun dismiss(onEnd: () -> Unit) {
        animate().alpha(0f).translationY(-(12.dp2px().toFloat())).setDuration(ANIM_MS)
            .withEndAction { detachThenInvoke(this, onEnd) }.start()
    }

    companion object {
        private const val ANIM_MS = 200L

        @JvmStatic
        fun onConfirmClick(bar: LiveCallRealtimeActivityGuideBar, view: android.view.View?) = bar.onAcknowledge()

        @JvmStatic
        fun detachThenInvoke(bar: LiveCallRealtimeActivityGuideBar, callback: Function0<*>) {
            (bar.parent as? ViewGroup)?.removeView(bar)
            callback.invoke()
        }
    }
}
