/*
 * Draws an ImageView's content clipped to a circle centred in the view, then strokes a ring on
 * top. Setters and update methods store four settings in fields that onDraw reads on every pass:
 * the on/off switch, the ring colour, the ring width and inner or outer mode. The update methods
 * also copy colour and width into borderPaint and request a redraw. When effective is false, the
 * view draws as a plain ImageView and the circle logic is skipped. Every public method first
 * offers the call to a patch redirect and returns early if the patch handles it.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class CircleImageViewWithBorder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Patch hook checked at the start of each method below; while it is null, every method runs
     * its own body.
     */
    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null
    }

    /**
     * False by default, so the view draws as a plain ImageView until it is switched on.
     */
    private var effective: Boolean = false
    /**
     * When true, the image fills the whole circle and the ring is painted over its edge; when
     * false, the image circle shrinks by the ring width so the ring sits outside it.
     */
    private var innerBorder: Boolean = false

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("CircleImageViewWithBorder")

    /**
     * Flag 1 is Paint's anti-alias flag.
     */
    private var paint: Paint = Paint(1)

    private var borderPaint: Paint = Paint(1)
    /**
     * onDraw reads this field for the clip radius and the ring position, while borderPaint holds
     * its own stroke width, which only update and updateBorderWidth keep in step.
     */
    private var borderWidth: Float = 2.0f
    private var borderColor: Int = Color.parseColor("#222426")

    /**
     * Reused across frames and reset before each use, so onDraw allocates no new Path.
     */
    private var path: Path = Path()

    /**
     * Copies the default width and colour into borderPaint, so a ring drawn before any update call
     * still uses them.
     */
    init {
        paint.style = Paint.Style.FILL
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor
    }

    fun getBorderColor(): Int {
        // Returns the patch's value when the patch supports this call, otherwise the stored field;
        // the other getters follow the same pattern.
        val redirect = `$redirectTarget`
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "4", Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return borderColor
    }

    fun getBorderWidth(): Float {
        val redirect = `$redirectTarget`
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "5", Float::class.java)
            if (result.isSupported) {
                return result.result as Float
            }
        }
        return borderWidth
    }

    fun getEffective(): Boolean {
        val redirect = `$redirectTarget`
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "6", Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return effective
    }

    fun getInnerBorder(): Boolean {
        val redirect = `$redirectTarget`
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "7", Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return innerBorder
    }

    public override fun onDraw(canvas: Canvas) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "8", Canvas::class.java, Void.TYPE).isSupported) {
            return
        }
        // Falls back to normal drawing and logs an error on every such frame.
        if (!effective) {
            super.onDraw(canvas)
            logger.error("onDraw: effective is false")
            return
        }
        val width = this.width
        val height = this.height
        // Before layout the size is zero, and nothing is drawn, not even the image.
        if (width == 0 || height == 0) {
            return
        }
        // Uses integer division of the shorter side: an 81x100 view gives 81/2 = 40, so the radius
        // is 40.0.
        val radius: Float = (width.coerceAtMost(height) / 2).toFloat()
        val centerX = width / 2.0f
        val centerY = height / 2.0f
        // The save/restore pair limits the clip to the image, so the ring drawn afterwards is not
        // clipped.
        canvas.save()
        path.reset()
        // With radius 40 and width 2, inner mode clips at 40 and the ring covers 38 to 40 over the
        // image. Outer mode clips at 38, so the image stops where the ring begins.
        if (innerBorder) {
            path.addCircle(centerX, centerY, radius, Path.Direction.CW)
        } else {
            path.addCircle(centerX, centerY, radius - borderWidth, Path.Direction.CW)
        }
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
        // A stroke is centred on its circle, so radius minus half the width keeps the ring's outer
        // edge exactly at the radius.
        canvas.drawCircle(centerX, centerY, radius - borderWidth / 2, borderPaint)
        postInvalidate()
    }

    /**
     * Stores the value only; borderPaint and the screen take the new colour when updateBorderColor
     * or update runs.
     */
    fun setBorderColor(borderColor: Int) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(borderColor, this, redirect, "9", Int::class.java, Void.TYPE).isSupported) {
            return
        }
        this.borderColor = borderColor
    }

    /**
     * Stores the value used for the clip radius and ring position, but leaves borderPaint's stroke
     * width as it was and requests no redraw.
     */
    fun setBorderWidth(borderWidth: Float) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(borderWidth, this, redirect, "10", Float::class.java, Void.TYPE).isSupported) {
            return
        }
        this.borderWidth = borderWidth
    }

    fun setEffective(effective: Boolean) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(effective, this, redirect, "11", Boolean::class.java, Void.TYPE).isSupported) {
            return
        }
        this.effective = effective
    }

    fun setInnerBorder(innerBorder: Boolean) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(innerBorder, this, redirect, "12", Boolean::class.java, Void.TYPE).isSupported) {
            return
        }
        this.innerBorder = innerBorder
    }

    /**
     * Applies all four settings, syncs borderPaint, then requests one redraw. The patch receives a
     * single array: the four values, then their types, then the Void return type.
     */
    fun update(effective: Boolean, color: Int, width: Float, innerBorder: Boolean) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    effective, color, width, innerBorder,
                    Boolean::class.java, Int::class.java, Float::class.java, Boolean::class.java, Void.TYPE
                ), this, redirect, "13"
            ).isSupported
        ) {
            return
        }
        this.effective = effective
        borderColor = color
        borderWidth = width
        this.innerBorder = innerBorder
        borderPaint.color = color
        borderPaint.strokeWidth = width
        invalidate()
    }

    /**
     * Keeps the field and borderPaint in step, then redraws.
     */
    fun updateBorderColor(color: Int) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(color, this, redirect, "14", Int::class.java, Void.TYPE).isSupported) {
            return
        }
        borderColor = color
        borderPaint.color = color
        invalidate()
    }

    /**
     * Updates both the clip inset and the stroke width before the redraw, so the image and the
     * ring stay aligned.
     */
    fun updateBorderWidth(width: Float) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(width, this, redirect, "15", Float::class.java, Void.TYPE).isSupported) {
            return
        }
        borderWidth = width
        borderPaint.strokeWidth = width
        invalidate()
    }

    /**
     * The redraw lets the view switch between circular and plain drawing at once.
     */
    fun updateEffective(effective: Boolean) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(effective, this, redirect, "16", Boolean::class.java, Void.TYPE).isSupported) {
            return
        }
        this.effective = effective
        invalidate()
    }

    /**
     * Redraws so the clip radius changes immediately.
     */
    fun updateInnerBorder(innerBorder: Boolean) {
        val redirect = `$redirectTarget`
        if (redirect != null && PatchProxy.proxy(innerBorder, this, redirect, "17", Boolean::class.java, Void.TYPE).isSupported) {
            return
        }
        this.innerBorder = innerBorder
        invalidate()
    }
}
