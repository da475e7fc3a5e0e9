/*
 * Shows a full-screen overlay over an activity's content root that lifts a snapshot of a pressed
 * view and places a vertical menu of actions next to it. Callers chain the setters fromView,
 * blurView, safeTop and addAction, then call show. show runs location to build the snapshot and
 * the menu, hides the source view, attaches the overlay and fades it in. dismiss reverses this and
 * removes the overlay from its parent once the fade ends. mAnimating is set when a fade starts and
 * cleared when it ends, and show and dismiss ignore calls while it is set. On Android 12 and later
 * the blur on the background view is animated alongside the fade.
 */
package com.pelrilia.leopard.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce

import kotlin.math.max
import com.pelrilia.leopard.titlebar2.LongPressAnimatorListener
import com.pelrilia.leopard.titlebar2.LongPressClickListener
import com.pelrilia.leopard.titlebar2.LongPressItemClickListener
import com.pelrilia.leopard.titlebar2.LongPressLongClickListener

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务"
)
class LongPressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * When non-null, this is invoked as show's fade-in ends; mStartCallback below is invoked right
     * after show starts its animations.
     */
    private var mEndCallback: (() -> Unit)? = null
    private var mStartCallback: (() -> Unit)? = null
    /**
     * Set in init to the activity's content root. The overlay is added to and removed from this
     * view, and location measures positions relative to it.
     */
    lateinit var mParent: ViewGroup
    private var mAnimating = false
    /**
     * This must be set through fromView before show or dismiss, or the lateinit access throws.
     */
    lateinit var mFromView: View
    /**
     * This defaults to the first child of the content root, and the blur render effect is applied
     * to it.
     */
    lateinit var mBgView: View
    /**
     * mSafeTop is the lowest top margin the snapshot may get; mSafeBottom is reserved below the
     * snapshot when the overflow dy is computed.
     */
    var mSafeTop = 0 //安全区域的顶部
    var mSafeBottom = dp2px(20) //安全区域的底部
    private var mLayoutParams: ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    /**
     * A new instance is created on every location call.
     */
    private lateinit var mIv: RoundImageView
    /**
     * Insertion order is the menu's row order, and an item added twice gets two rows.
     */
    private val actions: MutableList<LongPressItem> = ArrayList()

    companion object {
        // This value is shared by all instances and is overwritten from a color resource each time
        // an instance is constructed.
        var BACKGROUND_COLOR = 0x66000000.toInt()
        // The snapshot pulses from 1.0 up to this scale and back within DURATION.
        const val SCALE = 1.01F
        const val DURATION = 300L

        fun create(context: Context) = LongPressLayout(context)

        /** The blur radius runs from 0 to 15 px; at 0 the effect is cleared, so the background ends up unblurred. */
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.S)
        fun applyBlurAnimationUpdate(layout: LongPressLayout, animator: ValueAnimator) {
            // For example, an animated value of 0.4 gives a blur radius of 6 px on both axes.
            val blur = (animator.animatedValue as Float) * 15
            val effect = if (blur == 0F) null else RenderEffect.createBlurEffect(blur, blur, Shader.TileMode.CLAMP)
            layout.mBgView.setRenderEffect(effect)
        }

        @JvmStatic
        fun onOverlayClicked(layout: LongPressLayout, view: View) = layout.dismiss()

        // Returning false means the long click is not reported as handled.
        @JvmStatic
        fun isLongClickConsumed(view: View): Boolean = false

        @JvmStatic
        fun onItemClicked(layout: LongPressLayout, item: LongPressItem, view: View) {
            // The action runs even when dismiss returns early because a fade is still running.
            layout.dismiss()
            item.action.invoke()
        }
    }

    init {
        // This runs during construction, so the context must be an Activity or the cast in init
        // throws.
        init()
    }

    fun addAction(action: LongPressItem): LongPressLayout {
        actions.add(action)
        return this
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun blurEffectAnimator(vararg values: Float) {
        // Only the first two values are read; passing fewer than two throws.
        val anim = ValueAnimator.ofFloat(values[0], values[1])
        anim.duration = DURATION
        anim.addUpdateListener(LongPressAnimatorListener(this))
        anim.start()
    }

    /**
     * 设置模糊背景
     */
    fun blurView(view: View): LongPressLayout {
        mBgView = view
        return this
    }

    fun crateBitmap(view: View): Bitmap {
        // This copies the view's current rendering into a new bitmap of the view's size. It uses
        // the drawing cache when one is built and draws the view directly otherwise. A view with
        // zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache(true)
        val viewBitmap = view.drawingCache
        if (viewBitmap != null) {
            canvas.drawBitmap(viewBitmap, 0F, 0F, null)
        } else {
            view.draw(canvas)
        }
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap
    }

    fun dismiss() {
        if (mAnimating) {
            return
        }
        // show made the source view INVISIBLE, so it is restored before the overlay fades out.
        mFromView.visibility = View.VISIBLE
        val anim = ObjectAnimator.ofFloat(this, ALPHA, 1F, 0F).apply {
            duration = DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mAnimating = false
                    // The overlay is detached only after the fade has finished, so the fade-out
                    // stays visible.
                    mParent.removeView(this@LongPressLayout)
                }

                override fun onAnimationStart(animation: Animator) {
                    mAnimating = true
                }
            })
        }
        anim.start()
        // 安卓12模糊背景动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurEffectAnimator(1F, 0F)
        }
    }

    fun fromView(view: View): LongPressLayout {
        mFromView = view
        return this
    }

    fun init() {
        // The content root is used both as the parent of the overlay and as the reference for
        // position math.
        mParent = (context as Activity).findViewById(android.R.id.content)
        mBgView = mParent.getChildAt(0)
        setOnClickListenerWithDebounce(LongPressClickListener(this))
        setOnLongClickListener(LongPressLongClickListener())
        BACKGROUND_COLOR = ContextCompat.getColor(context, R.color.color_overlay_blur)
        setBackgroundColor(BACKGROUND_COLOR)
    }

    /**
     * Example: the parent is at screen y 100, the source view is at screen y 1500 with height 300,
     * the parent height is 1600 and mSafeBottom is 60. Then top is 1400 and dy is 1400 + 300 -
     * 1600 + 60 = 160. Because dy is positive, the snapshot's top margin is 1240, which is then
     * raised to mSafeTop if it is lower.
     */
    fun location() {
        //计算左边(box宽固定了)
        //计算顶部
        val from = mFromView.height
        val p = IntArray(2)
        mParent.getLocationOnScreen(p)
        val margin = p[1]
        mFromView.getLocationOnScreen(p)
        val top = p[1] - margin
        val dy = top + from - mParent.height + mSafeBottom
        //top
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // A negative top, meaning the view sits above the parent, is clamped to 0 when there is no
        // overflow.
        val max = max(if (dy > 0) top - dy else if (top < 0) 0 else top, mSafeTop)
        lp.topMargin = max
        val pheight = mParent.height
        val radius = dp2px(12)
        mIv = RoundImageView(context)
        mIv.setCornerRadius(dp2px(12).toFloat())
        mIv.setImageBitmap(crateBitmap(mFromView))
        val fl = FrameLayout(context)
        fl.addView(mIv)
        addView(fl, lp)
        val ll = ShapeLinearLayout(context)
        ll.orientation = LinearLayout.VERTICAL
        ll.setRoundCorner(dp2px(12))
        ll.solidColor = ContextCompat.getColor(context, R.color.color_bg_menu)
        var index = 0
        var actionHeight = 0
        // Each row is 41 dp tall, and a 0.5 dp divider goes between rows but not after the last
        // one. actionHeight adds up only the divider heights. Inside the loop, lp names the item
        // and hides the outer layout params.
        for (lp in actions) {
            val inflate = View.inflate(context, R.layout.biz_long_pressed_layout, null)
            inflate.findViewById<TextView>(R.id.tv_long_title).text = lp.text
            inflate.findViewById<ImageView>(R.id.iv_long_icon).setImageResource(lp.icon)
            inflate.setOnClickListenerWithDebounce(LongPressItemClickListener(this, lp))
            val height = dp2px(41)
            ll.addView(inflate, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            if (index != actions.size - 1) {
                val line = View(context)
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_line_light))
                line.alpha = 0.3F
                val lineHeight = dp2px(0.5F).toInt()
                ll.addView(line, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight))
                actionHeight += dp2px(0.5F).toInt()
            }

            index++
        }
        // Example: three actions give three rows and two dividers, so the height is 3 × dp2px(41)
        // plus two dp2px(0.5) values.
        val layoutHeight = actionHeight + dp2px(41) * actions.size
        val layoutWidth = dp2px(200)
        val llLp = LayoutParams(layoutWidth, layoutHeight)
        // menu goes above the image when it would not fit below it
        val menuTop = if ((top + mFromView.height + dp2px(12) + layoutHeight) > (pheight - dp2px(60))) {
            (top - radius - layoutHeight)
        } else {
            max + from + radius
        }
        // After the second getLocationOnScreen call, p holds the source view's screen position, so
        // the menu is aligned to its left edge and clamped at 0.
        llLp.leftMargin = max(p[0], 0)
        // Applies to the menu the same dy shift used for the snapshot.
        llLp.topMargin = if (dy > 0) {
            (menuTop - dy)
        } else {
            menuTop
        }
        addView(ll, llLp)
    }

    fun safeTop(top: Int): LongPressLayout {
        mSafeTop = top
        return this
    }

    fun show() {
        if (mAnimating) {
            return
        }
        // location builds the snapshot and menu children before the overlay is attached and the
        // source view is hidden.
        location()
        mFromView.visibility = View.INVISIBLE
        mParent.addView(this, mLayoutParams)
        val alpha = ObjectAnimator.ofFloat(this, ALPHA, 0F, 1F).apply {
            duration = DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mAnimating = false
                    mEndCallback?.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    mAnimating = true
                }
            })
        }
        alpha.start()
        // The snapshot scales up and back down on both axes together, with the same duration as
        // the fade.
        val animatorX = ObjectAnimator.ofFloat(mIv, "scaleX", 1.0F, SCALE, 1.0F).apply {
            duration = DURATION
        }
        val animatorY = ObjectAnimator.ofFloat(mIv, "scaleY", 1.0F, SCALE, 1.0F).apply {
            duration = DURATION
        }
        AnimatorSet().apply {
            playTogether(animatorX, animatorY)
            start()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurEffectAnimator(0F, 1F)
        }
        mStartCallback?.invoke()

        // A synthetic ACTION_CANCEL sent to the content root makes the views that were tracking
        // the current touch end that gesture.
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        mParent.dispatchTouchEvent(event)
        event.recycle()
    }
}
