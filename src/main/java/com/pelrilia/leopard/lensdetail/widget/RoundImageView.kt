package com.pelrilia.leopard.lensdetail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R

/**
 *
 * Support setting various aspect ratios.
 * Implements custom corner radii;
 *
 * */
@MpaasClassInfo(
  ExportJarName = "unknown",
  Level = "product",
  BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
  Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class RoundImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

  /**
   * Eight values, an x and y radius per corner in the order Path.addRoundRect expects: top-left,
   * top-right, bottom-right, bottom-left.
   */
  var radii = FloatArray(8).apply { fill(0f) }
  /**
   * -1 means no ratio attribute, so onMeasure keeps the normal measurement.
   */
  private var aspectRatio = -1f
  private var aspectRatioBase = "W"
  private var path = Path()

  init {
    attrs?.let {
      val phoneTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)

      // Expected form is base,width:height; "W,16:9" stores base "W" and ratio 9/16 = 0.5625.
      phoneTypedArray.getString(R.styleable.RoundImageView_aspectRatio)?.let {
        it.split(",").let { ratio ->
          aspectRatioBase = ratio[0]
          ratio[1].split(":").let {
            aspectRatio = it[1].toFloat() / it[0].toFloat()
          }
        }
      }

      // cornerRadius is the fallback for any corner whose own attribute is absent; each corner's x
      // and y radius are equal.
      phoneTypedArray.getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
        .let { default ->
          radii[0] = phoneTypedArray.getDimension(R.styleable.RoundImageView_topLeftRadius, default)
          radii[1] = radii[0]
          radii[2] =
              phoneTypedArray.getDimension(R.styleable.RoundImageView_topRightRadius, default)
          radii[3] = radii[2]
          radii[4] =
              phoneTypedArray.getDimension(R.styleable.RoundImageView_bottomRightRadius, default)
          radii[5] = radii[4]
          radii[6] =
              phoneTypedArray.getDimension(R.styleable.RoundImageView_bottomLeftRadius, default)
          radii[7] = radii[6]
        }

      phoneTypedArray.recycle()
    }

    outlineProvider = object : ViewOutlineProvider() {
      override fun getOutline(view: View, outline: Outline) {
        val shapePath = Path()
          .apply {
            addRoundRect(
              RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
              radii,
              Path.Direction.CW
            )
          }

        // The outline uses the path from API 30; older versions fall back to a round rect with the largest radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          outline.setPath(shapePath)
        } else {
          outline.setRoundRect(
            0,
            0,
            view.width,
            view.height,
            radii.maxOrNull() ?: 0f
          )
        }

        shapePath.addRoundRect(
          RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
          radii,
          Path.Direction.CW
        )
      }
    }

    clipToOutline = true
  }

  public override fun onDraw(canvas: Canvas) {
    // path is built in onSizeChanged for positive sizes and in setCornerRadius, so a zero-size view
    // has no shape to clip to.
    if (width == 0 || height == 0) {
      return
    }

    // Clip the drawing to the rounded path
    canvas.save()
    canvas.clipPath(path)
    super.onDraw(canvas)
    canvas.restore()
  }

  /**
   * Specify the ratio to illustrate the relationship between width and height.
   * For example, "W,16:9" means the width is 16 parts, and the height is 9 parts.
   * The width is the base, and the height is adjusted according to the ratio of height to width.
   * */
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    if (aspectRatio == -1f) return
    // Any base other than "W" keeps the measured height: with ratio 0.5625, width 320 gives height
    // 180, and height 180 gives width 320.
    if (aspectRatioBase == "W") {
      val width = measuredWidth
      setMeasuredDimension(width, (width * aspectRatio).toInt())
    } else {
      val height = measuredHeight
      setMeasuredDimension((height / aspectRatio).toInt(), height)
    }
  }

  public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    if (w > 0 && h > 0) {
      // Rebuilt on each positive size so the clip path matches the current bounds.
      path.reset()
      path.addRoundRect(
        RectF(0f, 0f, w.toFloat(), h.toFloat()),
        radii,
        Path.Direction.CW
      )
    }
  }

  fun setCornerRadius(radius: Float) {
    radii[0] = radius
    radii[1] = radius
    radii[2] = radius
    radii[3] = radius
    radii[4] = radius
    radii[5] = radius
    radii[6] = radius
    radii[7] = radius
    path.reset()
    path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
    invalidateOutline()
    invalidate()
  }
}
