/*
 * Kotlin extension helpers for Android views: visibility toggles, click listeners that drop repeat
 * clicks inside a time window, a double-tap hook, a long-click hook that raises a view event
 * first, image loading through ImageService, and mapping a rectangle between a view and one of its
 * descendants. Each debounced setter makes its own Ref.LongRef and hands it to the listener
 * object, so the last-click time belongs to that one listener. The tracked variant reads a config
 * flag once, when the listener is set, to decide whether ClickGate must also be acquired. Image
 * loads log failures and successful loads through small callback objects.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
@file:JvmName("ViewExtensionKt")

package com.pelrilia.leopard.chat.extension

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import android.graphics.drawable.Drawable
import com.pelrilia.leopard.click.DebouncedClickListener
import com.pelrilia.leopard.click.DrawableLoadCallback
import com.pelrilia.leopard.click.GestureTouchListener
import com.pelrilia.leopard.click.ImageLoadErrorLogger
import com.pelrilia.leopard.click.LongClickListenerWrapper
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.click.TrackedClickListener
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.jvm.internal.Ref

/**
 * Default debounce window in milliseconds, compared against differences of
 * SystemClock.elapsedRealtime.
 */
const val DEBOUNCE_TIME = 500L

fun View.visible() {
  visibility = View.VISIBLE
}

fun View.invisible() {
  visibility = View.INVISIBLE
}

fun View.gone() {
  visibility = View.GONE
}

/**
 * Only VISIBLE counts; INVISIBLE and GONE both give false, and ancestors' visibility is not looked
 * at.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * 带防抖和跟踪事件的点击监听器，使用默认防抖时间
 */
fun View.setOnClickListenerWithDebounce(action: View.OnClickListener) {
  setOnClickListenerWithDebounce(action, DEBOUNCE_TIME)
}

/**
 * 带防抖和跟踪事件的点击监听器
 */
fun View.setOnClickListenerWithDebounce(
    action: View.OnClickListener,
    debounceTime: Long = DEBOUNCE_TIME
) {
  val logger = ServiceLoader.findGlobalService(Logger::class).tag("OnClickListenerWithDebounce")
  // A fresh LongRef starting at 0 is made on each call, so setting the listener again resets the
  // debounce state, and the first click passes once the device has been up longer than
  // debounceTime.
  val lastClickTime = Ref.LongRef()

  // 检查配置：点击时是否需要通过ClickGate
  val configService = ServiceLoader.findGlobalService(ConfigService::class)
  // Read once here, not on each click, so a config change only takes effect when the listener is
  // set again; true is passed as the default value.
  val useClickGate = configService.getConfigBoolean(
      ConfigConst.LP_CLICK_EVENT_WITH_GATE,
      true
  )

  setOnClickListener(TrackedClickListener(logger, lastClickTime, debounceTime, useClickGate, action))
}

/** One click of [setOnClickListenerWithDebounce] (the body of click/TrackedClickListener); [useClickGate] is the gate switch. */
fun debounceClick(logger: Logger, lastClickTime: Ref.LongRef, debounceTime: Long, useClickGate: Boolean, action: View.OnClickListener, view: View) {
    val currentTime = SystemClock.elapsedRealtime()
    logger.info("currentTime: $currentTime, lastClickTime: ${lastClickTime.element}")
    // Worked example: last click at 10,000 ms with debounceTime 500; a click at 10,300 is dropped,
    // while one at 10,500 passes because the test is >=.
    if (currentTime - lastClickTime.element >= debounceTime) {
      // The time is stored before the gate check, so a click that ClickGate refuses still starts a
      // new debounce window.
      lastClickTime.element = currentTime
      if (!useClickGate || ClickGate.tryAcquire()) {
        // The tracking event is raised before the caller's action, and only when both the debounce
        // test and the gate pass.
        ViewEvent.onClickEvent(view)
        action.onClick(view)
      }
    }
}

/**
 * 带防抖和跟踪事件的点击监听器，防抖时间在前
 */
fun View.setOnClickListenerWithDebounce(
    debounceTime: Long,
    action: View.OnClickListener
) {
  setOnClickListenerWithDebounce(action, debounceTime)
}

/**
 * 不带跟踪事件的防抖点击监听器，使用默认防抖时间
 */
fun View.setOnClickListenerWithDebounceNoEvent(action: View.OnClickListener) {
  setOnClickListenerWithDebounceNoEvent(action, DEBOUNCE_TIME)
}

/**
 * 不带跟踪事件的防抖点击监听器
 */
fun View.setOnClickListenerWithDebounceNoEvent(
    action: View.OnClickListener,
    debounceTime: Long = DEBOUNCE_TIME
) {
  val logger = ServiceLoader.findGlobalService(Logger::class).tag("OnClickListenerWithDebounce")
  val lastClickTime = Ref.LongRef()

  // Same debounce rule as the tracked variant, but with no ClickGate check and no ViewEvent.
  setOnClickListener(DebouncedClickListener(logger, lastClickTime, debounceTime, action))
}

/** One click of [setOnClickListenerWithDebounceNoEvent] (the body of click/DebouncedClickListener). */
fun debounceClickNoEvent(logger: Logger, lastClickTime: Ref.LongRef, debounceTime: Long, action: View.OnClickListener, view: View) {
    val currentTime = SystemClock.elapsedRealtime()
    logger.info("currentTime: $currentTime, lastClickTime: ${lastClickTime.element}")
    if (currentTime - lastClickTime.element >= debounceTime) {
      lastClickTime.element = currentTime
      action.onClick(view)
    }
}

/**
 * 给view添加双击事件
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnDoubleClick(action: (View) -> Unit) {
  val view = this
  // Built with the view's context; only onDoubleTap is overridden, so single taps and long presses
  // do nothing here.
  val gestureDetector = GestureDetector(
      context,
      object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
          action(view)
          return true
        }
      }
  )
  //单独处理GestureDetector的手势
  setOnTouchListener(GestureTouchListener(gestureDetector))
}

/** The double-click view's touch (click piece). */
fun onDoubleClickTouch(gestureDetector: GestureDetector, v: View, event: MotionEvent): Boolean {
  gestureDetector.onTouchEvent(event)
  // Returning true for every event consumes the whole touch stream, so the view's own onTouchEvent
  // does not run and its regular click and long-click listeners are not triggered.
  return true
}

/** The view-first form: [view] gets the debounced, tracked click. */
fun setOnClickListenerWithDebounce(view: View?, action: (View) -> Unit) {
  // A null view is ignored; the lambda is wrapped in an OnClickListener and gets the default
  // debounce time.
  view?.setOnClickListenerWithDebounce(View.OnClickListener { action(it) })
}

/** The same with a click listener object (ChatListCreativeMultiImageViewDelegate). */
@JvmName("setOnClickListenerWithDebounceOnView")
fun setOnClickListenerWithDebounce(view: View?, action: View.OnClickListener) {
  view?.setOnClickListenerWithDebounce(action)
}

/** The view-first form of [setOnLongClickListenerWithEvent]. */
@JvmName("setOnLongClickListenerWithEventOnView")
fun setOnLongClickListenerWithEvent(view: View?, action: View.OnLongClickListener) {
  view?.setOnLongClickListenerWithEvent(action)
}

/**
 * 给view添加长按事件
 */
fun View.setOnLongClickListenerWithEvent(action: View.OnLongClickListener) {
  ServiceLoader.findGlobalService(Logger::class).tag("setOnLongClickListenerWithDebounce")
  setOnLongClickListener(LongClickListenerWrapper(action))
}

/** A long click with its event (click piece). */
fun onLongClickWithEvent(action: View.OnLongClickListener, view: View): Boolean {
  // The event fires before the listener runs, whether or not the listener consumes the long click;
  // the listener's return value is passed through unchanged.
  ViewEvent.onLongClickEvent(view)
  return action.onLongClick(view)
}

@Suppress("UNCHECKED_CAST")
fun ImageView.loadImage(url: String?) {
  val logger = ServiceLoader.findGlobalService(Logger::class).tag("loadImage")
  // A null or empty URL skips the load entirely, leaving whatever image the view already shows,
  // with no placeholder or error image set.
  if (!url.isNullOrEmpty()) {
    ImageService.build(context)
        .withUrl(url)
        .withPlaceholder(R.drawable.bg_selet_picture_placeholder)
        .withError(R.drawable.bg_select_picture_fail)
        .onError(ImageLoadErrorLogger(logger) as (ImageLoadException) -> Unit)
        .onReady(DrawableLoadCallback(logger) as (Drawable, Boolean) -> Unit)
        .into(this)
  } else {
    logger.info("url is empty")
  }
}

/** loadImage's error log (click piece). */
fun onLoadImageError(logger: Logger, e: ImageLoadException?): Unit? {
  // Only a fixed message is logged; the exception itself is not included.
  logger.error("loadImage error")
  return Unit
}

/** loadImage's ready log (click piece). */
fun onLoadImageReady(logger: Logger, drawable: Drawable?, isFirstResource: Boolean?): Unit? {
  // Only a non-null drawable is logged; both paths return Unit.
  if (drawable != null) {
    logger.info("loadImage successfully. Is first resource: $isFirstResource")
  }
  return Unit
}

/**
 * Unlike the one-argument overload, this sets no placeholder or error image and does no logging,
 * and an empty URL is silently ignored.
 */
fun ImageView.loadImage(url: String?, corner: Int) {
  if (!url.isNullOrEmpty()) {
    ImageService.build(context)
        .withUrl(url)
        .withRoundedCorner(corner)
        .into(this)
  }
}

/**
 * Maps rect between the descendant's coordinates and this view's: true moves it up into this
 * view's space, false the reverse. Each level adds the child's left/top minus its scroll, and with
 * clipToBounds the rect is cut to each intermediate parent's size. Example: descendant at left 10
 * inside a parent at left 20 that is a direct child of this view, nothing scrolled, rect (0,0,5,5)
 * with true: (10,0,15,5), then (30,0,35,5).
 */
fun View.offsetRectBetweenParentAndChild(
    descendant: View,
    rect: Rect,
    offsetFromChildToParent: Boolean,
    clipToBounds: Boolean
) {
  // The same view needs no mapping, so rect is left unchanged.
  if (descendant == this) {
    return  // 已经是自身不用处理位置
  }
  var parent = descendant.parent
  var child = descendant
  // 1.处理descendant直至其父View为当前View时的各种offset，累加到rect中
  while (parent != null && parent is View && parent !== this) {
    if (offsetFromChildToParent) {
      rect.offset(child.left - child.scrollX, child.top - child.scrollY)
      if (clipToBounds) {
        val parentView = parent
        val clipped = rect.intersect(
            0, 0, parentView.right - parentView.left,
            parentView.bottom - parentView.top
        )
        // Rect.intersect returns false and leaves rect unchanged when there is no overlap, so it
        // is emptied explicitly.
        if (!clipped) {
          rect.setEmpty()
        }
      }
    } else {
      if (clipToBounds) {
        val parentView = parent
        val clipped = rect.intersect(
            0, 0, parentView.right - parentView.left,
            parentView.bottom - parentView.top
        )
        if (!clipped) {
          rect.setEmpty()
        }
      }
      rect.offset(child.scrollX - child.left, child.scrollY - child.top)
    }
    child = parent as View
    parent = child.parent
  }

  // 2.当parent不为当前View时抛出IllegalArgumentException
  if (parent !== this) {
    throw IllegalArgumentException("parameter must be a descendant of this view")
  }

  // 3.加上直接子View的offset，方向由offsetFromChildToParent决定
  if (offsetFromChildToParent) {
    rect.offset(child.left - child.scrollX, child.top - child.scrollY)
  } else {
    rect.offset(child.scrollX - child.left, child.scrollY - child.top)
  }
}
