/*
 * Shows a rounded highlight behind the image while it is pressed. A touch down sets showBackGround
 * and redraws, and an up or cancel calls hideBackGround, which clears the flag after a delay. When
 * the flag is set, onDraw fills a rounded rectangle inset by margin before the image is drawn, so
 * the image stays on top.
 */
package com.pelrilia.leopard.chat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.Keep
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px

/**
 * 带反馈背景+圆角的ImageView.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
@Keep
class FeedbackImageView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : ImageView(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            clickTime = System.currentTimeMillis()
            showBackGround = true
            invalidate()
        } else if (event?.action == MotionEvent.ACTION_UP) {
            hideBackGround()
        } else if (event?.action == MotionEvent.ACTION_CANCEL) {
            hideBackGround()
        }
        // Passing every event on keeps ImageView's normal click handling, because the highlight
        // logic never consumes an event.
        return super.onTouchEvent(event)
    }

    fun hideBackGround() {
      // The 200 ms delay keeps the highlight visible after a quick tap, when down and up arrive
      // almost together.
      postDelayed({
        showBackGround = false
        invalidate()
      }, 200L)
    }

    var clickTime: Long = 0

    var showBackGround = false

    val rect: RectF = RectF(0f, 0f, 0f, 0f)

    val radius: Float = dp2px(7f)

    val margin: Float = dp2px(0.5f)

    val paint: Paint = Paint().apply {
        isAntiAlias = true
        color = resources.getColor(R.color.color_bg_pre_dialog)
    }

    public override fun onDraw(canvas: Canvas) {
        if (showBackGround) {
            // The rectangle is inset by margin on each side: with a 1 px margin, a 100x40 px view
            // gets a rect from (1,1) to (99,39).
            this.rect.set(this.margin, this.margin, width - this.margin, height - this.margin)
            canvas.drawRoundRect(this.rect, this.radius, this.radius, paint)
        }
        // Drawing the background first leaves the image painted over it.
        super.onDraw(canvas)
    }

}
