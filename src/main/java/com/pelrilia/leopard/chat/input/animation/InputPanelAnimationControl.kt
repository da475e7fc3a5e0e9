/*
 * Moves a chat input panel between one wide input bar ("1") and a row of round buttons ("4" or
 * multi), using Android property animators on views looked up once in init. start1to4Animation and
 * start4to1Animation are the entry points. Each refuses to run while either direction is running,
 * recomputes widths with calculateWidth(3), then reads a config flag to pick one of two paths. One
 * is a plain cross-fade between the two layouts. The other moves margins, recolours backgrounds
 * and hands off to BezierCurveView. Margin changes are posted to the target view's message queue,
 * and completion reaches registered InputPanelAnimationListener objects through the notify
 * methods.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.view.CustomEditText
import com.pelrilia.leopard.view.ShapeRelativeLayout
import com.pelrilia.leopard.view.ShapeRoundFrameLayout

import kotlin.math.abs

/**
 * 完成输入框和展开功能区 之间的动画
 *
 * 这里一共有 4/1的动画
 */
@MpaasClassInfo(ExportJarName = "biz,token", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class InputPanelAnimationControl(val block: InputPanelComponent) {

    val logger = ServiceLoader.findGlobalService(Logger::class).tag("InputPanelAnimationControl")

    /**
     * Gap in pixels between neighbouring circles, set to 40dp by calculateWidth; it stays 0 until
     * that has run, and it is passed to BezierCurveView when the one-to-four curve starts.
     */
    var circleSpaceWidth = 0

    /**
     * Horizontal padding of the panel in pixels: 12dp on each side, so 24dp in total (72px at a
     * density of 3).
     */
    private var inputPanelNormalOffsetWidth = DisplayUtils.dpToPx(12f) * 2

    /**
     * Screen width left after the circles, the gaps between them and the side padding; half of it
     * is the side margin of the circle container when the row is centred. Stays 0 until
     * calculateWidth runs, and setTanViewRightMargin does nothing while it is 0.
     */
    var inputPanelExternalOffsetWidth: Float = 0f

    var inputPanelAnimationWidth: Float = 0f

    var inputPanelEndWidth = 0

    /**
     * Reassigned with a different formula by fourToOneInputPanelIconShowAlpha, oneToFourAnimation4
     * and oneToFourMoveAndAlphaAnimation1, so its value depends on which of them ran last.
     */
    var inputPanelStartWidth = 0f

    private var isAnimating = false

    /**
     * Running flags. Each start method returns early while either one is true. is4to1Animating is
     * cleared only in notifyMultiTo1AnimationStop and is1to4Animating only in
     * notify1ToMultiAnimationStop, so a path that ends without reaching its notify call blocks
     * both directions.
     */
    private var is4to1Animating = false

    private var is1to4Animating = false

    /**
     * 四个圆动画的容器
     */
    var inputpanelAnimationView: FrameLayout? = null

    var etInputPanelBar: CustomEditText? = null

    /**
     * Layout that holds the single input bar; the cross-fade paths fade it and set it to VISIBLE
     * or GONE.
     */
    var inputViewAllView: LinearLayout? = null

    /**
     * Layout that holds the row of round buttons; it is the counterpart of inputViewAllView in the
     * cross-fade paths.
     */
    var inputViewTanAllView: LinearLayout? = null

    /**
     * 真实的inputBar
     */
    var inputViewArea: RelativeLayout? = null

    /**
     * 输入框Bar动画的inputView
     */
    var inputView: ShapeRelativeLayout? = null

    var inputPaneltan: RelativeLayout? = null

    /**
     * 麦克风按钮
     */
    var rlMic: RelativeLayout? = null

    /**
     * 拍摄按钮
     */
    var rlTakePicture: RelativeLayout? = null

    var tvTakePicture: TextView? = null
    var tvMic: TextView? = null
    var tvVideo: TextView? = null

    var ivMic: ImageView? = null
    var ivTakePicture: ImageView? = null
    var ivVideoTan: ImageView? = null


    /**
     * Outer video icon container; it is made unclickable when either full path starts, and clicks
     * are turned back on only in notifyMultiTo1AnimationStop.
     */
    var flAllVideoView: FrameLayout? = null

    var flVideoRound: ShapeRoundFrameLayout? = null

    /**
     * Image inside the video circle. It is faded out on the way to four buttons, and faded and
     * shown again on the way back to one.
     */
    var ivVideoPadding: ImageView? = null

    /**
     * 渐变view
     */
    var bezierView:
        BezierCurveView? = null

    /**
     * Listeners are kept in registration order; register skips duplicates, so each listener is
     * called at most once per notification.
     */
    private val listeners = mutableListOf<InputPanelAnimationListener>()

    /**
     * Every lookup goes through block.view. If that is null, all view fields stay null, and the
     * methods that force-unwrap rlTakePicture or inputView will throw.
     */
    init {
        inputpanelAnimationView = block.view?.findViewById(R.id.fl_input_panel_animation_view_without_bg)
        etInputPanelBar = block.view?.findViewById(R.id.et_input_bar)

        inputViewAllView = block.view?.findViewById(R.id.ll_input_panel_all_view)

        inputViewTanAllView = block.view?.findViewById(R.id.ll_input_panel_all_view_tan)

        inputViewArea = block.view?.findViewById(R.id.rl_input_area)

        inputView = block.view?.findViewById(R.id.input_frame)

        inputPaneltan = block.view?.findViewById(R.id.input_frame_tan)

        rlMic = block.view?.findViewById(R.id.rl_mic)
        rlTakePicture = block.view?.findViewById(R.id.rl_take_picture)

        tvTakePicture = block.view?.findViewById(R.id.tv_take_picture)
        tvMic = block.view?.findViewById(R.id.tv_mic)
        tvVideo = block.view?.findViewById(R.id.tv_video)

        ivMic = block.view?.findViewById(R.id.iv_mic)
        ivTakePicture = block.view?.findViewById(R.id.iv_take_picture)
        ivVideoTan = block.view?.findViewById(R.id.iv_video_tan_tan)

        flAllVideoView = block.view?.findViewById(R.id.fl_all_video_icon_container)

        flVideoRound = block.view?.findViewById(R.id.fl_video_round_container)

        ivVideoPadding = block.view?.findViewById(R.id.iv_video_padding)

        bezierView = block.view?.findViewById(R.id.bezierView)
    }

    /**
     * 输入框渐隐，贝塞尔曲线渐显，并开始1-4的贝塞尔曲线动画
     */
    fun bezierViewAlphaShowAnimator(): ValueAnimator {
        // Runs from 1 to 0 over 50ms: the input bar fades out while the curve view fades in by the
        // same amount, so their alphas always add up to 1.
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        var hasShow = false
        alphaAnimator.duration = 50
        alphaAnimator.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimator.addUpdateListener { animation ->
            val currentValue: Float = animation.animatedValue as Float
            inputView?.alpha = currentValue
            bezierView?.alpha = 1 - currentValue
            // The value equals 1f only while it is still at its start value, and hasShow stops the
            // check from matching again, so the four-circle curve starts at most once, at the
            // beginning of the fade.
            if (currentValue == 1f && !hasShow) {
                logger.info("-------动画------1-4贝赛尔曲线动画结束 开始$circleSpaceWidth")
                hasShow = true
                bezierView?.startOneToFourAnimation(circleSpaceWidth.toFloat(), 0f, 3)
            }
        }
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        return alphaAnimator
    }

    /**
     * 三个按钮隔着一定的距离
     */
    fun calculateWidth(circleNumber: Int) {
        // Worked example for three circles on a 1080px screen at density 3: padding 72, circles
        // 3×156=468, gaps 2×120=240. The external offset is 1080−468−240−72=300, and each side of
        // the centred row gets 150.
        inputPanelNormalOffsetWidth = DisplayUtils.dpToPx(12f) * 2
        /**
         * 每个圆之间的空隙宽度 间隔40dp
         */
        circleSpaceWidth = DisplayUtils.dpToPx(40f)

        inputPanelExternalOffsetWidth =
            (DisplayUtils.getScreenWidth(block.componentContext.context) - DisplayUtils.dpToPx(52f) * circleNumber -
                circleSpaceWidth * (circleNumber - 1) - inputPanelNormalOffsetWidth).toFloat()

        logger.info("calculateWidth circleSpaceWidth:${circleSpaceWidth}")
    }

    /**
     * 背景颜色渐变的动画
     */
    fun colorCallbackPicture(view: RelativeLayout, fromColor: Int, toColor: Int): ValueAnimator {
        // No duration is set here, so the Android default of 300ms applies unless the caller sets
        // one; fourToOneAnimation1 sets 100ms.
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            val currentValue: Int = animator.animatedValue as Int
            // Each frame writes the blended ARGB colour into the view's GradientDrawable
            // background; setBackgroundColor drops the frame silently for any other background
            // type.
            setBackgroundColor(view, currentValue)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        return valueAnimator
    }

    /**
     * 背景颜色渐变的动画
     */
    fun colorPicture(
        view: RelativeLayout,
        fromColor: Int,
        toColor: Int,
        isStart: Boolean
    ): ValueAnimator {
        // Same colour blend as colorCallbackPicture, but with a fixed duration of 300ms.
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        valueAnimator.duration = 300
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            val currentValue: Int = animator.animatedValue as Int
            setBackgroundColor(view, currentValue)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        return valueAnimator
    }

    /**
     * 输入框背景颜色渐变的动画
     */
    fun editTextColorAnimation(
        view: ShapeRelativeLayout?,
        fromColor: Int,
        toColor: Int,
        isStart: Boolean
    ): ValueAnimator {
        logger.info("editTextColorAnimation $toColor")
        // Colours the input bar through ShapeRelativeLayout.setSolidColor and not through its
        // background drawable. Callers set the duration: 120ms on the way to four buttons and
        // 100ms on the way back to one.
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            val currentValue = animator.animatedValue as Int
            view?.setSolidColor(currentValue)
            logger.info("videoRoundColorAnimation setColor$currentValue")
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })

        return valueAnimator
    }

    /**
     * 输入框消失
     */
    fun editTextDissmissAlphaAnimation(view: ShapeRelativeLayout?): ObjectAnimator {

        logger.info("editTextColorAnimation ")
        // Animates the view's "alpha" property from 1 to 0 with the default duration, unless the
        // caller changes it.
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
    }

    /**
     * 输入框出现
     */
    fun editTextShowAlphaAnimation(view: ShapeRelativeLayout?): ObjectAnimator {
        logger.info("editTextColorAnimation r")
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
    }

    /**
     * 4 to 1  拍摄组件 背景消失
     */
    fun fourToOneAlphaAnimation() {
        // Cross-fade path for four-to-one, used when the downgrade flag is on. The picture
        // button's background is reset first. The single bar is made visible at the start so its
        // fade-in from 0 can show. The end of the button row's fade is what reports completion and
        // clears the running flag.
        logger.info("fourToOneAlphaAnimation:")
        setBackgroundColor(rlTakePicture!!, ColorToken.COLOR_WHITE5.color)
        inputViewAllView?.visibility = View.VISIBLE
        val viewAllViewAlpha = ObjectAnimator.ofFloat(inputViewAllView, "alpha", 0f, 1f)
        viewAllViewAlpha.duration = 300
        val tvAllViewAlpha = ObjectAnimator.ofFloat(inputViewTanAllView, "alpha", 1f, 0f)
        tvAllViewAlpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                inputViewTanAllView?.visibility = View.GONE
                notifyMultiTo1AnimationStop()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
        tvAllViewAlpha.duration = 300
        tvAllViewAlpha.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            // The row's alpha runs from 1 to 0, so this matches during the first half of the fade
            // and posts a zero container margin on each of those frames, which puts the row back
            // at full width as it disappears.
            if (currentValue >= 0.5f) {
                setTanViewRightMargin(0)
            }
        }

        val animatorPlay = AnimatorSet()
        animatorPlay.playTogether(viewAllViewAlpha, tvAllViewAlpha)
        animatorPlay.start()
    }

    fun fourToOneAlphaAnimation4() {
        // 150ms cross-fade from the curve view back to the input bar; as in
        // bezierViewAlphaShowAnimator, the two alphas always add up to 1.
        val fourToOne4 = ValueAnimator.ofFloat(0f, 1f)
        fourToOne4.duration = 150
        fourToOne4.interpolator = AccelerateDecelerateInterpolator()
        fourToOne4.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            inputView?.alpha = currentValue
            bezierView?.alpha = 1 - currentValue
        }
        fourToOne4.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        fourToOne4.start()
    }

    /**
     * 4 to 1
     */
    fun fourToOneAnimation1(
        start: Float = 1f,
        end: Float = 0f
    ) {

        // First part of the full four-to-one path: the curve view is shown, and in parallel the
        // picture button is recoloured from opaque white (-1 as ARGB) to the white5 token, the
        // labels fade out, and the icons fade out while the picture button scales from 1.1 back to
        // 1.0. Nothing here notifies listeners.
        bezierView?.visibility = View.VISIBLE

        val colorAnimator = colorCallbackPicture(rlTakePicture!!, -1, ColorToken.COLOR_WHITE5.color)
        colorAnimator.duration = 100

        //1
        val colorDismissAnimation = tvAlphaDissMissAnimation()
        colorDismissAnimation.duration = 100

        val topAnimator = AnimatorSet()
        topAnimator.playTogether(colorAnimator, colorDismissAnimation)

        //2
        val moveAnimation = AnimatorSet()
        val ivDismissAnimation = ivAlphaDissMissAnimation()
        moveAnimation.playTogether(ivDismissAnimation, scalePicture(rlTakePicture!!, 1.1f, 1.0f))

        val notStartAnimation = AnimatorSet()
        notStartAnimation.playTogether(topAnimator, moveAnimation)

        notStartAnimation.start()
        logger.info("-------动画------开始4-1 文本变化")
    }

    /**
     * Fades the given view out over 200ms and, when the set ends, reports four-to-one completion
     * and hides the circle container. The curve view's alpha is set to 1 while the set is built,
     * before it starts.
     */
    fun fourToOneDismissAndScale(view: ImageView): AnimatorSet {
        val set = AnimatorSet()

        // ivVideoTan must be non-null here, because its height is force-unwrapped on the next
        // line.
        val inHeight: Float? = ivVideoTan?.height?.toFloat()
        val inWidth = DisplayUtils.getScreenWidth(block.componentContext.context) - inHeight!!
        val inMargin = DisplayUtils.dpToPx(12f)

        //alpha动画
        val alphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alphaAnimation.duration = 200
        alphaAnimation.addUpdateListener { }
        bezierView?.alpha = 1f

        set.play(alphaAnimation)
        set.interpolator = AccelerateDecelerateInterpolator()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                notifyMultiTo1AnimationStop()
                inputpanelAnimationView?.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }

        })
        return set

    }

    /**
     * Second half of the full one-to-four path in the shown code, reached from the end of
     * oneToFourVideoAlphaAnimation. It shrinks the circle container's side margins to 0 while
     * moving and recolouring the input bar, then fades the bar's contents back in.
     */
    fun fourToOneInputPanelIconShowAlpha() {

        inputView?.visibility = View.VISIBLE
        inputView?.alpha = 0f
        etInputPanelBar?.setSingleLine(true)

        val inputViewAnimator = ValueAnimator.ofFloat(0f, 1f)
        inputViewAnimator.duration = 1
        inputViewAnimator.interpolator = AccelerateDecelerateInterpolator()
        inputViewAnimator.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            inputView?.alpha = currentValue
            if (currentValue > 0.5f) {
                bezierView?.alpha = 1 - currentValue
            }
        }
        inputViewAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                notifyMultiTo1BezierCurveAnimationStop()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })


        val farEndMargin = DisplayUtils.dpToPx(0f)

        var rightMargin = 0
        logger.info("ivVideoTan ivVideoTan:${ivVideoTan?.width} ${ivVideoTan?.height}")
        // Takes the container's current right margin as the start of the move. The force-unwrap
        // throws if the container's params are not MarginLayoutParams. If the container is null,
        // the margin stays 0 and the move animator runs from 0 to 0, which never passes the 5px
        // check below, so no margin is ever posted.
        inputpanelAnimationView?.run {
            val lp: ViewGroup.LayoutParams? = layoutParams
            val marginLayoutParams: ViewGroup.MarginLayoutParams? = when (lp) {
                is ViewGroup.MarginLayoutParams -> lp
                else -> null
            }
            rightMargin = marginLayoutParams?.rightMargin!!
        }


        val alphaHintAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaHintAnimator.duration = 100
        alphaHintAnimator.interpolator = AccelerateDecelerateInterpolator()
        alphaHintAnimator.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            inputViewArea?.alpha = currentValue
        }
        alphaHintAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })

        val diameter = DisplayUtils.dpToPx(52f)
        // With a 120px gap and a 156px diameter (density 3), the start width is 240+156−36=360 and
        // the end width is 120+156=276.
        inputPanelStartWidth = (circleSpaceWidth * 2 + diameter * 1).toFloat() - DisplayUtils.dpToPx(12f)
        inputPanelEndWidth = circleSpaceWidth * 1 + diameter * 1
        val inputMargin = DisplayUtils.dpToPx(12f)

        // Sets the final alphas at once, so the bar is fully visible and the curve hidden before
        // the move starts.
        inputView?.alpha = 1f
        bezierView?.alpha = 0f

        var moveWidth = 0f
        logger.info("inputpanelAnimationView:$rightMargin 更新边距")
        val animatorMove = ValueAnimator.ofFloat(rightMargin.toFloat(), 0f)
        // Both branches give 200ms, so the move takes 200ms whatever the start margin is.
        if (rightMargin.toFloat() > DisplayUtils.dpToPx(12f)) {
            animatorMove.duration = 200
        } else {
            animatorMove.duration = 200
        }
        animatorMove.interpolator = AccelerateDecelerateInterpolator()
        animatorMove.addUpdateListener { animator ->
            val currentValue = animator.animatedValue as Float
            inputpanelAnimationView?.let { layout ->
                layout.post {
                    // 变化小于5像素时不更新边距
                    if (abs(moveWidth - currentValue) > 5 && moveWidth != currentValue) {
                        logger.info("move:${currentValue} 更新边距")
                        moveWidth = currentValue
                        val layoutParams: ViewGroup.LayoutParams? = layout.layoutParams
                        val marginLayoutParams: ViewGroup.MarginLayoutParams? = when (layoutParams) {
                            is ViewGroup.MarginLayoutParams -> layoutParams
                            else -> null
                        }
                        marginLayoutParams?.rightMargin = currentValue.toInt()
                        marginLayoutParams?.leftMargin = currentValue.toInt()
                        // The bottom margin shrinks in proportion to the side margins, from 8px to
                        // 0; with a start margin of 150 and a current value of 75 it is
                        // 75/150×8=4.
                        marginLayoutParams?.bottomMargin = (currentValue / rightMargin * 8).toInt()
                        layout.layoutParams = marginLayoutParams
                    }
                }
            }
        }
        animatorMove.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // The bar's contents fade in only after the margins have finished moving, over
                // 100ms.
                alphaHintAnimator.start()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })

        val inputPanelMove = inputPanelViewMoveAnimation()
        val editTextAnimation = editTextColorAnimation(
            inputView!!, ColorToken.COLOR_WHITE5.color, ColorToken.COLOR_BG_DIALOG.color, false
        )
        editTextAnimation.duration = 100

        val fourToOneAnimatorPlay = AnimatorSet()
        // The input bar's right margin, the container margins and the bar colour start together;
        // the 100ms colour change finishes first.
        fourToOneAnimatorPlay.playTogether(inputPanelMove, animatorMove, editTextAnimation)
        logger.info("-------动画------0ms 开始渐变和移动动画")
        fourToOneAnimatorPlay.start()
    }

    /**
     * 功能区四个圆容器的移动动画
     */
    fun inputPaneMoveAnimator(): ValueAnimator {

        // Grows the circle container's side margins from 0 to half the external offset, 0 to 150px
        // in the calculateWidth example. It posts a new margin only when the value has moved more
        // than 5px from the last one applied.
        var moveWidth = 0f
        val valueAnimator =
            ValueAnimator.ofFloat(0f, inputPanelExternalOffsetWidth / 2)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            if (abs(moveWidth - currentValue) > 5 && moveWidth != currentValue) {
                moveWidth = currentValue
                setTanViewRightMargin(currentValue.toInt())
            }
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        return valueAnimator
    }

    /**
     * 输入框内容渐隐
     */
    fun inputPanelHintAnimator(): ValueAnimator {
        // Fades the bar's contents and the video padding image out together; at the end the
        // padding image is set to GONE. The caller sets the duration, 100ms in
        // inputPanelIconDismissAlphaAnimation.
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            inputViewArea?.alpha = currentValue
            ivVideoPadding?.alpha = currentValue
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                ivVideoPadding?.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        return valueAnimator
    }


    /**
     * 输入框内容消失后 移动并变色
     */
    fun inputPanelIconDismissAlphaAnimation() {
        // First phase of the full one-to-four path. The bar's contents fade out over 100ms. Only
        // then do the container margins grow over 200ms while the bar colour changes from the
        // dialog token to white5 over 120ms. The views are made visible and the bar opaque first,
        // so the fade always starts from a known state.
        inputView?.visibility = View.VISIBLE
        inputViewArea?.alpha = 1f
        bezierView?.visibility = View.VISIBLE
        etInputPanelBar?.setSingleLine(true)

        val inputbarAnimator = inputPanelHintAnimator()
        inputbarAnimator.duration = 100

        val inputPanelAnimator = inputPaneMoveAnimator()
        inputPanelAnimator.duration = 200

        val editTextAnimation = editTextColorAnimation(
            inputView!!, ColorToken.COLOR_BG_DIALOG.color, ColorToken.COLOR_WHITE5.color, true
        )

        editTextAnimation.duration = 120

        val rowPlay = AnimatorSet()
        rowPlay.playTogether(inputPanelAnimator, editTextAnimation)

        val animatorPlay = AnimatorSet()
        animatorPlay.playSequentially(inputbarAnimator, rowPlay)
        logger.info("-------动画------0ms 开始渐变和移动动画")
        animatorPlay.start()

    }

    fun inputPanelViewMoveAnimation(): ValueAnimator {
        // When move is non-zero, move/move is 1, so the start value is circleSpaceWidth minus
        // 12dp: 120−36=84px at density 3. The input bar's right margin is then animated from there
        // down to 0 over 150ms.
        val move = inputPanelExternalOffsetWidth / 2
        val inputBlockParams = move / move * circleSpaceWidth - DisplayUtils.dpToPx(12f)
        var width = 0f
        val valueAnimator = ValueAnimator.ofFloat(inputBlockParams, 0f)
        valueAnimator.duration = 150
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            // Posts a margin only when the value has changed, to avoid repeated layout requests
            // for the same frame value.
            if (width != currentValue) {
                width = currentValue
                setInputViewRightMargin(currentValue)
            }
        }
        return valueAnimator
    }


    /**
     * 三个 icon 缩小和消失
     */
    fun ivAlphaDissMissAnimation(): ValueAnimator {
        val colorDismissAnimator = ValueAnimator.ofFloat(1f, 0f)
        colorDismissAnimator.duration = 100
        colorDismissAnimator.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            ivTakePicture?.alpha = currentValue
            ivMic?.alpha = currentValue
            ivVideoTan?.alpha = currentValue

            // Scale follows alpha linearly: 1.0 when fully visible and 0.814 when gone, since
            // 0×0.186+0.814=0.814. The curve view fades in as the icons fade out.
            val b = currentValue * 0.186 + 0.814
            ivTakePicture?.scaleX = b.toFloat()
            ivTakePicture?.scaleY = b.toFloat()
            bezierView?.alpha = 1 - currentValue
        }
        colorDismissAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // The icons are set to GONE only at the end, so they keep their space in the
                // layout while they fade.
                ivTakePicture?.visibility = View.GONE
                ivMic?.visibility = View.GONE
                ivVideoTan?.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        return colorDismissAnimator
    }


    /**
     * Tells listeners the curve stage is over; unlike the other two notify methods, it clears no
     * running flag.
     */
    fun notifyMultiTo1BezierCurveAnimationStop() {
        logger.info("停止 notifyMultiTo1BezierCurveAnimationStop  ${listeners.size}")
        listeners.forEach {
            it.onBezierCurveAnimationStop()
        }
    }

    fun notify1ToMultiAnimationStop() {
        // Clearing the flag before calling listeners means a listener may start the reverse
        // animation from inside its callback.
        is1to4Animating = false
        logger.info("停止 start1to4Animation on4to1AnimationStop ${listeners.size}")
        logger.info("notifyAnimationStop ${listeners.size}")
        listeners.forEach {
            it.on1to4AnimationStop()
        }
    }

    fun notifyMultiTo1AnimationStop() {
        // Restores the state the one-bar layout expects: the video container becomes clickable
        // again, the input field goes back to multi-line, and the video icon inside the round row
        // stops taking clicks.
        is4to1Animating = false
        flAllVideoView?.isClickable = true
        etInputPanelBar?.setSingleLine(false)
        ivVideoTan?.isClickable = false

        logger.info("停止 start4to1Animation on4to1AnimationStop ${listeners.size}")
        listeners.forEach {
            it.on4to1AnimationStop()
        }
    }

    /**
     * 1 换成 4 的渐变动画
     */
    fun oneToFourAlphaAnimation() {
        // Cross-fade path for one-to-four, used when the downgrade flag is on. initFourTanView
        // puts the button row in its final layout first. The bar fades out over 300ms while the
        // row fades in from 100ms to 300ms, so both end together, and the bar's end listener
        // reports completion.
        initFourTanView()
        inputViewTanAllView?.visibility = View.VISIBLE

        val viewAllViewAlpha = ObjectAnimator.ofFloat(inputViewAllView, "alpha", 1f, 0f)
        viewAllViewAlpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                inputViewAllView?.visibility = View.GONE
                notify1ToMultiAnimationStop()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }

        })
        viewAllViewAlpha.duration = 300
        val tvAllViewAlpha = ObjectAnimator.ofFloat(inputViewTanAllView, "alpha", 0f, 1f)
        tvAllViewAlpha.startDelay = 100
        tvAllViewAlpha.duration = 200

        val animatorPlay = AnimatorSet()
        animatorPlay.playTogether(viewAllViewAlpha, tvAllViewAlpha)
        animatorPlay.start()
    }

    /**
     * 1-4 icon 和文字出现
     */
    fun oneToFourAlphaAnimation4(circleSpaceWidth: Int) {
        inputViewTanAllView?.visibility = View.VISIBLE
        ivVideoTan?.visibility = View.VISIBLE

        val colorDismissAnimation = ObjectAnimator.ofPropertyValuesHolder(
            this, PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f)
        )
        colorDismissAnimation.duration = 200
        colorDismissAnimation.interpolator = AccelerateDecelerateInterpolator()

        val textDismissAnimation = ValueAnimator.ofFloat(0f, 1f)
        textDismissAnimation.duration = 200
        textDismissAnimation.startDelay = 100
        textDismissAnimation.interpolator = AccelerateDecelerateInterpolator()
        textDismissAnimation.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            tvTakePicture?.alpha = currentValue
            tvMic?.alpha = currentValue
            tvVideo?.alpha = currentValue
        }
        textDismissAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                tvTakePicture?.visibility = View.VISIBLE
                tvMic?.visibility = View.VISIBLE
                tvVideo?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })

        // Worked example at density 3 on a 1080px screen: maxWidth=1080−72=1008, and the start
        // width becomes 1008−36−156=816.
        val inputWidth = DisplayUtils.dpToPx(52f).toFloat()
        val maxWidth = DisplayUtils.getScreenWidth(block.componentContext.context) - inputPanelNormalOffsetWidth

        inputPaneltan?.alpha = 1f
        inputPaneltan?.visibility = View.VISIBLE
        inputPanelStartWidth = maxWidth.toFloat() - DisplayUtils.dpToPx(12f) - inputWidth
        val inputMargin = DisplayUtils.dpToPx(12f)
        rlMic?.alpha = 0f
        rlTakePicture?.alpha = 0f


        val scaleBackgroundMoveX: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

        scaleBackgroundMoveX.duration = 200
        scaleBackgroundMoveX.interpolator = AccelerateDecelerateInterpolator()

        logger.info("LP_InputPanelAnimationControl -------动画------0ms 开始Icon显示动画 circleSpaceWidth:${circleSpaceWidth} ${DisplayUtils.dpToPx(12f)}")
        scaleBackgroundMoveX.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            ivTakePicture?.alpha = currentValue
            ivMic?.alpha = currentValue
            ivVideoTan?.alpha = currentValue

            // At the end of the run the picture icon reaches 0.8+0.14=0.94 scale and the mic and
            // video icons reach 0.6+0.14=0.74, so the picture icon stays the largest.
            val b = currentValue * 0.14
            val b1 = 0.8f + b
            ivTakePicture?.scaleX = b1.toFloat()
            ivTakePicture?.scaleY = b1.toFloat()

            val b2 = 0.6f + b
            ivMic?.scaleX = b2.toFloat()
            ivMic?.scaleY = b2.toFloat()

            ivVideoTan?.scaleX = b2.toFloat()
            ivVideoTan?.scaleY = b2.toFloat()

            if (currentValue >= 0f) {
                // This branch sets rlMic's alpha to 1, so the alpha check limits the one-time
                // layout setup to the first frame: the mic margin, full opacity for both buttons,
                // and a centred pivot with unit scale for the picture button.
                if (rlMic?.alpha == 0f) {
                    setTanButtonRightMargin(circleSpaceWidth - DisplayUtils.dpToPx(2f))

                    rlTakePicture?.alpha = 1f
                    rlMic?.alpha = 1f

                    rlTakePicture?.pivotX = rlTakePicture!!.width / 2f
                    rlTakePicture?.pivotY = rlTakePicture!!.height / 2f

                    rlTakePicture?.scaleX = 1f
                    rlTakePicture?.scaleY = 1f
                }
            }
            // From halfway on, both buttons get the oval background with the white5 colour on
            // every frame, and the curve view fades from 0.5 to 0.
            if (currentValue >= 0.5f) {
                rlTakePicture?.background = getDrawable(R.drawable.bg_shape_input_panel_oval)
                rlMic?.background = getDrawable(R.drawable.bg_shape_input_panel_oval)

                setBackgroundColor(rlTakePicture!!, ColorToken.COLOR_WHITE5.color)
                setBackgroundColor(rlMic!!, ColorToken.COLOR_WHITE5.color)
                bezierView?.alpha = 1 - currentValue
            }
        }
        scaleBackgroundMoveX.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // The labels start fading in only after the icon animation ends, after their own
                // 100ms delay, over 200ms.
                textDismissAnimation.start()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })


        val inputbarAnimatorPlay = AnimatorSet()
        val pictureStartColor =
            scalePicture(rlTakePicture!!, 1.0f, 1.1f)

        inputbarAnimatorPlay.playTogether(scaleBackgroundMoveX, colorDismissAnimation, pictureStartColor)
        // AnimatorSet.setDuration applies to every child, so all three child animators run for
        // 200ms whatever was set on them.
        inputbarAnimatorPlay.duration = 200
        logger.info("-------动画------0ms 开始渐变和移动动画")
        inputbarAnimatorPlay.start()
    }

    /**
     * Entry to the full one-to-four path. The container is made unclickable, and the width values
     * computed here are only logged or stored. The bar-to-row motion starts, and a completion
     * listener built from this control is registered on the curve view.
     */
    fun oneToFourMoveAndAlphaAnimation1() {
        flAllVideoView?.isClickable = false
        val inputWidth = DisplayUtils.dpToPx(52f)
        val maxHeight: Float? =
            block.view?.findViewById<TextView>(R.id.tv_eye_close)?.y
        val maxWidth = DisplayUtils.getScreenWidth(block.componentContext.context) - inputPanelNormalOffsetWidth
        logger.info("oneToFourMoveAndAlphaAnimation1 diameter:${inputWidth}")
        inputPanelStartWidth = maxWidth.toFloat() - DisplayUtils.dpToPx(12f) - inputWidth

        val inputPanelStartY = DisplayUtils.dpToPx(52f)

        logger.info("oneToFourMoveAndAlphaAnimation1 inputPanelAnimationWidth:${inputPanelAnimationWidth} inputPanelStartY:${maxHeight} circleSpaceWidth:${circleSpaceWidth}")

        inputPanelIconDismissAlphaAnimation()

        bezierView?.setOnAnimationCompleteListener(OneToFourMoveAndAlphaCompleteListener(this))
    }

    fun oneToFourVideoAlphaAnimation() {
        logger.info("-------动画------开始1-4视频消失动画")
        // Starts the row from a blank state: all buttons, labels and icons at alpha 0 and the mic
        // margin set, before the video padding fades.
        initDefaultFourTanView()

        val colorDismiss = videoAlphaDissMissAnimation()
        colorDismiss.duration = 100
        // isStart true makes this animator's end hide the padding image. Its colour value is not
        // applied to any view, so it adds its 50ms and its end step.
        val fourToOne4 =
            videoRoundColorAnimation(flVideoRound, ColorToken.COLOR_BG_DIALOG.color, ColorToken.COLOR_WHITE5.color, true)
        fourToOne4.startDelay = 0
        fourToOne4.duration = 50


        flAllVideoView?.isClickable = false
        ivVideoTan?.isClickable = false

        val colorAfterMove = AnimatorSet()
        colorAfterMove.playSequentially(colorDismiss, fourToOne4)

        colorAfterMove.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            // Once the video padding is gone, the curve animation starts with the circle gap and a
            // count of 3, and the input bar is moved and faded in at the same time.
            override fun onAnimationEnd(p0: Animator) {
                bezierView?.startOneToFourAnimation(circleSpaceWidth.toFloat(), 0f, 3)
                fourToOneInputPanelIconShowAlpha()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        colorAfterMove.start()
    }

    fun register(listener: InputPanelAnimationListener) {
        // Adding the same listener twice has no effect, so each listener gets each notification
        // once.
        if (listeners.contains(listener)) {
            return

        }
        listeners.add(listener)
    }

    /**
     * 缩放动画
     */
    fun scalePicture(view: RelativeLayout, scaleStart: Float, scaleEnd: Float): ObjectAnimator {
        // The pivot comes from the current size, so the view must already be laid out; otherwise
        // it scales from its top-left corner.
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f

        val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat("scaleX", scaleStart, scaleEnd),
            PropertyValuesHolder.ofFloat("scaleY", scaleStart, scaleEnd)
        )
        scaleAnim.duration = 100
        return scaleAnim
    }

    /**
     * Recolours only a GradientDrawable background. Any other background, or none, raises a cast
     * exception that is caught and ignored, so the view keeps its colour.
     */
    fun setBackgroundColor(view: RelativeLayout, color: Int) {
        try {
            (view.background as GradientDrawable).setColor(color)
        } catch (e: Exception) {
        }
    }

    fun setBezierViewBottomMargin(margin: Int) {
        bezierView?.let { view ->
            logger.info("bezierView move:$margin 更新边距")
            // Posted so that the params are read and written on the view's queue after the current
            // frame's work; the margin changes only when the params are MarginLayoutParams.
            view.post {
                val lp = view.layoutParams
                val layoutParam = if (lp is ViewGroup.MarginLayoutParams) lp else null
                layoutParam?.bottomMargin = margin
                view.layoutParams = layoutParam
            }
        }
    }

    fun setInputViewLeftMargin(margin: Float) {
        inputView?.let { layout ->
            logger.info("setInputViewLeftMargin:$margin 更新边距 ")
            layout.post {
                val lp = layout.layoutParams
                val layoutParam = if (lp is ViewGroup.MarginLayoutParams) lp else null
                layoutParam?.leftMargin = margin.toInt()
                layout.layoutParams = layoutParam
            }
        }
    }

    fun setInputViewRightMargin(margin: Float) {
        inputView?.let { layout ->
            logger.info("setInputViewRightMargin:$margin 更新边距 ")
            layout.post {
                val lp = layout.layoutParams
                val layoutParam = if (lp is ViewGroup.MarginLayoutParams) lp else null
                layoutParam?.rightMargin = margin.toInt()
                layout.layoutParams = layoutParam
            }
        }
    }

    fun setTanButtonRightMargin(margin: Int) {
        logger.info("setTanButtonRightMargin :$margin")
        rlMic?.let { layout ->
            layout.post {
                val lp = layout.layoutParams
                val layoutParam = if (lp is ViewGroup.MarginLayoutParams) lp else null
                layoutParam?.rightMargin = margin
                layout.layoutParams = layoutParam
            }
        }
    }

    fun setTanViewRightMargin(margin: Int) {
        // Before calculateWidth has run the offset is 0, and the call returns without posting
        // anything.
        if (inputPanelExternalOffsetWidth == 0f) return

        inputpanelAnimationView?.let { layout ->
            logger.info("move:$margin 更新边距 ${margin * 8 / (inputPanelExternalOffsetWidth / 2).toInt()}")
            layout.post {
                val lp = layout.layoutParams
                val layoutParam = if (lp is ViewGroup.MarginLayoutParams) lp else null
                layoutParam?.rightMargin = margin
                layoutParam?.leftMargin = margin
                // Integer maths scales the bottom margin to 8px at the full side margin: with a
                // half offset of 150, a margin of 150 gives 8 and 75 gives 4.
                layoutParam?.bottomMargin = margin * 8 / (inputPanelExternalOffsetWidth / 2).toInt()
                layout.layoutParams = layoutParam
            }
        }
    }

    fun start1to4Animation(isNormal: Boolean) {
        logger.info("start1to4Animation $is4to1Animating $is1to4Animating")
        // While either direction is running, this call is only logged and ignored.
        if (is4to1Animating || is1to4Animating) {
            logger.info("动画未结束，无法点击 ")
            return
        }
        // The flag is set before anything else is built, so a second tap during this call is also
        // rejected.
        is1to4Animating = true
        if (isNormal) {
            inputPanelNormalOffsetWidth = DisplayUtils.dpToPx(12f) * 2
        } else {
            inputPanelNormalOffsetWidth = DisplayUtils.dpToPx(12f) * 2
        }
        logger.info("执行 start1to4Animation")
        calculateWidth(3)

        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // The downgrade switch defaults to false, so the full path runs unless the config turns it
        // on.
        val downGrade = configService.getConfigBoolean(ConfigConst.LEOPARD_SPHERICAL_ANIMATION_DOWNGRADE, false)
        if (downGrade) {
            logger.info("执行 降级 start1to4Animation")
            oneToFourAlphaAnimation()
        } else {
            // In the full path, the bar-to-row motion and the video fade start in the same call
            // and run at the same time.
            oneToFourMoveAndAlphaAnimation1()
            oneToFourVideoAlphaAnimation()
        }
    }

    fun start4to1Animation() {
        logger.info("start4to1Animation $is4to1Animating $is1to4Animating")
        if (is1to4Animating || is4to1Animating) {
            logger.info("动画未结束，无法点击")
            return
        }
        // Widths are recomputed before the flag is set; either order gives the same result, since
        // nothing here reads the flag in between.
        calculateWidth(3)

        is4to1Animating = true
        logger.info("执行 start4to1Animation")
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        val downGrade = configService.getConfigBoolean(ConfigConst.LEOPARD_SPHERICAL_ANIMATION_DOWNGRADE, false)
        if (downGrade) {
            logger.info("执行 降级 start1to4Animation")
            fourToOneAlphaAnimation()
        } else {
            // The icon and label fade and the video padding restore are started together and run
            // side by side.
            fourToOneAnimation1()
            fourToOneVideoAlphaAnimation()
        }
    }

    /**
     * 颜色渐变
     */
    fun startColorAndScaleAnimation(
        view: RelativeLayout,
        fromColor: Int,
        toColor: Int,
        scaleStart: Float,
        scaleEnd: Float
    ) {
        logger.info("startColorAnimation $view")
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        valueAnimator.duration = 200
        valueAnimator.startDelay = 200
        valueAnimator.addUpdateListener { animator ->
            val currentValue: Int = animator.animatedValue as Int
            setBackgroundColor(view, currentValue)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {
            }

        })


        val pictureEnd = AnimatorSet()
        pictureEnd.start()


    }

    fun startScaleAndColorAnimation(
        view: RelativeLayout,
        fromColor: Int,
        toColor: Int,
        scaleStart: Float,
        scaleEnd: Float
    ) {
        logger.info("startColorAnimation $view")
        // The colour change takes 200ms. The scale then waits its own 200ms delay and runs for
        // 100ms, so the whole sequence lasts 500ms.
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { animator ->
            val currentValue: Int = animator.animatedValue as Int
            setBackgroundColor(view, currentValue)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })

        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f

        val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat("scaleX", scaleStart, scaleEnd),
            PropertyValuesHolder.ofFloat("scaleY", scaleStart, scaleEnd)
        )
        scaleAnim.duration = 100
        scaleAnim.startDelay = 200

        val pictureEnd = AnimatorSet()
        pictureEnd.playSequentially(valueAnimator, scaleAnim)
        pictureEnd.start()

    }

    fun tvAlphaDissMissAnimation(): ValueAnimator {
        // Fades the three labels from 1 to 0 over 100ms without changing their visibility.
        val tvDismissAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        tvDismissAnimator.duration = 100
        tvDismissAnimator.addUpdateListener { animator ->
            val currentValue: Float = animator.animatedValue as Float
            tvTakePicture?.alpha = currentValue
            tvMic?.alpha = currentValue
            tvVideo?.alpha = currentValue
        }

        return tvDismissAnimator
    }

    fun unregister(listener: InputPanelAnimationListener) {
        if (!listeners.contains(listener)) {
            return

        }
        listeners.remove(listener)
    }

    fun videoAlphaDissMissAnimation(): ObjectAnimator {
        // Fades the video padding image out; the caller sets the duration, 100ms in
        // oneToFourVideoAlphaAnimation.
        return ObjectAnimator.ofFloat(ivVideoPadding, "alpha", 1f, 0f)
    }

    fun videoRoundColorAnimation(
        view: ShapeRoundFrameLayout?,
        fromColor: Int,
        toColor: Int,
        isStart: Boolean
    ): ValueAnimator {
        logger.info("videoRoundColorAnimation $toColor")
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener { }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {

            }

            // The end step depends on direction: on the way to four buttons the padding is made
            // transparent and set to GONE, and on the way back it is only made VISIBLE.
            override fun onAnimationEnd(p0: Animator) {
                if (isStart) {
                    ivVideoPadding?.alpha = 0f
                    ivVideoPadding?.visibility = View.GONE
                } else {
                    ivVideoPadding?.visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })

        return valueAnimator
    }

    /**
     * Overload for frame layouts with the same rule: only a GradientDrawable background is
     * recoloured, and any failure is ignored.
     */
    fun setBackgroundColor(view: FrameLayout, color: Int) {
        try {
            (view.background as GradientDrawable).setColor(color)
        } catch (e: Exception) {

        }
    }

    /**
     * Prepares the row for the full one-to-four path: every button, label and icon starts
     * transparent so later animators can fade them in. The mic margin is the gap minus 2dp,
     * 120−6=114px at density 3.
     */
    fun initDefaultFourTanView() {
        inputViewTanAllView?.visibility = View.VISIBLE
        rlMic?.alpha = 0f
        rlTakePicture?.alpha = 0f
        tvTakePicture?.alpha = 0f
        tvMic?.alpha = 0f
        tvVideo?.alpha = 0f

        ivMic?.alpha = 0f
        ivTakePicture?.alpha = 0f
        ivVideoTan?.alpha = 0f

        calculateWidth(3)
        setTanButtonRightMargin(circleSpaceWidth - DisplayUtils.dpToPx(2f))
    }

    /**
     * Puts the row straight into its final four-button layout for the cross-fade path: icons
     * visible and the video icon clickable, labels hidden, and the container inset by half the
     * external offset (150px in the calculateWidth example), with the mic margin equal to the full
     * gap.
     */
    fun initFourTanView() {
        inputPaneltan?.visibility = View.VISIBLE
        rlMic?.alpha = 1f
        rlTakePicture?.alpha = 1f
        tvTakePicture?.alpha = 0f
        tvMic?.alpha = 0f
        tvVideo?.alpha = 0f

        ivMic?.alpha = 1f
        ivTakePicture?.alpha = 1f
        ivVideoTan?.alpha = 1f
        ivVideoTan?.isClickable = true
        ivVideoTan?.visibility = View.VISIBLE

        setBackgroundColor(rlTakePicture!!, ColorToken.COLOR_BG_DIALOG.color)
        calculateWidth(3)
        /**
         * 第一个栏的初始位置初始化
         */
        setTanViewRightMargin(inputPanelExternalOffsetWidth.toInt() / 2)
        setTanButtonRightMargin(circleSpaceWidth)
    }

    fun fourToOneVideoAlphaAnimation() {
        logger.info("-------动画------4-1视频消失动画")

        // isStart false makes this animator's end set the padding image to VISIBLE.
        val colorDismiss =
            videoRoundColorAnimation(flVideoRound, ColorToken.COLOR_WHITE5.color, ColorToken.COLOR_BG_DIALOG.color, false)
        colorDismiss.startDelay = 260
        colorDismiss.duration = 125

        ivVideoPadding?.visibility = View.VISIBLE

        val fourToOne4 = ObjectAnimator.ofFloat(ivVideoPadding, "alpha", 0f, 1f)
        fourToOne4.duration = 200
        fourToOne4.startDelay = 165

        flAllVideoView?.isClickable = false
        ivVideoTan?.isClickable = false


        val colorAfterMove = AnimatorSet()

        flAllVideoView?.isClickable = false

        // The colour step runs from 260ms to 385ms. The padding fade-in then waits 165ms and runs
        // 200ms, so the image is fully shown about 750ms after the start.
        colorAfterMove.playSequentially(colorDismiss, fourToOne4)
        colorAfterMove.start()
    }
}
