/*
 * Shows a captured picture of the chat screen (the visible chat background, otherwise a redrawn
 * message list) and erases a soft-edged circle from it near the bottom-right corner, so what lies
 * beneath shows through. setMaskView captures the bitmap. startAnimation or setAnimationEndState
 * then drive setRadius, which stores the radius, picks a blur strength and alpha, and invalidates
 * so onDraw repaints. circleAnimator and isAnimating are shared by startAnimation, its listener
 * and stopAnimation, so only one animator is tracked at a time.
 */
package com.pelrilia.leopard.chat.element.lens

import com.pelrilia.leopard.callbacks9.LensMaskAnimatorListener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.ChatBgViewCapture
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils

/**
 * 镜头视觉层
 */
@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务"
)
class LensCircularMaskView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

  /**
   * Radius of the erased circle in pixels; it is clamped to at least 0, and 0 erases nothing.
   */
  private var radius: Float = 0f
  /**
   * Set when the animator reports its start, and cleared on end, on cancel or by stopAnimation.
   */
  var isAnimating = false
    private set

  private val logger: Logger =
    ServiceLoader.findGlobalService(Logger::class).tag("LensCircularMaskView")

  private var coverView: View? = null

  private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var bitmap: Bitmap? = null
  private var overlayColor: Int = 0x99000000.toInt()
  /**
   * setRadius rebuilds this on every radius change; the wide blur feathers the circle's edge.
   */
  private var blurMaskFilter: BlurMaskFilter =
    BlurMaskFilter(500f, BlurMaskFilter.Blur.NORMAL)

  // 动画
  private var circleAnimator: ValueAnimator? = null
  /**
   * CLEAR mode makes drawCircle erase pixels of the saved layer instead of painting them.
   */
  private var xfermode: PorterDuffXfermode? = PorterDuffXfermode(PorterDuff.Mode.CLEAR)


  // 擦除圆形区域的画笔
  private val clearPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.TRANSPARENT
    // Alpha is set after the colour, so the erase runs at full strength; the blurred mask still
    // tapers it at the edge.
    alpha = 0xFF
  }
  private val overlayPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
    color = 0xFF333333.toInt()
  }

  init {
    paint.isDither = true
    paint.isFilterBitmap = true
  }


  /**
   * Cancels a running animation so it no longer updates a view that has left the window.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stopAnimation()
  }

  /**
   * Returns the same instance when it is already ARGB_8888, otherwise a mutable copy.
   */
  fun convertToARGB8888(srcBitmap: Bitmap): Bitmap {
    val bitmap = if (srcBitmap.config == Bitmap.Config.ARGB_8888) {
      srcBitmap
    } else {
      srcBitmap.copy(Bitmap.Config.ARGB_8888, true)
    }
    return bitmap
  }

  /**
   * Redraws the list into a bitmap as tall as the real screen, shifting its content down by top
   * pixels of padding so it starts below the title bar. Returns null for a null view or when no
   * positive size is found.
   */
  fun createBitmapFromListView(view: View?, top: Int): Bitmap? {
    if (view == null) {
      logger.info("createBitmapFromListView view is null")
      return null
    }
    val context = view!!.context
    val activity = context as? Activity

    var width = view.width
    var height = DisplayUtils.getRealScreenHeight(activity)
    // The fallback measures with UNSPECIFIED, so the size becomes the view's own wanted size
    // rather than the screen's.
    if (width <= 0 || height <= 0) {
      // 宽高无效时通过 measure 兜底
      view.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      )
      width = view.measuredWidth
      height = view.measuredHeight
    }

    val viewBitmap = if (width > 0 && height > 0) {
      view.setPadding(0, top, 0, 0)
      // Lays the view out tall enough to hold the padding plus the captured height.
      view.layout(0, 0, width, top + height)
      view.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.getColor())
      val capture = ChatBgViewCapture(width, height)
      view.draw(capture.beginRecording())
      capture.endRecording()
      val pictureBitmap = capture.createBitmap()
      // 恢复layout调整
      view.setPadding(0, 0, 0, 0)

      pictureBitmap
    } else {
      logger.info("createBitmapFromListView width or height is 0")
      null
    }
    return viewBitmap
  }

  /**
   * 优先使用可见的聊天背景视图生成位图，否则截取消息列表
   */
  fun createMaskBitmap(componentContext: ComponentContext): Bitmap? {
    val backgroundControl = componentContext.findService(ChatBackgroundControl::class)
    // The background root is used only while it is visible; otherwise the list is captured, offset
    // by the title bar's bottom edge, or 0 if there is no title bar.
    if (backgroundControl != null
      && backgroundControl.rootView?.visibility == View.VISIBLE
    ) {
      val backgroundBitmap = ImageUtils.createBitmapFromView(backgroundControl.rootView)
      return backgroundBitmap
    } else {
      val titleController = componentContext.findService(TitleController::class)
      val topActionBarLayout = titleController?.getTitleBarView()
      val messenger = componentContext.findService(Messenger::class)
      return createBitmapFromListView(messenger?.getListUnitView(), topActionBarLayout?.bottom ?: 0)
    }
  }


  override fun onDraw(canvas: Canvas) {
    // Drawing into an offscreen layer makes the CLEAR circle remove this view's pixels only; after
    // restoreToCount the hole shows the content underneath.
    val level = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
    try {
      // Without a bitmap the layer is filled black, and a drawing error also falls back to black.
      if (bitmap != null) {
        canvas.drawBitmap(bitmap!!, 0f, 0f, paint)
      } else {
        canvas.drawColor(Color.BLACK)
      }
    } catch (e: Exception) {
      logger?.info("onDraw: error ${e.message}")
      canvas.drawColor(Color.BLACK)
    }


    // The centre sits dp2px(30) in from the right and bottom edges, so the circle grows out of
    // that corner.
    val centerX = width.toFloat() - dp2px(30)
    val centerY = height.toFloat() - dp2px(30)
    if (radius > 0) {
      clearPaint.maskFilter = blurMaskFilter
      clearPaint.xfermode = xfermode
      canvas.drawCircle(centerX, centerY, radius, clearPaint)
      // The mask filter and xfermode are removed again so the paint is left plain between frames.
      clearPaint.maskFilter = null
      clearPaint.xfermode = null
    }
    canvas.restoreToCount(level)
  }


  /**
   * Jumps to the final state without animating. With height 800, open gives radius 800 and
   * fraction 2, so alpha 0; closed gives radius 0 and alpha 1. A height of 0 or less leaves
   * everything unchanged.
   */
  fun setAnimationEndState(open: Boolean, height: Int) {
    logger.info("setAnimationEndState open=$open")
    if (height <= 0) return

    val radius = height / 2f
    if (open) {
      setRadius(2f * radius, 2f)
    } else {
      setRadius(0f, 0f)
    }
  }


  fun setMaskView(componentContext: ComponentContext) {
    createMaskBitmap(componentContext)?.let {
      // A hardware bitmap is copied into a mutable ARGB_8888 bitmap unless the config keeps
      // hardware mode. A null capture keeps the previous bitmap.
      this.bitmap = if (!ConfigHelper.useDefaultHardwareMode()
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        it.config == Bitmap.Config.HARDWARE
      ) {
        it.copy(Bitmap.Config.ARGB_8888, true)
      } else {
        it
      }
      this.invalidate()
    }
  }

  fun setOverlayColor(color: Int) {
    if (this.overlayColor == color) return
    this.overlayColor = color
    this.overlayPaint.color = color
    this.invalidate()
  }

  /**
   * An unchanged radius returns early, so alpha is not updated either. Radii under 400 get an 800
   * blur and larger ones get 500. Alpha is 1 - fraction/2, so fraction 0 gives 1, 1 gives 0.5 and
   * 2 gives 0.
   */
  fun setRadius(radius: Float, fraction: Float) {
    val newRadius = radius.coerceAtLeast(0f)
    if (this.radius == newRadius) return

    this.radius = newRadius
    blurMaskFilter = if (this.radius < 400f) {
      BlurMaskFilter(800f, BlurMaskFilter.Blur.NORMAL)
    } else {
      BlurMaskFilter(500f, BlurMaskFilter.Blur.NORMAL)
    }
    this.alpha = 1 - fraction/2
    invalidate()
  }

  /**
   * Animates a value from 0 to 2 (open) or from 2 to 0 (closed) over duration ms with ease-in-out.
   * Any running animator is cancelled first.
   */
  fun startAnimation(
    open: Boolean,
    height: Int,
    duration: Long = 400L,
    onAnimationStart: ((Boolean) -> Unit)? = null,
    onAnimationEnd: ((Boolean) -> Unit)? = null
  ) {
    if (isAnimating) {
      // 如果动画正在进行中，取消之前的动画以避免冲突
      logger.info("Animation already running, cancel previous animation")
      // Cancelling makes the old listener clear isAnimating and circleAnimator before the new
      // animator is assigned. Its onAnimationEnd also runs, which calls the old end callback.
      circleAnimator?.cancel()
    }
    logger.info("startAnimation open=$open")
    val radius = height / 2f

    circleAnimator = if (open) {
      ValueAnimator.ofFloat(0f, 2f)
    } else {
      ValueAnimator.ofFloat(2f, 0f)
    }
    circleAnimator?.duration = duration
    circleAnimator?.interpolator = AccelerateDecelerateInterpolator()
    circleAnimator?.addUpdateListener(LensMaskAnimatorListener(radius, this))
    circleAnimator?.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        isAnimating = true
        logger.info("Animation started: open=$open")
        onAnimationStart?.invoke(open)
      }

      // This also runs after a cancel, so the onAnimationEnd callback must cope with an animation
      // that did not finish.
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        isAnimating = false
        logger.info("Animation ended: open=$open")
        onAnimationEnd?.invoke(open)
        circleAnimator = null
      }

      override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        isAnimating = false
        logger.info("Animation cancelled")
        circleAnimator = null
      }
    })
    circleAnimator?.start()
  }


  /**
   * Does nothing unless an animation is running; the radius stays wherever the animation stopped.
   */
  fun stopAnimation() {
    if (isAnimating) {
      logger.info("stopAnimation")
      circleAnimator?.cancel()
      circleAnimator = null  // 显式清除引用
      isAnimating = false
    }
  }

  companion object {
    /** One animation frame: the radius follows the animated value (0..2 times half the height). */
    @JvmStatic
    fun onAnimationUpdate(radius: Float, view: LensCircularMaskView, animation: ValueAnimator) {
      // The animated value runs from 0 to 2, so the radius spans 0 to twice the given half height.
      // For example, half height 400 at value 1.5 gives 600. The same value goes on as the
      // fraction that sets alpha.
      val fraction = animation.animatedValue as Float
      val currentRadius = radius * fraction
      view.logger.info("Animation update: fraction=$fraction radius=$currentRadius")
      view.setRadius(currentRadius, fraction)
    }
  }
}
