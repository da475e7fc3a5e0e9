/*
 * Shows a loading indicator by turning a tinted loader icon in discrete steps while the view is
 * attached to a window. Attaching posts the stepping runnable on the view's handler, and detaching
 * removes it so no further steps follow.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.ImageView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var currentDegree: Float = 0f

    // Turns the image by 45 degrees and schedules itself again after 100 ms.
    private val runnable = object : Runnable {
        override fun run() {
            // The modulo keeps the angle between 0 and 315, so 315 + 45 wraps to 0 and eight steps
            // make one full turn.
            currentDegree = (currentDegree + 45) % 360
            rotation = currentDegree
            handler?.postDelayed(this, 100L)
        }
    }

    init {
        setImageResource(R.drawable.icon_loader)
        imageTintList = ContextCompat.getColorStateList(context, R.color.color_text_primary)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startDiscreteRotation()
    }

    override fun onDetachedFromWindow() {
        // Removal comes before the superclass call, while the handler is still reachable.
        handler?.removeCallbacks(runnable)
        super.onDetachedFromWindow()
    }

    /**
     * Has no effect while the view has no handler, such as before it is attached.
     */
    fun startDiscreteRotation() {
        handler?.post(runnable)
    }
}
