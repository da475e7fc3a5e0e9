/*
 * Runs one-shot property animations on Android views: fade, scale and slide show/hide of a share
 * view, a height-plus-alpha expand/collapse of think text, plain fades, a card pop-in, rotation,
 * horizontal icon slides, icon width growth and an input-length warning pop with a bounce. Each
 * method builds its animators, often groups them in an AnimatorSet, and starts them at once.
 * Listeners either restore the final pose or run a caller's callback on end or cancel. The only
 * shared state is the logger, plus the ThinkTextListItem flags that animateTextWithAlpha reads and
 * flips.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.AnimatorHelperCallback
import com.pelrilia.leopard.callbacks10.ThinkStreamAnimatorUpdateListener
import com.pelrilia.leopard.callbacks10.ViewAnimatorUpdateListener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.ThinkItemViewDelegate
import com.pelrilia.leopard.chat.stream.ThinkStreamOutputTextView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import kotlin.ranges.coerceAtMost

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
object AnimatorHelper {

    // ---- The bodies the callbacks10 pieces run (Java), under the names they call ----

    /** The default end callback of animateShareViewHide: nothing to do. */
    @JvmStatic
    fun unitCallback(): Any = Unit

    /**
     * Per-frame body for the think text height: the animated value must be an Int, as produced by
     * the ValueAnimator.ofInt in animateTextWithAlpha, or the cast throws. Writing
     * layoutParams.height and then calling requestLayout makes the parent re-measure the view to
     * the new height on every frame.
     */
    @JvmStatic
    fun updateThinkTextHeight(thinkTextView: ThinkStreamOutputTextView, animation: ValueAnimator) {
        val layoutParams = thinkTextView.layoutParams
        layoutParams.height = animation.animatedValue as Int
        thinkTextView.requestLayout()
        logger.debug("animateText, addUpdateListener: $${animation.animatedValue as Int}")
    }

    /**
     * Per-frame body for the icon width, fed by the ValueAnimator in
     * showIconWidthIncreaseAnimation. The cast requires the view to sit in a RelativeLayout; any
     * other LayoutParams type throws ClassCastException. Reassigning layoutParams and calling
     * requestLayout and invalidate applies the width on the same frame.
     */
    @JvmStatic
    fun updateIconWidth(iconView: View, animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        logger.info("showIconWidthIncreaseAnimation, addUpdateListener: $value")
        val params = (iconView.layoutParams as RelativeLayout.LayoutParams).apply {
            this.width = value
        }
        iconView.layoutParams = params
        iconView.requestLayout()
        iconView.invalidate()
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AnimatorHelper")

    fun animateShareViewShow(view: View) {
        logger.info("animateShareViewShow view = $view")

        // The view is made VISIBLE and put into the animators' starting pose (alpha 0, scale 0.8,
        // 30px down) before start, so nothing shows at full opacity before the first frame.
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.translationY = 30f

        // 创建一个 AnimatorSet 来组合动画
        val animatorSet = AnimatorSet()

        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)
        /*
        * 1. 动画结束位置定为 0f，这是视图的 原始位置。
        * 2. 初始位置 30f，初始移动 30 像素。
        * 3. Interpolator 会让这个 30f 的移动在动画过程中平滑地变速。
        * */
        val translationYAnim = ObjectAnimator.ofFloat(view, "translationY", 30f, 0f)

        // A duration set on the AnimatorSet overrides the child durations, so all four properties
        // run for exactly 150 ms and land together.
        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, translationYAnim)
        animatorSet.duration = 150 // 动画持续时间

        // 设置插值器
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        // adapter加入onCancel的回调，防止在动画执行过程中，被其他事件打断，导致视图仍是消失状态
        animatorSet.addListener(object: AnimatorListenerAdapter() {
            // Forcing the final pose here, and again on cancel, leaves the view fully shown even
            // if the animation is cut short partway through.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                view.translationY = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                view.translationY = 0f
            }
        })

        animatorSet.start()
    }

    @Suppress("UNCHECKED_CAST")
    fun animateShareViewHide(view: View, onAnimationEnd: () -> Unit = AnimatorHelperCallback() as () -> Unit) {
        logger.info("animateShareViewHide view = $view")
        val animatorSet = AnimatorSet()

        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f)
        val translationYAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, 30f)

        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, translationYAnim)
        animatorSet.duration = 150
        animatorSet.interpolator = AccelerateDecelerateInterpolator() // 隐藏时常用加速减速或线性

        // 动画结束或取消后隐藏视图并恢复视图状态，方便下次显示
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // GONE is set before the pose is reset, so restoring alpha to 1 does not flash the
                // view. The reset lets a later animateShareViewShow or plain VISIBLE start from
                // the normal pose.
                view.visibility = View.GONE
                // 重置状态
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                view.translationY = 0f
                onAnimationEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                view.visibility = View.GONE
                // 重置状态
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                view.translationY = 0f
                onAnimationEnd.invoke()
            }
        })

        animatorSet.start()
    }

    fun animateTextWithAlpha(
        data: ThinkTextListItem,
        viewHolder: ThinkItemViewDelegate.ViewHolder
    ) {
        // 思考过程文字的展开/折叠动效：高度变化同时渐入渐出
        logger.info("animateTextWithAlpha, isExpend: ${data.isExpend}, expendHeight: ${data.expendHeight}")
        // isExpend true means the text is currently open, so this call collapses it; false opens
        // it. The flag is flipped at the end of this method.
        val thinkTextView = viewHolder.tvThink
        val isExpend = data.isExpend
        val location = IntArray(2)
        thinkTextView.getLocationOnScreen(location)
        // location[1] is the view's top on screen, so bottomDistance is how much of it can be
        // visible above the display bottom. Example: display 2400, top at 1900, height 800 gives
        // bottomDistance 500, and a collapse starts from 500 instead of 800.
        val bottomDistance = DisplayUtils.getHeight(thinkTextView.context) - location[1]
        // isExpend 为 true 代表折叠，需要从当前高度向0过渡；为 false 代表展开，需要从0向完整高度过渡
        val start = if (isExpend) {
            bottomDistance.coerceAtMost(thinkTextView.height)
        } else {
            0
        }
        // On expand the target is expendHeight capped at the display height, while zero or
        // negative values pass through unchanged. Example: expendHeight 3000 on a 2400 display
        // animates to 2400.
        val end = if (isExpend) {
            0
        } else {
            data.expendHeight
        }.let {
            if (it > 0) {
                DisplayUtils.getHeight(thinkTextView.context).coerceAtMost(it)
            } else {
                it
            }
        }
        logger.info("animateText, start: $start, end: $end , expendHeight: ${data.expendHeight}")
        thinkTextView.clearAnimation()
        val animatorText = ValueAnimator.ofInt(start, end)
        animatorText.duration = ANIMATOR_TEXT_DURATION_MS
        animatorText.interpolator = AccelerateDecelerateInterpolator()
        // Each frame's Int becomes the text view's height through updateThinkTextHeight.
        animatorText.addUpdateListener(ThinkStreamAnimatorUpdateListener(thinkTextView))

        animatorText.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // data.expandAnimator stays true only from the start of the height animator until
                // its end or cancel.
                data.expandAnimator = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                data.expandAnimator = false
                logger.info("animateText, end: $${if (end == 0) 0 else data.expendHeight}")
                // The final height is written uncapped. In the 3000-on-2400 example the view
                // animates up to 2400 and then snaps to 3000 here, and a collapse always lands
                // exactly on 0.
                thinkTextView.layoutParams.height = if (end == 0) 0 else data.expendHeight
                thinkTextView.requestLayout()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                data.expandAnimator = false
                thinkTextView.layoutParams.height = if (end == 0) 0 else data.expendHeight
                thinkTextView.requestLayout()
            }
        })
        // Alpha runs 1 to 0 when collapsing and 0 to 1 when expanding, with the same 400 ms as the
        // height, so fade and size finish together.
        val animatorFade = ObjectAnimator.ofFloat(
            thinkTextView,
            "alpha",
            if (isExpend) 1f else 0f,
            if (isExpend) 0f else 1f
        )
        animatorFade.duration = ANIMATOR_TEXT_DURATION_MS
        animatorFade.interpolator = AccelerateDecelerateInterpolator()
        val animatorSet = AnimatorSet()
        // 高度动画和渐变动画同时运行
        animatorSet.playTogether(animatorText, animatorFade)
        // The flag flips synchronously before start, while start and end above were computed from
        // the old value. A second call made before this animation finishes therefore runs the
        // opposite direction.
        data.isExpend = !data.isExpend
        animatorSet.start()
        logger.info("animateText, start time")
    }

    fun animatorAlphaHide(view: View, during: Long, call: () -> Unit) {
        logger.info("animatorAlphaHide view = $view, during = $during")
        // If the view is already transparent the method returns without invoking call. Otherwise
        // it always fades from 1, so a half-faded view jumps to full opacity first.
        if (view.alpha == 0f) {
            logger.info("animatorAlphaHide return")
            return
        }

        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alphaAnim.duration = during
        alphaAnim.interpolator = AccelerateDecelerateInterpolator() // 隐藏时常用加速减速或线性
        alphaAnim.start()
        alphaAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                call.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                call.invoke()
            }
        })
    }

    fun animatorAlphaShow(view: View, during: Long, call: () -> Unit) {
        logger.info("animatorAlphaShow view = $view, during = $during")
        // Mirror of animatorAlphaHide: if the view is already opaque, call is not invoked.
        // Otherwise the fade always starts from 0.
        if (view.alpha == 1f) {
            logger.info("animatorAlphaShow return")
            return
        }

        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnim.duration = during
        alphaAnim.interpolator = AccelerateDecelerateInterpolator()
        alphaAnim.start()
        alphaAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                call.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                call.invoke()
            }
        })
    }

    /**
     * The card pops from scale 0.7 and alpha 0 over 200 ms. Visibility is never touched, so the
     * view must already be visible. End and cancel both snap to alpha 1 and scale 1 before running
     * call.
     */
    fun animatorCardShow(view: View, call: () -> Unit) {
        val animatorSet = AnimatorSet()

        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(200L)
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1f).setDuration(200L)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1f).setDuration(200L)
        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                call.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                view.alpha = 1f
                view.scaleX = 1f
                view.scaleY = 1f
                call.invoke()
            }
        })
    }

    fun animatorRotation(
        view: View,
        during: Long,
        start: Float,
        end: Float,
        call: () -> Unit
    ) {
        // The rotation property is in degrees, and the view keeps the end angle afterwards. call
        // runs on both end and cancel.
        val anim = ObjectAnimator.ofFloat(view, "rotation", start, end)
        anim.duration = during
        // 设置插值器
        anim.interpolator = AccelerateDecelerateInterpolator()

        // 启动动画
        anim.start()
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                call.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                call.invoke()
            }
        })
    }

    /**
     * 展示left icon的 图标透明度变化动效
     * @param iconView icon父View层
     */
    fun showIconAlphaAnimation(iconView: View) {
        // Skips only when alpha is exactly 1. Otherwise the fade starts from 0.3 regardless of the
        // current alpha, so a view at 0 jumps to 0.3 and then fades in over 200 ms.
        logger.info("showIconAlphaAnimation")
        if (iconView.alpha == 1f) {
            logger.info("showIconAlphaAnimation has shown")
            return
        }
        val animatorSet = AnimatorSet()
        val alphaAnim = ObjectAnimator.ofFloat(iconView, "alpha", 0.3f, 1f)
        animatorSet.playTogether(alphaAnim)
        animatorSet.duration = 200L
        animatorSet.start()
    }

    /**
     * 此方法为 统一方案，涉及该逻辑的，请调用该方案
     * 展示left icon的 实体变成X左移动效
     * @param iconView icon父View层
     * @param width 移动距离
     */
    fun showIconTransXLeftAnimation(iconView: View, width: Float) {
        // Animates the x property (left plus translationX) from its current value by +width, so
        // the direction comes from the sign of width. The view becomes VISIBLE only after the 100
        // ms move ends.
        logger.info("showIconAlphaAnimation")
        val animatorSet = AnimatorSet()
        val alphaAnim =
            ObjectAnimator.ofFloat(iconView, "x", iconView.x, iconView.x + width)
        animatorSet.playTogether(alphaAnim)
        animatorSet.duration = 100L
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // X轴移动效果结束再将父容器展示
                iconView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSet.start()
    }

    /**
     * 此方法为 统一方案，涉及该逻辑的，请调用该方案
     * 展示left icon的 实体变成X右移动效
     * @param iconView icon父View层
     * @param width 移动距离
     */
    fun showIconTransXRightAnimation(iconView: View, width: Float) {
        // Same +width move along x as showIconTransXLeftAnimation, except the view is set to GONE
        // once the move ends.
        logger.info("showIconAlphaAnimation")
        val animatorSet = AnimatorSet()
        val alphaAnim =
            ObjectAnimator.ofFloat(iconView, "x", iconView.x, iconView.x + width)
        animatorSet.playTogether(alphaAnim)
        animatorSet.duration = 100L
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // X轴移动效果结束再将父容器消失
                iconView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSet.start()
    }

    /**
     * 此方法为 统一方案，涉及该逻辑的，请调用该方案
     * 展示left icon的 父容器进行宽度的动画
     * @param iconView icon父View层
     * @param width 增加的宽度
     */
    fun showIconWidthIncreaseAnimation(iconView: View, width: Int) {
        logger.info("showIconWidthIncreaseAnimation iconView: ${iconView.width}, width: $width")
        val animatorSet = AnimatorSet()
        // Grows from the current laid-out width by width pixels over 300 ms. Example: 120 plus 60
        // animates 120 to 180 through updateIconWidth, so the view needs RelativeLayout params. A
        // view that has not been laid out yet starts from 0.
        val animatorWidth = ValueAnimator.ofInt(
            iconView.width,
            iconView.width + width
        )
        animatorWidth.duration = 300L
        animatorWidth.addUpdateListener(ViewAnimatorUpdateListener(iconView))
        animatorWidth.start()
        animatorSet.duration = 200L
    }

    fun showInputLengthWarningAnimation(show: Boolean, tvInputLengthWarning: View?) {
        // A null view is only logged; nothing else runs.
        if (tvInputLengthWarning == null) {
            logger.info("showInputLengthWarningAnimation tvInputLengthWarning is null")
            return
        }
        if (show) {
            logger.info("showInputLengthWarningPopWindow")
            val animatorSet = AnimatorSet()
            val animatorPop = ObjectAnimator.ofFloat(tvInputLengthWarning, "alpha", 0f, 1f)
            val scaleXAnim = ObjectAnimator.ofFloat(tvInputLengthWarning, "scaleX", 0.8f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(tvInputLengthWarning, "scaleY", 0.8f, 1f)
            /*
            * 1. 动画结束位置定为 0f，这是视图的 原始位置。
            * 2. 初始位置 20f，初始移动 20 像素。
            * */
            val translationYAnim = ObjectAnimator.ofFloat(tvInputLengthWarning, "translationY", 20f, 0f)
            // Pop-in over 300 ms: fades in, grows from 0.8 and rises from 20px below to its rest
            // position. Visibility is never changed, so the view must already be visible.
            animatorSet.playTogether(animatorPop, scaleXAnim, scaleYAnim, translationYAnim)
            animatorSet.duration = 300L

            val animatorSetBounce = AnimatorSet()
            val animatorTranslationY = ObjectAnimator.ofFloat(tvInputLengthWarning, "translationY", 0f, 8f)
            // 添加延迟，等待 弹出动画 播放完成
            animatorSetBounce.play(animatorTranslationY)
            // Both sets start at once, and the 300 ms delay holds the bounce until the pop-in
            // ends. The bounce then moves the view 0 to 8px down in 100 ms and leaves it offset by
            // 8px.
            animatorSetBounce.startDelay = 300L
            animatorSetBounce.duration = 100L

            animatorSet.start()
            animatorSetBounce.start()
        } else {
            val animatorSet = AnimatorSet()
            // The hide path only fades alpha to 0 in 50 ms and keeps any translationY left by the
            // bounce.
            val animatorSFade = ObjectAnimator.ofFloat(tvInputLengthWarning, "alpha", 1f, 0f)
            animatorSet.play(animatorSFade)
            animatorSet.duration = 50L
            animatorSet.start()
        }
    }

    fun showVideoViewDismissAnimation(view: ImageView) {

        logger.info("showInputLengthWarningPopWindow")
        // Fades out over 500 ms; the view stays in layout and remains VISIBLE at alpha 0.
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(500).start()
    }

    fun showVideoViewDismissShowAndScaleAnimation(view: View) {
        logger.info("showInputLengthWarningPopWindow")
        val animatorSet = AnimatorSet()
        // Fades in from 0 to 1 over 300 ms with no scale change, starting from 0 even if the view
        // was partly visible.
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        animatorSet.playTogether(alphaAnim)
        animatorSet.duration = 300L
        animatorSet.start()
    }

    fun showViewDismissAndScaleAnimation(view: View) {
        logger.info("showInputLengthWarningPopWindow")
        val animatorSet = AnimatorSet()
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        // While fading out over 500 ms the view jumps to scale 0.8 and grows back to 1, so it ends
        // invisible at full size.
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)
        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim)
        animatorSet.duration = 500L
        animatorSet.start()
    }

    /**
     * Shared by the height and alpha animators in animateTextWithAlpha, so both parts of the
     * expand/collapse end on the same frame.
     */
    private const val ANIMATOR_TEXT_DURATION_MS = 400L
}
