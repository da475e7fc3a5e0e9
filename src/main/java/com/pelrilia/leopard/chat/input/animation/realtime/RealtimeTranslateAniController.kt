/*
 * Runs the translate-mode input panel transitions by drawing a TripleSphereBezierView over the
 * real views. On open, it fades the input, live-call and video views out into matching Bezier
 * shapes, merges those shapes into one bar at the screen centre, then stretches and splits the bar
 * into the host's llContainer plus videoClose shape. On close, it crossfades the host containers
 * into the Bezier view, morphs the shapes back onto the original inputs, and then fades those
 * inputs back in. mergePrepareSnapshot is measured when the merge starts, and later per-frame
 * handlers read it. isAnimating guards re-entry and the deferred next-frame steps, and the held
 * animator fields let startClose, reset and destroy cancel work in flight. Steps that need layout
 * retry on later frames, with a bounded retry count.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.animation.host.KnowledgeBubbleHostLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.s1.FractionUpdateListener
import com.pelrilia.leopard.s1.RectBezierUpdateListener
import com.pelrilia.leopard.s1.RunWithCallback
import com.pelrilia.leopard.s1.RunWithLayout
import com.pelrilia.leopard.s1.RunWithView
import com.pelrilia.leopard.s1.ViewProgressUpdateListener
import com.pelrilia.leopard.s1.ViewSwitchUpdateListener
import com.pelrilia.leopard.s1.ViewTransitionUpdateListener
import com.pelrilia.leopard.s1.ViewUpdateListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * rootView is used for the view lookups and to get the screen width. host supplies the Bezier
 * child view, the llContainer/videoClose targets and the rlContainer/photoContainer that are
 * crossfaded on close.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RealtimeTranslateAniController(
    val rootView: View,
    val host: KnowledgeBubbleHostLayout
) : BaseInputPanelAnimationController() {
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("RealtimeTranslateAniCtrl")

    //<editor-fold desc="Views">
    var inputViewArea: View? = null
    /**
     * Both fields are filled by initView from the init block and are reassignable. Every use goes
     * through safe calls, and measurement code prefers flInputFrame, falling back to
     * inputViewArea.
     */
    var flInputFrame: View? = null
    //</editor-fold>

    //<editor-fold desc="View References (from root)">
    val flAllVideoView: View? = rootView.findViewById(R.id.fl_all_video_icon_container)
    /**
     * These two are looked up in property initializers, which run in declaration order before the
     * init block below, so they are already set when initView runs.
     */
    val liveCallContainer: View? = rootView.findViewById(R.id.biz_block_input_panel_livecall_container)
    //</editor-fold>

    //<editor-fold desc="Animation State">
    var isAnimating = false
    /**
     * Holds the open sequence (merge then split) built in runWithCallback, so that startClose and
     * destroy can cancel it.
     */
    var currentAnimatorSet: AnimatorSet? = null
    var splitAnimatorSet: AnimatorSet? = null
    /**
     * Set just after the close crossfade starts and cleared in its own end listener, so a non-null
     * value means a crossfade is still running.
     */
    var closeCrossfadeAnimator: ValueAnimator? = null
    /**
     * The close stretch animator. Its end listener nulls this field before calling reset, so that
     * reset does not cancel or strip listeners from the animator that is currently finishing.
     */
    var stretchAnimator: ValueAnimator? = null
    //</editor-fold>

    //<editor-fold desc="Shape Snapshot">
    /**
     * 合并准备阶段缓存的初始形状
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class MergePrepareShapesSnapshot(
        val pillRect: RectF,
        val callCx: Float, val callCy: Float, val callR: Float,
        val eyeCx: Float, val eyeCy: Float, val eyeR: Float,
        /** 三者包围盒中心X (bView 坐标) */
        val groupCenterX: Float,
        /** 三者包围盒中心Y (bView 坐标) */
        val groupCenterY: Float,
        /** BezierView左边界在屏幕中的X坐标 */
        val bezierLeftOnScreen: Float,
        /** pill 右缘到 call 圆左缘的初始间隙 */
        val gapA0: Float,
        /** call 圆右缘到 eye 圆左缘的初始间隙 */
        val gapB0: Float
    )

    /**
     * Written only by updateMergePrepareShapesFromViews after every view has a positive size. The
     * collapse, transition and merge handlers read it and skip their frame while it is null.
     * Neither reset nor startClose clears it.
     */
    var mergePrepareSnapshot: MergePrepareShapesSnapshot? = null
    //</editor-fold>

    //<editor-fold desc="Merge Animation Config">
    private var mergePrepareRetryCount = 0
    /**
     * mergePrepareRetryCount counts posted measurement retries against this cap. It is set back to
     * 0 only after a measurement succeeds.
     */
    private var mergePrepareMaxRetries = 8
    /** 间隙收缩阈值(px)，收缩动画的终点间隙 */
    var mergeGapStopThresholdPx = DisplayUtils.dpToPx(1f).toFloat()
    /**
     * The close-side retry counter goes back to 0 both on a successful layout check and after the
     * cap of translateClosePrepareMaxRetries is reached.
     */
    private var translateClosePrepareRetryCount = 0
    private var translateClosePrepareMaxRetries = 8
    /**
     * onViewUpdate subtracts two circle radii from this width. For example, at density 3 this is
     * 180 px, and with circleRadius 30 the final middle block is 120 px, floored at 0.
     */
    private var mergeFinalRectWidthDp = 60f
    private var translateSplitFinalWidthDp = 500f
    private var translateSplitRectMaxWidthDp = 200f
    /**
     * The two stage durations are only summed, giving one 500 ms split animator. The 40 ms first
     * stretch is carved out of that total inside the update listener.
     */
    private var translateSplitStage1DurationMs = 240L
    private var translateSplitStage2DurationMs = 260L
    /**
     * Length of the close stretch. translateCloseMovePhaseEnd splits it, so with 0.3 the shapes
     * move during the first 105 ms and the remaining 245 ms is the fade.
     */
    private var translateCloseDurationMs = 350L
    private var translateCloseCrossfadeDurationMs = 50L
    private var translateCloseMovePhaseEnd = 0.3f
    /**
     * Applied to the post-move fade progress. The default AccelerateInterpolator is t², so the
     * originals reach alpha 0.25 halfway through the fade.
     */
    private var translateCloseInputFadeInterpolator = AccelerateInterpolator()
    private var translateCloseBezierFadeInterpolator = DecelerateInterpolator()
    /**
     * Scales the close depression before it is capped at circleRadius, so the full dent is reached
     * a little before joinProgress reaches 1.
     */
    private var translateCloseDepressionAmplify = 1.1f
    /**
     * During the close fade, liveCallContainer stays INVISIBLE until the input alpha reaches this
     * value. After that its visibility follows the live-call enable flag.
     */
    private var translateCloseLiveCallShowAlphaThreshold = 0.2f

    /**
     * Declared after the view properties above but before translateCloseTargetGapPx, so only
     * values initialised earlier are available here. initView needs only rootView.
     */
    init {
        initView()
    }

    /**
     * Lower bound for the split gap used in the close animation when the anchor circle is closer
     * than this to the target pill.
     */
    private var translateCloseTargetGapPx = DisplayUtils.dpToPx(16f).toFloat()
    /**
     * Converted to px on each read by translateClosePillBottomRaisePx and used to lift the target
     * pill's bottom edge during close.
     */
    private var translateClosePillBottomRaiseDp = 1f
    //</editor-fold>

    //<editor-fold desc="Core Lifecycle">
    fun initView() {
        // Can be called again to re-resolve the two input views from rootView.
        inputViewArea = rootView.findViewById(R.id.rl_input_area)
        flInputFrame = rootView.findViewById(R.id.fl_input_frame)
    }

    /**
     * Returns the panel to its idle look. It stops the close animators and Bezier state, restores
     * the original input views to opaque and visible, and hides the host with transparent
     * containers. Listeners are removed before cancel because cancelling a running stretch
     * animator would otherwise fire its end listener, which calls reset and onComplete again.
     */
    override fun reset() {
        super.reset()
        splitAnimatorSet?.cancel()
        closeCrossfadeAnimator?.removeAllListeners()
        closeCrossfadeAnimator?.cancel()
        closeCrossfadeAnimator = null
        stretchAnimator?.removeAllListeners()
        stretchAnimator?.cancel()
        getBezierView()?.clearCloseStretch()
        getBezierView()?.reset()
        getBezierView()?.visibility = View.GONE
        inputViewArea?.alpha = 1f
        inputViewArea?.visibility = View.VISIBLE
        flInputFrame?.alpha = 1f
        flInputFrame?.visibility = View.VISIBLE
        liveCallContainer?.alpha = 1f
        // Applies the live-call enable check instead of forcing VISIBLE, so a disabled entry stays
        // hidden after reset.
        visibleLiveCallView()
        host.rlContainer?.alpha = 0f
        host.photoContainer?.alpha = 0f
        host.isClickable = false
        host.alpha = 1f
        host.visibility = View.GONE
    }

    /**
     * Unlike reset, this also cancels currentAnimatorSet. Its listeners are not removed first, so
     * the open set's end listener still receives the end callback that cancel dispatches.
     */
    override fun destroy() {
        super.destroy()
        currentAnimatorSet?.cancel()
        splitAnimatorSet?.cancel()
        closeCrossfadeAnimator?.removeAllListeners()
        closeCrossfadeAnimator?.cancel()
        stretchAnimator?.removeAllListeners()
        stretchAnimator?.cancel()
    }
    //</editor-fold>

    //<editor-fold desc="Open Animation">
    override fun startOpen(mode: NSphereAnimationController.Mode, onComplete: (() -> Unit)?) {
        // Only TRANSLATE mode is handled. When an animation is already running, the call returns
        // without invoking onComplete.
        if (mode != NSphereAnimationController.Mode.TRANSLATE) return
        if (isAnimating) {
            logger.info("startOpen: animating, skip")
            return
        }

        // Without a TripleSphereBezierView child there is nothing to animate, so onComplete is
        // invoked at once to release the caller.
        val bView = getBezierView()
        if (bView == null) {
            logger.error("startOpen: host.bezierChildView is not TripleSphereBezierView")
            onComplete?.invoke()
            return
        }

        // 确保host及其子容器可见
        host.visibility = View.VISIBLE
        // The containers are made visible at alpha 0, so they are laid out and measurable by the
        // split step without being seen.
        host.isClickable = true
        host.alpha = 1f
        host.rlContainer?.alpha = 0f
        host.rlContainer?.visibility = View.VISIBLE
        host.photoContainer?.alpha = 0f
        host.photoContainer?.visibility = View.VISIBLE
        host.restoreRlContainerChildBackgrounds()
        host.resetTabsToDefault()

        // Set before the deferred step is posted. If startClose clears it in the meantime,
        // runWithCallback returns without building the open animation.
        isAnimating = true

        // BezierView 从透明状态开始
        bView.visibility = View.VISIBLE
        // Starts invisible. The fade step raises it while fading the original views out, so
        // nothing jumps on the first frame.
        bView.alpha = 0f // 初始透明，Phase 1 再淡入
        // Drops any close-stretch state left from an earlier close, so the merge draws from clean
        // parameters.
        bView.clearCloseStretch()
        // 确保凹陷中心已初始化
        if (bView.mergeDepressionPosition == null) {
            // The default is liveCallContainer's centre X relative to bView. If liveCallContainer
            // is null, the depression position stays null.
            getDefaultDepressionPosition(bView)?.let { bView.setMergeDepressionPosition(it) }
        }
        // 延迟到下一帧再构建动画
        host.post(RunWithCallback(this, bView, onComplete))
    }

    /**
     * 合并动画: 淡入 -> 收缩间隙 -> 贝塞尔融合
     */
    private fun createMergeAnimator(bView: TripleSphereBezierView): AnimatorSet {
        // The three parts play one after another: an 80 ms fade, a 50 ms gap collapse, then 50 ms
        // plus 100 ms of Bezier merge, 280 ms in all.
        val part1 = createMergeAnimatorPart1Fade(bView)
        val part2a = createMergeAnimatorStep2CollapseSpacing(bView)
        val part2b = createMergeAnimatorPart2BezierMerge(bView)
        return AnimatorSet().apply {
            playSequentially(part1, part2a, part2b)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Merge Animation Parts">
    /**
     * 合并动画 Part1:
     * 淡出三个根元素,
     * 淡入三个贝塞尔view的圆.
     * 注意，此时三个根元素依然是原始自己大小
     */
    private fun createMergeAnimatorPart1Fade(bView: TripleSphereBezierView): ValueAnimator {
        // 初始中间块宽度
        val baseMiddleWidth = bView.calculateInitialMiddleWidth(
            DisplayUtils.getScreenWidth(rootView.context)
        )

        // 80 ms fade step. The view-progress handler splits this progress at 0.5 between fading
        // the originals out and bringing bView in.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 80

        animator.interpolator = AccelerateDecelerateInterpolator()

        // 开始时测量三个根元素并初始化合并参数
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            // Measurement happens when this child starts, after the sequence was posted to a later
            // frame. If the views are not laid out yet, measurement retries on later frames and
            // the snapshot may not be ready for the following steps.
            override fun onAnimationStart(animation: android.animation.Animator) {
                updateMergePrepareShapesFromViews(bView)
                // Full circle radius with the screen-width-based middle width computed when this
                // animator was built.
                bView.setMergeAnimParams(bView.circleRadius, baseMiddleWidth)
            }
        })

        // Frames are handled by a listener built from this controller and bView. Its arithmetic
        // matches onViewProgressUpdate.
        animator.addUpdateListener(ViewProgressUpdateListener(this, bView))
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Pins the end state regardless of the fraction the last frame delivered: the
                // originals are fully hidden and bView is fully opaque.
                inputViewArea?.alpha = 0f
                flInputFrame?.alpha = 0f
                liveCallContainer?.alpha = 0f
                flAllVideoView?.alpha = 0f
                bView.alpha = 1f
            }
        })
        return animator
    }

    /**
     * 合并动画 Part2a:
     * 把两侧间隙从初始值收缩到 mergeGapStopThresholdPx，
     * 同时 pillRect 两侧向中心收窄到原宽的 70%，圆跟随贴近
     */
    private fun createMergeAnimatorStep2CollapseSpacing(bView: TripleSphereBezierView): ValueAnimator {
        // 50 ms with acceleration, so the circles start closing slowly and snap together at the
        // end.
        val spaceAnimator = ValueAnimator.ofFloat(0f, 1f)
        spaceAnimator.duration = 50
        spaceAnimator.interpolator = AccelerateInterpolator()
        spaceAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            // Resets bView to the measured start shapes before the first collapse frame. The rect
            // is copied so bView never holds the snapshot's own RectF. With no snapshot, the
            // shapes stay as they are and each frame is skipped.
            override fun onAnimationStart(animation: android.animation.Animator) {
                // 从快照恢复初始形状
                val snap = mergePrepareSnapshot ?: return
                bView.setMergePrepareShapes(
                    RectF(snap.pillRect),
                    snap.callCx, snap.callCy, snap.callR,
                    snap.eyeCx, snap.eyeCy, snap.eyeR
                )
            }
        })

        // Per-frame collapse arithmetic matches onViewSwitchUpdate.
        spaceAnimator.addUpdateListener(ViewSwitchUpdateListener(this, bView))

        return spaceAnimator
    }

    /**
     * 合并动画 Part2b:
     * 阶段1: 圆半径收缩，中间块收窄并向屏幕中心聚拢
     * 阶段2: 中间块宽度过渡到 mergeFinalRectWidthDp 对应的宽度
     */
    // pill 左端圆心到 eye 圆右侧的跨距，作为中间块的基准宽度 (also read by the merge phase-AB start listener)
    fun computeBaseMiddleWidth(bView: TripleSphereBezierView): Float {
        // The span runs from the pill's left cap centre to the eye circle's right edge minus one
        // circle radius, and is 0 without a snapshot. For example, pill left 20 and height 40 give
        // cap centre 40; eye centre 300 with radius 20 and circleRadius 24 give 300 + 20 − 24 − 40
        // = 256.
        val snap = mergePrepareSnapshot ?: return 0f
        val pillHalfH = snap.pillRect.height() / 2f
        val pillCx = snap.pillRect.left + pillHalfH
        val circleR = bView.circleRadius
        return (snap.eyeCx + snap.eyeR - circleR - pillCx).coerceAtLeast(0f)
    }

    private fun createMergeAnimatorPart2BezierMerge(bView: TripleSphereBezierView): AnimatorSet {
        // Local shorthand that binds bView, so both the start listener and the handlers use the
        // same snapshot-based width.
        fun computeBaseMiddleWidth(): Float = computeBaseMiddleWidth(bView)

        // Gap phase 50 ms, then merge phase 100 ms, played back to back.
        val part2bGapDuration = 50L
        val part2bMergeDuration = 100L

        // 阶段1
        val part2bGapAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = part2bGapDuration
            interpolator = AccelerateDecelerateInterpolator()
        }
        part2bGapAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator) {
                // Starts the gap phase at half the circle radius and the full base width. The
                // transition handler then drives the radius to 0 and the width to half the base.
                bView.setMergeAnimParams(bView.circleRadius * 0.5f, computeBaseMiddleWidth())
            }
        })
        // Per-frame arithmetic matches onViewTransitionUpdate.
        part2bGapAnimator.addUpdateListener(ViewTransitionUpdateListener(this, bView))

        // 阶段2
        val part2bMergeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = part2bMergeDuration
            interpolator = AccelerateDecelerateInterpolator()
        }
        // Per-frame arithmetic matches onViewUpdate, which takes over from the half-width state
        // that the gap phase ends in.
        part2bMergeAnimator.addUpdateListener(ViewUpdateListener(this, bView))

        return AnimatorSet().apply {
            playSequentially(
                part2bGapAnimator,
                part2bMergeAnimator
            )
        }
    }

    /**
     * Converts a view's centre X into the reference view's coordinates by using the difference of
     * their screen positions. For example, bView at 16, input at 40 with width 200 gives 24 + 100
     * = 124.
     */
    private fun updateMergePrepareShapesFromViewsCenterX(
        locInput: IntArray,
        locTarget: IntArray,
        view: View
    ): Float = (locTarget[0] - locInput[0]) + view.width / 2f

    /**
     * Same conversion as the X helper, using the second screen coordinate and the view's height.
     */
    private fun updateMergePrepareShapesFromViewsCenterY(
        locInput: IntArray,
        locTarget: IntArray,
        view: View
    ): Float = (locTarget[1] - locInput[1]) + view.height / 2f

    /**
     * A centre further than one bView height above or below the view falls back to the middle. The
     * result is then clamped so a circle of that radius fits vertically. For example, with height
     * 48 and cy 150, 150 > 96 falls back to 24, which stays inside [20, 28] for radius 20.
     */
    private fun updateMergePrepareShapesFromViewsFixCy(
        bViewHeightF: Float,
        bViewHalfH: Float,
        maybeCy: Float,
        minClampRadius: Float
    ): Float {
        val cy = if (maybeCy < -bViewHeightF ||
            maybeCy > 2f * bViewHeightF
        ) {
            // 超出合理范围时回退到 bView 中心
            bViewHalfH
        } else {
            maybeCy
        }
        return cy.coerceIn(minClampRadius, bViewHeightF - minClampRadius)
    }

    /**
     * 从 flInputFrame / liveCallContainer / flAllVideoView 的实际位置和尺寸
     * 填充 BezierView 的合并准备形状并缓存快照。
     * 如果 view 尚未布局(width==0/height==0)，用 View.post {} 延迟到下一帧重试，最多 mergePrepareMaxRetries 次。
     */
    fun updateMergePrepareShapesFromViews(bView: TripleSphereBezierView) {
        // Returns silently if the call or video view is missing, or if both input views are
        // missing.
        val inputView = flInputFrame ?: inputViewArea ?: return
        val callView = liveCallContainer ?: return
        val videoView = flAllVideoView ?: return

        // 延迟重试如果任一 View 尚未布局
        if (bView.width <= 0 ||
            bView.height <= 0 ||
            inputView.width <= 0 ||
            inputView.height <= 0 ||
            callView.width <= 0 ||
            callView.height <= 0 ||
            videoView.width <= 0 ||
            videoView.height <= 0
        ) {
            // Each retry is posted on bView with a runnable built from this controller and bView.
            // Once the cap is used up, the call returns without measuring, and the bView shapes
            // and snapshot keep whatever they had.
            if (mergePrepareRetryCount < mergePrepareMaxRetries) {
                mergePrepareRetryCount++
                bView.post(RunWithView(this, bView))
            }
            return
        }

        // 获取所有 View 的屏幕坐标
        val bViewLoc = IntArray(2)
        val inputLoc = IntArray(2)
        val callLoc = IntArray(2)
        val videoLoc = IntArray(2)
        bView.getLocationOnScreen(bViewLoc)
        inputView.getLocationOnScreen(inputLoc)
        callView.getLocationOnScreen(callLoc)
        videoView.getLocationOnScreen(videoLoc)

        // The pill takes the input frame's horizontal span and bView's full height, regardless of
        // the input's own height.
        val pillCx = updateMergePrepareShapesFromViewsCenterX(bViewLoc, inputLoc, inputView)
        val pillWidth = inputView.width.toFloat().coerceAtLeast(0f)
        val pillHalfW = pillWidth / 2f
        val pillRect = RectF(
            pillCx - pillHalfW,
            0f,
            pillCx + pillHalfW,
            bView.height.toFloat()
        )

        val callCx = updateMergePrepareShapesFromViewsCenterX(bViewLoc, callLoc, callView)
        val callCy = updateMergePrepareShapesFromViewsCenterY(bViewLoc, callLoc, callView)
        // 使用短边的一半作为半径
        val callR = (min(callView.width, callView.height) / 2f).coerceAtLeast(0f)

        // Circle radii use half the shorter side, so non-square containers get the largest circle
        // that fits inside them.
        val eyeCx = updateMergePrepareShapesFromViewsCenterX(bViewLoc, videoLoc, videoView)
        val eyeCy = updateMergePrepareShapesFromViewsCenterY(bViewLoc, videoLoc, videoView)
        // 使用短边的一半作为半径
        val eyeR = (min(videoView.width, videoView.height) / 2f).coerceAtLeast(0f)

        val bViewHalfH = bView.height / 2f
        val bViewH = bView.height.toFloat()
        // Both circle centres go through the range fallback and clamp, and these fixed values are
        // the ones stored for later frames.
        val callCy2 = updateMergePrepareShapesFromViewsFixCy(bViewH, bViewHalfH, callCy, callR)
        val eyeCy2 = updateMergePrepareShapesFromViewsFixCy(bViewH, bViewHalfH, eyeCy, eyeR)
        // 包围盒：综合 pillRect + 两个圆的 x/y 极值
        val dLeft = min(pillRect.left, min(callCx - callR, eyeCx - eyeR))
        val dRight = max(pillRect.right, max(callCx + callR, eyeCx + eyeR))
        val dTop = min(pillRect.top, min(callCy2 - callR, eyeCy2 - eyeR))
        val dBottom = max(pillRect.bottom, max(callCy2 + callR, eyeCy2 + eyeR))
        val groupCx = (dLeft + dRight) / 2f
        val groupCy = (dTop + dBottom) / 2f
        // Gaps are floored at 0 when shapes overlap. For example, pill right 200 with call centre
        // 240 and radius 20 gives gapA0 = 20.
        val gapA0 = ((callCx - callR) - pillRect.right).coerceAtLeast(0f)  // call 圆左边到 pill 右边的间隙
        val gapB0 = ((eyeCx - eyeR) - (callCx + callR)).coerceAtLeast(0f)  // eye 圆左边到 call 圆右边的间隙
        // A successful measurement restores the full retry allowance for the next open.
        mergePrepareRetryCount = 0

        // bView receives the measured rect itself, while the snapshot below keeps its own copy.
        bView.setMergePrepareShapes(
            pillRect,
            callCx,
            callCy2,
            callR,
            eyeCx,
            eyeCy2,
            eyeR
        )
        // 缓存到快照
        mergePrepareSnapshot = MergePrepareShapesSnapshot(
            pillRect = RectF(pillRect),
            callCx = callCx,
            callCy = callCy2,
            callR = callR,
            eyeCx = eyeCx,
            eyeCy = eyeCy2,
            eyeR = eyeR,
            groupCenterX = groupCx,
            groupCenterY = groupCy,
            bezierLeftOnScreen = bViewLoc[0].toFloat(),
            gapA0 = gapA0,
            gapB0 = gapB0
        )
    }
    //</editor-fold>

    //<editor-fold desc="Translate Split Animation">
    /**
     * 从融合态拉伸胶囊，再拆分为 llContainer + videoClose 的宽容器形状。
     */
    private fun createTranslateSplitAnimator(bView: TripleSphereBezierView): AnimatorSet {
        // This animator is built in runWithCallback before the merge sequence starts. It therefore
        // reads whatever snapshot exists at build time, not the one captured when the fade begins,
        // and it measures bView itself when there is none.
        val snapshot = mergePrepareSnapshot

        // ---- 从融合态开始，逐步提升胶囊宽度以拆分 ----
        val circleR = bView.circleRadius
        // The merged bar is a capsule whose height is one circle diameter, and every width below
        // is floored at this value.
        val mergedBarHeight = circleR * 2f
        val screenW = DisplayUtils.getScreenWidth(rootView.context).toFloat()
        val bViewLeftScreenX = (snapshot?.bezierLeftOnScreen ?: run {
            val loc = IntArray(2)
            bView.getLocationOnScreen(loc)
            loc[0].toFloat()
        })
        // The width is capped at the screen width minus 24 dp and at bView's width when bView is
        // laid out, and is never below one bar height.
        val maxExpandWidth = (screenW - DisplayUtils.dpToPx(24f)).coerceAtLeast(mergedBarHeight)
        val targetTotalWidth = min(
            maxExpandWidth,
            if (bView.width > 0) bView.width.toFloat() else maxExpandWidth
        ).coerceAtLeast(mergedBarHeight)

        val llContainer = host.llContainer
        val videoClose = host.videoClose
        val bViewLoc = IntArray(2)
        bView.getLocationOnScreen(bViewLoc)
        // Measured targets are used only when both llContainer and videoClose exist and have a
        // positive width. Otherwise the span falls back to 0 through targetTotalWidth.
        val hasTargetRect = llContainer != null && videoClose != null
                && llContainer.width > 0 && videoClose.width > 0
        val containerLoc = IntArray(2)
        llContainer?.getLocationOnScreen(containerLoc)
        val videoLoc = IntArray(2)
        videoClose?.getLocationOnScreen(videoLoc)
        // The target span runs from llContainer's left edge to videoClose's right edge in bView
        // coordinates, and its centre becomes the merge centre.
        val targetLeftInBView = if (hasTargetRect) (containerLoc[0] - bViewLoc[0]).toFloat() else 0f
        val targetRightInBView = if (hasTargetRect) {
            val videoRight = videoLoc[0] - bViewLoc[0]
            (videoRight + videoClose!!.width).toFloat()
        } else targetTotalWidth
        val targetCenterXInBView = (targetLeftInBView + targetRightInBView) / 2f
        val measuredWidth = (targetRightInBView - targetLeftInBView).coerceAtLeast(mergedBarHeight)
        // llContainer 右缘到 videoClose 左缘的间隙
        val backgroundGapFromContainerPx = if (hasTargetRect) {
            (videoLoc[0] - (containerLoc[0] + llContainer!!.width)).toFloat().coerceAtLeast(0f)
        } else {
            // The default gap when there are no measured targets, matching the 12 dp max gap given
            // to bView below.
            DisplayUtils.dpToPx(12f).toFloat()
        }

        // Width of the left part after removing the gap and one bar height for the close circle.
        // For example, 600 − 36 − 60 gives 504 px.
        val targetMaxWidth = (measuredWidth - backgroundGapFromContainerPx - mergedBarHeight)
            .coerceAtLeast(mergedBarHeight)
        // End width of the continuous stretch before separation.
        val containerTargetMaxWidth = measuredWidth.coerceAtMost(targetTotalWidth)
        bView.setMergeCenterX(targetCenterXInBView)
        bView.setSplitAnchorRightX(null)
        // No right anchor is set, so bView places the split around the merge centre, with gaps up
        // to 12 dp.
        bView.setTranslateSplitMaxGapPx(DisplayUtils.dpToPx(12f).toFloat())

        val splitGapPx = DisplayUtils.dpToPx(12f)
        val splitTotalDuration = (translateSplitStage1DurationMs + translateSplitStage2DurationMs).toFloat()
        // 第一段小幅拉伸的时长(ms)
        val stage1Ms = 40f
        // The first stretch covers 15% of the growth. For example, target 600 and bar 60 give 60 +
        // 0.15 × 540 = 141 px.
        val stage1EndWidth = (containerTargetMaxWidth - mergedBarHeight) * 0.15f + mergedBarHeight
        // The accelerate interpolator bends the animated value, so the elapsed milliseconds
        // derived from it run slow early and fast late.
        val part2Animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = splitTotalDuration.toLong()
            interpolator = AccelerateInterpolator()
        }

        part2Animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: android.animation.Animator) {
                // Resets to a plain bar, with no depression and no separation, before the first
                // frame.
                bView.setSplitAnimParams(mergedBarHeight, 0f, 0f, 0f, 0f)
            }
        })
        // The animated value is mapped back onto the 500 ms scale. Below 40 the width grows
        // linearly from the bar width to the stage-one end width.
        part2Animator.addUpdateListener { a ->
            val elapsed = (a.animatedValue as Float).coerceIn(0f, 1f) * splitTotalDuration
            if (elapsed < stage1Ms) {
                bView.setSplitAnimParams(
                    mergedBarHeight + (stage1EndWidth - mergedBarHeight) * (elapsed / stage1Ms).coerceIn(0f, 1f),
                    0f, 0f, 0f, 0f
                )
                return@addUpdateListener
            }
            // The rest of the stretch runs over the remaining 460 ms scale, eased by deceleration,
            // from the stage-one width to the container width.
            val stage2Progress = ((elapsed - stage1Ms) / (splitTotalDuration - stage1Ms)).coerceIn(0f, 1f)
            val eased = DecelerateInterpolator().getInterpolation(stage2Progress)
            val width = (containerTargetMaxWidth - stage1EndWidth) * eased + stage1EndWidth
            // 拉伸约 100dp 后开始出现凹陷
            val depressionStart = (DisplayUtils.dpToPx(100f) /
                    (containerTargetMaxWidth - mergedBarHeight).coerceAtLeast(1f)).coerceIn(0f, 0.95f)
            // The dent starts once about 100 dp of growth is reached. For example, at density 3,
            // 300 / (600 − 60) gives about 0.556, so an eased value of 0.778 yields half progress
            // and a dent of half circleRadius.
            val depressionProgress = if (eased <= depressionStart) {
                0f
            } else {
                ((eased - depressionStart) / (1f - depressionStart)).coerceIn(0f, 1f)
            }
            val depression = circleR * depressionProgress
            // 凹陷进度超过 0.8 后开始分离
            val separateProgress = if (depressionProgress <= 0.8f) {
                0f
            } else {
                ((depressionProgress - 0.8f) / (1f - 0.8f)).coerceIn(0f, 1f)
            }
            // Separation begins only after the depression progress passes 0.8. For example, 0.9
            // maps to 0.5. Until then the capsule just widens and dents.
            if (separateProgress < 0.001f) {
                bView.setSplitAnimParams(width, 0f, depression, 0f, 0f)
                return@addUpdateListener
            }
            // Once separating, the width is set from the final layout plus a growing gap, the dent
            // is full, and both separation values stay below 1.
            bView.setSplitAnimParams(
                targetMaxWidth + mergedBarHeight + separateProgress * splitGapPx,
                0f,
                circleR,
                separateProgress.coerceIn(0f, 0.999f),
                (separateProgress * 0.999f).coerceIn(0f, 0.999f)
            )
        }

        // Wrapped in a set, so it can be sequenced after the merge set in runWithCallback.
        return AnimatorSet().apply { play(part2Animator) }
    }
    //</editor-fold>

    //<editor-fold desc="Translate Close Animation">
    override fun startClose(mode: NSphereAnimationController.Mode, enableSplitClose: Boolean, onComplete: (() -> Unit)?) {
        // Only TRANSLATE mode is handled. Host clicks are disabled at once, so the panel does not
        // react while closing.
        if (mode != NSphereAnimationController.Mode.TRANSLATE) return
        host.isClickable = false

        // 取消所有正在进行的动画
        currentAnimatorSet?.removeAllListeners()
        // Listeners are removed before each cancel, so the open set's end callback (clickable,
        // onComplete) and the close end callbacks do not fire for interrupted runs.
        currentAnimatorSet?.cancel()
        currentAnimatorSet = null
        splitAnimatorSet?.removeAllListeners()
        splitAnimatorSet?.cancel()
        splitAnimatorSet = null
        stretchAnimator?.removeAllUpdateListeners()
        stretchAnimator?.removeAllListeners()
        stretchAnimator?.cancel()
        stretchAnimator = null
        closeCrossfadeAnimator?.removeAllListeners()
        closeCrossfadeAnimator?.cancel()
        closeCrossfadeAnimator = null
        // Cleared so that a pending open step returns, and so that the close retry runnable, which
        // runs only while this is false, can proceed.
        isAnimating = false

        // 获取 BezierView
        val bView = getBezierView()
        // Without a Bezier view the close cannot be drawn, so the panel is reset to idle and the
        // caller is released.
        if (bView == null) {
            logger.error("startClose: host.bezierChildView is not TripleSphereBezierView")
            reset()
            onComplete?.invoke()
            return
        }

        val llContainer = host.llContainer
        val videoClose = host.videoClose
        if (llContainer == null || videoClose == null) {
            logger.error("startClose: host.llContainer or host.videoClose is null")
            reset()
            onComplete?.invoke()
            return
        }

        // Split out so the layout check can run again from a posted retry with the same arguments.
        startCloseTryStartCloseAnimation(bView, llContainer, videoClose, onComplete, enableSplitClose)
    }

    /**
     * Waits for bView, llContainer and videoClose to have positive sizes, retrying up to the cap
     * through runnables posted on host. Once laid out, it measures start and target shapes, hides
     * the originals, and starts the 50 ms crossfade, whose end starts the stretch. If layout never
     * becomes ready, it logs the sizes, resets and completes.
     */
    private fun startCloseTryStartCloseAnimation(bView: TripleSphereBezierView, llContainer: LinearLayout, videoClose: ImageView, onComplete: (() -> Unit)?, enableSplitClose: Boolean) {
        if (bView.width <= 0 || bView.height <= 0 ||
            llContainer.width <= 0 || llContainer.height <= 0 ||
            videoClose.width <= 0 || videoClose.height <= 0
        ) {
            // 布局未就绪，下一帧重试
            if (translateClosePrepareRetryCount < translateClosePrepareMaxRetries) {
                translateClosePrepareRetryCount++
                host.post(RunWithLayout(this, bView, llContainer, videoClose, onComplete, enableSplitClose))
                return
            }
            // Giving up clears the counter, so the next close gets the full retry allowance again.
            translateClosePrepareRetryCount = 0
            logger.error(
                "startClose: layout not ready, bView=${bView.width}x${bView.height}, " +
                         "llContainer=${llContainer.width}x${llContainer.height}, " +
                         "videoClose=${videoClose.width}x${videoClose.height}"
            )
            reset()
            onComplete?.invoke()
            return
        }
        translateClosePrepareRetryCount = 0

        // 以 bView 为坐标系读取 llContainer / videoClose 的位置
        val bViewLoc = IntArray(2)
        val llCloseLoc = IntArray(2)
        val videoCloseLoc = IntArray(2)
        // Screen positions are turned into bView-relative coordinates, the frame in which all
        // close shapes are drawn.
        bView.getLocationOnScreen(bViewLoc)
        llContainer.getLocationOnScreen(llCloseLoc)
        videoClose.getLocationOnScreen(videoCloseLoc)
        // The wide container's rectangle is the starting pill for the close stretch.
        val summaryInputRect = RectF(
            (llCloseLoc[0] - bViewLoc[0]).toFloat(),
            (llCloseLoc[1] - bViewLoc[1]).toFloat(),
            (llCloseLoc[0] - bViewLoc[0] + llContainer.width).toFloat(),
            (llCloseLoc[1] - bViewLoc[1] + llContainer.height).toFloat()
        )
        val closeCx = videoCloseLoc[0] - bViewLoc[0] + videoClose.width / 2f
        val closeCy = videoCloseLoc[1] - bViewLoc[1] + videoClose.height / 2f
        // Start circle taken from videoClose: its centre plus half its shorter side.
        val closeR = min(videoClose.width, videoClose.height) / 2f

        bView.setMergeCenterX(null)
        val circleR = bView.circleRadius
        // The stretch width is twice the distance from bView's centre to the close circle's centre
        // plus one radius, and never below one diameter. For example, width 1000, closeCx 900 and
        // circleRadius 24 give (900 − 500 + 24) × 2 = 848.
        bView.prepareForCloseStretch(((closeCx - bView.width / 2f + circleR) * 2f).coerceAtLeast(circleR * 2f))

        isAnimating = true
        host.isClickable = false
        host.rlContainer?.visibility = View.VISIBLE
        host.photoContainer?.visibility = View.VISIBLE

        // 保存容器当前 alpha
        val rlAlpha = host.rlContainer?.alpha?.coerceIn(0f, 1f) ?: 1f
        // The current container alphas are kept so the crossfade starts from what is on screen. A
        // missing container counts as opaque.
        val photoAlpha = host.photoContainer?.alpha?.coerceIn(0f, 1f) ?: 1f
        // 显示 bezier view，内容先透明，交叉淡入
        bView.visibility = View.VISIBLE
        // The originals are hidden below, so only bView carries the transition. flAllVideoView
        // becomes GONE while the others stay INVISIBLE and keep their layout.
        bView.alpha = 0f
        flInputFrame?.alpha = 0f
        flInputFrame?.visibility = View.INVISIBLE
        flAllVideoView?.alpha = 0f
        flAllVideoView?.visibility = View.GONE
        liveCallContainer?.alpha = 0f
        liveCallContainer?.visibility = View.INVISIBLE
        inputViewArea?.alpha = 0f
        inputViewArea?.visibility = View.INVISIBLE

        // Reads the views again after hiding them. Their sizes remain usable because INVISIBLE
        // keeps their layout.
        val inputView = flInputFrame ?: inputViewArea
        val videoView = flAllVideoView
        val callView = liveCallContainer

        // 目标形状: 输入框 pill + flAllVideoView 圆；锚点: liveCallContainer 圆
        val targetPillRect: RectF
        val fromTargetCenterX: Float
        val fromTargetCenterY: Float
        val fromTargetRadius: Float
        val toTargetCenterX: Float
        val toTargetCenterY: Float
        val toTargetRadius: Float
        val anchorCenterX: Float
        val anchorCenterY: Float
        val anchorRadius: Float
        if (inputView != null && inputView.width > 0 &&
            videoView != null && videoView.width > 0 && videoView.height > 0 &&
            callView != null && callView.width > 0 && callView.height > 0
        ) {
            // With all three originals measurable, the pill moves onto the input frame's span, the
            // close circle moves onto the video view's circle, and the call container becomes the
            // anchor circle. Only the input view's width is checked.
            val inputLoc = IntArray(2)
            inputView.getLocationOnScreen(inputLoc)
            val targetPillCenterX = inputLoc[0] - bViewLoc[0] + inputView.width / 2f
            val pillW = inputView.width.toFloat().coerceAtLeast(0f)
            // The bottom is lifted by the configured raise and floored at 1 px. For example,
            // height 48 with a 3 px raise gives 45.
            val pillBottom = (bView.height - translateClosePillBottomRaisePx).coerceAtLeast(1f)
            targetPillRect = RectF(
                targetPillCenterX - pillW / 2f,
                0f,
                targetPillCenterX + pillW / 2f,
                pillBottom
            )

            val videoLoc = IntArray(2)
            videoView.getLocationOnScreen(videoLoc)
            toTargetCenterX = videoLoc[0] - bViewLoc[0] + videoView.width / 2f
            toTargetCenterY = videoLoc[1] - bViewLoc[1] + videoView.height / 2f
            toTargetRadius = min(videoView.width, videoView.height) / 2f

            val callLoc = IntArray(2)
            callView.getLocationOnScreen(callLoc)
            fromTargetCenterX = closeCx
            fromTargetCenterY = closeCy
            fromTargetRadius = closeR
            anchorCenterX = callLoc[0] - bViewLoc[0] + callView.width / 2f
            anchorCenterY = callLoc[1] - bViewLoc[1] + callView.height / 2f
            anchorRadius = min(callView.width, callView.height) / 2f
        } else {
            // 目标元素不可用时，形状保持不动
            targetPillRect = RectF(summaryInputRect)
            toTargetCenterX = closeCx
            fromTargetCenterX = closeCx
            toTargetCenterY = closeCy
            fromTargetCenterY = closeCy
            toTargetRadius = closeR
            fromTargetRadius = closeR
            anchorCenterX = closeCx
            anchorCenterY = closeCy
            anchorRadius = closeR
        }

        // The first bView frame draws the container rect and close circle exactly where the fading
        // host containers are.
        bView.setCloseStretchParams(
            1f, summaryInputRect, null, null, null,
            fromTargetCenterX, fromTargetCenterY, fromTargetRadius
        )

        // Drops any earlier crossfade without letting its end listener start a second stretch.
        closeCrossfadeAnimator?.removeAllListeners()
        closeCrossfadeAnimator?.cancel()
        val crossfadeAnimator = ValueAnimator.ofFloat(0f, 1f)
        crossfadeAnimator.duration = translateCloseCrossfadeDurationMs
        crossfadeAnimator.interpolator = LinearInterpolator()
        // 容器淡出，bView 淡入
        crossfadeAnimator.addUpdateListener(FractionUpdateListener(this, rlAlpha, photoAlpha, bView))
        crossfadeAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Cleared before the stretch starts, because the field no longer refers to a
                // running animator.
                closeCrossfadeAnimator = null
                startCloseStretchAfterCrossfade(
                    summaryInputRect,
                    targetPillRect,
                    fromTargetCenterX,
                    toTargetCenterX,
                    fromTargetCenterY,
                    toTargetCenterY,
                    fromTargetRadius,
                    toTargetRadius,
                    enableSplitClose,
                    bView,
                    anchorCenterX,
                    anchorCenterY,
                    anchorRadius,
                    onComplete
                )
            }
        })
        crossfadeAnimator.start()
        closeCrossfadeAnimator = crossfadeAnimator
    }

    /**
     * Runs the 350 ms close stretch. Each frame interpolates the shapes and fades between bView
     * and the originals. When it ends, it hides bView, resets the panel to idle and calls
     * onComplete. The split path is taken only when enableSplitClose is true.
     */
    fun startCloseStretchAfterCrossfade(
        fromInput: RectF,
        toInput: RectF,
        fromTargetCenterX: Float,
        toTargetCenterX: Float,
        fromTargetCenterY: Float,
        toTargetCenterY: Float,
        fromTargetRadius: Float,
        toTargetRadius: Float,
        enableSplitClose: Boolean,
        bView: TripleSphereBezierView,
        anchorCenterX: Float,
        anchorCenterY: Float,
        anchorRadius: Float,
        onComplete: (() -> Unit)?,
    ) {
        // A linear timeline, because the per-frame handler applies its own phase split and
        // interpolator to the progress.
        val stretchAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = translateCloseDurationMs
            interpolator = LinearInterpolator()
        }
        // Per-frame arithmetic matches onRectBezierUpdate, with all start, target and anchor
        // values captured at crossfade time.
        stretchAnimator.addUpdateListener(RectBezierUpdateListener(this, fromInput, toInput, fromTargetCenterX, toTargetCenterX, fromTargetCenterY, toTargetCenterY, fromTargetRadius, toTargetRadius, enableSplitClose, bView, anchorCenterX, anchorCenterY, anchorRadius))
        stretchAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The end listener also runs on cancel, unless startClose or reset removed
                // listeners first, as both do.
                isAnimating = false
                this@RealtimeTranslateAniController.stretchAnimator = null
                bView.visibility = View.GONE
                reset()
                onComplete?.invoke()
            }
        })
        stretchAnimator.start()
        // Stored so that startClose, reset and destroy can stop it.
        this.stretchAnimator = stretchAnimator
    }
    //</editor-fold>

    //<editor-fold desc="View Accessors">
    fun getBezierView(): TripleSphereBezierView? = host.bezierChildView as? TripleSphereBezierView

    /** liveCallContainer 中心相对 bView 左边界的 X 坐标 */
    fun getDefaultDepressionPosition(bView: TripleSphereBezierView): Float? {
        // Returns null without a call container. For example, call at screen X 300 with width 40
        // has centre 320, and bView at 16 gives 304.
        val callView = liveCallContainer ?: return null
        val loc = IntArray(2)
        callView.getLocationOnScreen(loc)
        val callViewCenterX = loc[0] + callView.width / 2f
        val bLoc = IntArray(2)
        bView.getLocationOnScreen(bLoc)
        val result = callViewCenterX - bLoc[0]
        return result
    }

    /** 关闭动画中 pill 底边上移的距离(px) */
    private val translateClosePillBottomRaisePx: Float
        get() = DisplayUtils.dpToPx(translateClosePillBottomRaiseDp).toFloat()

    /**
     * The live-call enable flag is queried on every call. reset uses this, and so does the close
     * fade once the input alpha passes its threshold.
     */
    private fun visibleLiveCallView() {
        // This hides the view when live call is disabled and shows it otherwise.
        if (!LiveCallInstance.getLiveCallApi().isLiveCallEnable()) {
            // 直播通话不可用时隐藏入口
            liveCallContainer?.visibility = View.GONE
        } else {
            liveCallContainer?.visibility = View.VISIBLE
        }
    }
    //</editor-fold>

    companion object {
        /**
         * Deferred open step. It stops if a close has cleared isAnimating, builds the merge and
         * split animators, and plays them back to back (280 ms then 500 ms). On end, it settles
         * bView in the split state and hands control back.
         */
        @JvmStatic
        fun runWithCallback(controller: RealtimeTranslateAniController, bView: TripleSphereBezierView, onComplete: (() -> Unit)?) {
            if (!controller.isAnimating) return
            // 合并: 淡入 + 收缩间隙 + 贝塞尔融合
            val mergeAnimator = controller.createMergeAnimator(bView)
            // 分裂: 拉伸并拆分为宽容器
            val splitAnimator = controller.createTranslateSplitAnimator(bView)

            // A previous open set is cancelled with its listeners still attached.
            controller.currentAnimatorSet?.cancel()
            controller.currentAnimatorSet = AnimatorSet().apply {
                playSequentially(mergeAnimator, splitAnimator)
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    // Pins the steady state: full bView width (at least one diameter), full
                    // depression, and separation values 1 and 0.
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // 打开完成: 状态收敛，进入稳定态
                        bView.setSplitAnimParams(
                            bView.width.toFloat().coerceAtLeast(bView.circleRadius * 2),
                            0f,
                            bView.circleRadius,
                            1f,
                            0f
                        )
                        controller.isAnimating = false
                        // Clicks come back only now, after startOpen enabled them and the close
                        // disabled them.
                        controller.host.isClickable = true
                        onComplete?.invoke()
                    }
                })
                start()
            }
        }

        /**
         * During the first half of the fade, the originals go from 1 to 0 while bView goes from 0
         * to 1. For example, progress 0.25 gives originals 0.5 and bView 0.5. After that the
         * originals are held at 0.
         */
        @JvmStatic
        fun onViewProgressUpdate(controller: RealtimeTranslateAniController, bView: TripleSphereBezierView, anim: ValueAnimator) {
            val progress = (anim.animatedValue as Float).coerceIn(0f, 1f)
            if (progress <= 0.5f) {
                val fadeInProgress = (progress / 0.5f).coerceIn(0f, 1f)
                val fadeOutAlpha = 1f - fadeInProgress
                controller.inputViewArea?.alpha = fadeOutAlpha
                controller.flInputFrame?.alpha = fadeOutAlpha
                controller.liveCallContainer?.alpha = fadeOutAlpha
                controller.flAllVideoView?.alpha = fadeOutAlpha
                bView.alpha = fadeInProgress
            } else {
                // 淡出元素完全消失
                controller.inputViewArea?.alpha = 0f
                controller.flInputFrame?.alpha = 0f
                controller.liveCallContainer?.alpha = 0f
                controller.flAllVideoView?.alpha = 0f
                bView.alpha = ((progress - 0.5f) / 0.5f).coerceIn(0f, 1f)
            }
        }

        /**
         * Moves the shapes together. Both gaps shrink linearly from their measured widths to
         * mergeGapStopThresholdPx, the pill narrows to 70% around its centre, the call circle
         * follows the pill's right edge, and the eye circle follows the call circle. Both circles
         * are vertically centred in bView.
         */
        @JvmStatic
        fun onViewSwitchUpdate(controller: RealtimeTranslateAniController, bView: TripleSphereBezierView, a: ValueAnimator) {
            // The argument order here is (t, from, to), unlike the close handler's (from, to, t).
            fun lerp(t: Float, from: Float, to: Float): Float = from + (to - from) * t

            val progress = (a.animatedValue as Float).coerceIn(0f, 1f)
            // Without a snapshot, the frame is left untouched.
            val snap = controller.mergePrepareSnapshot ?: return
            val currentA = lerp(progress, snap.gapA0, controller.mergeGapStopThresholdPx).coerceAtLeast(0f)
            val currentB = lerp(progress, snap.gapB0, controller.mergeGapStopThresholdPx).coerceAtLeast(0f)
            val pillW = snap.pillRect.width()
            val callD = snap.callR * 2f
            val eyeD = snap.eyeR * 2f
            val pillLeft = snap.pillRect.left
            val pillRight = snap.pillRect.right
            // pill 两侧向中心收窄
            val inset = (pillW - 0.7f * pillW) / 2f * progress
            // At full progress each side moves in by 15% of the width. For example, a pill from 20
            // to 220 ends at 50 to 190.
            val currentPillRight = pillRight - inset
            val callLeft = currentA + currentPillRight
            val callRight = callD + callLeft
            val eyeLeft = callRight + currentB
            // Both circles snap to the vertical centre, instead of keeping the measured centre Y
            // from the snapshot.
            val centerY = bView.height / 2f
            bView.setMergePrepareShapes(
                RectF(pillLeft + inset, 0f, currentPillRight, bView.height.toFloat()),
                (callLeft + callRight) / 2f, centerY, snap.callR,
                (eyeLeft + (eyeD + eyeLeft)) / 2f, centerY, snap.eyeR
            )
        }

        /**
         * Gathers the shapes to the screen centre. The radius goes from half circleRadius to 0 and
         * the middle width from the base width to half of it. The left centre moves from the pill
         * cap to the screen centre minus half the middle, and the right centre moves from the eye
         * edge to the screen centre plus half the middle.
         */
        @JvmStatic
        fun onViewTransitionUpdate(controller: RealtimeTranslateAniController, bView: TripleSphereBezierView, animation: ValueAnimator) {
            val progress = (animation.animatedValue as Float).coerceIn(0f, 1f)
            val snap = controller.mergePrepareSnapshot ?: return
            val baseCircleR = bView.circleRadius
            val baseMiddleWidth = controller.computeBaseMiddleWidth(bView)
            // For example, at progress 1 the radius is 0 and a base width of 256 becomes 128.
            val currentCircleR = baseCircleR * 0.5f * (1f - progress)
            val currentMiddleWidth = (1f - 0.5f * progress) * baseMiddleWidth
            // 屏幕中心在 bView 中的 X 坐标
            val bViewCenterScreenX = DisplayUtils.getScreenWidth(controller.rootView.context) / 2f - snap.bezierLeftOnScreen
            // The pill's left cap centre, found by treating the pill's height as its cap diameter.
            val pillCx = snap.pillRect.left + snap.pillRect.height() / 2f
            val rightStartX = snap.eyeCx + snap.eyeR - baseCircleR
            val halfMiddle = currentMiddleWidth / 2f
            // For example, rightStartX 296, halfMiddle 64 and screen centre 540 in bView
            // coordinates give 296 + (604 − 296) × 0.5 = 450 at progress 0.5.
            val rightCx = rightStartX + (halfMiddle + bViewCenterScreenX - rightStartX) * progress
            bView.setMergeCenterX(bViewCenterScreenX)
            bView.setMergeLeftRightCenterX(
                pillCx + (bViewCenterScreenX - halfMiddle - pillCx) * progress,
                rightCx
            )
            // The depression moves from one radius left of the eye centre to one radius left of
            // the moving right centre.
            val depressionInitialX = snap.eyeCx - baseCircleR
            bView.setMergeDepressionPosition(depressionInitialX + (rightCx - baseCircleR - depressionInitialX) * progress)
            // Moves circle 1 by half the width change, so it stays beside the shrinking middle
            // block.
            bView.setMergeCircle1CenterX(snap.callCx + (currentMiddleWidth - baseMiddleWidth) / 2f)
            // Middle widths below 1 px are sent as 0.
            bView.setMergeAnimParams(currentCircleR, if (currentMiddleWidth < 1f) 0f else currentMiddleWidth)
        }

        /**
         * Final merge. The circles are gone, the middle block goes from half the base width to the
         * configured final width, and both ends stay symmetric about the screen centre. For
         * example, 128 to 120 gives 124 at progress 0.5.
         */
        @JvmStatic
        fun onViewUpdate(controller: RealtimeTranslateAniController, bView: TripleSphereBezierView, animation: ValueAnimator) {
            val progress = (animation.animatedValue as Float).coerceIn(0f, 1f)
            val snap = controller.mergePrepareSnapshot ?: return
            val startWidth = controller.computeBaseMiddleWidth(bView) * 0.5f
            val baseCircleR = bView.circleRadius
            // Takes out two circle radii from the configured width, because the middle block is
            // drawn between two end caps.
            val finalWidth = (DisplayUtils.dpToPx(controller.mergeFinalRectWidthDp) - baseCircleR * 2f).coerceAtLeast(0f)
            val middleWidth = startWidth + (finalWidth - startWidth) * progress
            val bViewCenterScreenX = DisplayUtils.getScreenWidth(controller.rootView.context) / 2f - snap.bezierLeftOnScreen
            bView.setMergeCenterX(bViewCenterScreenX)
            val halfMiddle = middleWidth / 2f
            bView.setMergeLeftRightCenterX(bViewCenterScreenX - halfMiddle, bViewCenterScreenX + halfMiddle)
            bView.setMergeAnimParams(0f, if (middleWidth < 1f) 0f else middleWidth)
        }

        /**
         * Retry step for the close layout check. It runs only while isAnimating is false, so it
         * does nothing once a close animation has already started.
         */
        @JvmStatic
        fun runWithLayout(controller: RealtimeTranslateAniController, bView: TripleSphereBezierView, llContainer: LinearLayout, videoClose: ImageView, onComplete: (() -> Unit)?, enableSplitClose: Boolean) {
            if (!controller.isAnimating) {
                controller.startCloseTryStartCloseAnimation(bView, llContainer, videoClose, onComplete, enableSplitClose)
            }
        }

        /**
         * The containers fade from their saved alphas to 0 while bView rises to full. For example,
         * a saved 0.8 becomes 0.4 at p 0.5 while bView is 0.5.
         */
        @JvmStatic
        fun onFractionUpdate(controller: RealtimeTranslateAniController, rlAlpha: Float, photoAlpha: Float, bView: TripleSphereBezierView, animation: ValueAnimator) {
            val p = (animation.animatedValue as Float).coerceIn(0f, 1f)
            controller.host.rlContainer?.alpha = rlAlpha * (1f - p)
            controller.host.photoContainer?.alpha = photoAlpha * (1f - p)
            bView.alpha = p
        }

        /**
         * Close frame handler. During the move phase it interpolates the pill and circle toward
         * their targets, and afterwards it fades bView out while the originals fade in. With split
         * enabled, it switches to split rendering once the moving pill is within one diameter plus
         * the gap of its target. After the move phase it draws the final stretch with the anchor
         * circle.
         */
        @JvmStatic
        fun onRectBezierUpdate(controller: RealtimeTranslateAniController, fromInput: RectF, toInput: RectF, fromTargetCenterX: Float, toTargetCenterX: Float, fromTargetCenterY: Float, toTargetCenterY: Float, fromTargetRadius: Float, toTargetRadius: Float, enableSplitClose: Boolean, bView: TripleSphereBezierView, anchorCenterX: Float, anchorCenterY: Float, anchorRadius: Float, animation: ValueAnimator) {
            // The argument order here is (from, to, t).
            fun lerp(from: Float, to: Float, t: Float): Float = from + (to - from) * t

            val progress = (animation.animatedValue as Float).coerceIn(0f, 1f)
            // Progress is rescaled so the shapes finish moving at movePhaseEnd. For example, with
            // 0.3, progress 0.15 gives moveProgress 0.5, and everything from 0.3 onward gives 1.
            val movePhaseEnd = controller.translateCloseMovePhaseEnd
            // 移动阶段: 形状从起点过渡到目标位置
            val moveProgress = (progress / movePhaseEnd).coerceIn(0f, 1f)
            val inputRect = RectF(
                lerp(fromInput.left, toInput.left, moveProgress),
                lerp(fromInput.top, toInput.top, moveProgress),
                lerp(fromInput.right, toInput.right, moveProgress),
                lerp(fromInput.bottom, toInput.bottom, moveProgress)
            )
            // The circle's centre and radius follow the same move progress as the pill.
            val targetCx = lerp(fromTargetCenterX, toTargetCenterX, moveProgress)
            val targetCy = lerp(fromTargetCenterY, toTargetCenterY, moveProgress)
            val targetR = lerp(fromTargetRadius, toTargetRadius, moveProgress)
            // Without a split, any split anchor, gap and extra circle are cleared and only the
            // interpolated stretch is drawn.
            if (!enableSplitClose) {
                bView.setSplitAnchorRightX(null)
                bView.setTranslateSplitMaxGapPx(0f)
                bView.clearExtraCircle()
                bView.setCloseStretchParams(1f, inputRect, null, null, null, targetCx, targetCy, targetR)
            } else {
                val circleR = bView.circleRadius
                val leftDistance = abs(toInput.left - inputRect.left)
                // The gap is the distance from the target pill's right edge plus one radius to the
                // anchor centre, but never below translateCloseTargetGapPx.
                val splitGap = max(
                    (anchorCenterX - (toInput.right + circleR)).coerceAtLeast(0f),
                    controller.translateCloseTargetGapPx
                )
                val diameter = 2f * circleR
                // The join distance is one diameter plus the gap. For example, radius 24 and gap
                // 48 give 96.
                val joinDistance = (diameter + splitGap).coerceAtLeast(1f)
                // Remaining travel is measured as the left-edge offset plus the width difference
                // from the target pill.
                val remainingDistance = leftDistance + abs(toInput.width() - inputRect.width())
                // 剩余距离小于一个圆加间隙时，切换到分裂形态
                val joined = remainingDistance <= joinDistance
                // For example, 48 remaining out of 96 gives joinProgress 0.5. Up to 0.57 the
                // extension grows by one diameter; beyond that, separation rises linearly, so
                // 0.785 gives 0.5.
                val joinProgress = ((joinDistance - remainingDistance) / joinDistance).coerceIn(0f, 1f)
                val depression = (DecelerateInterpolator().getInterpolation(joinProgress).coerceIn(0f, 1f) *
                        circleR * controller.translateCloseDepressionAmplify).coerceAtMost(circleR)
                val separateProgress = if (joinProgress <= 0.57f) {
                    0f
                } else {
                    ((joinProgress - 0.57f) / 0.43f).coerceIn(0f, 1f)
                }
                val baseWidth = inputRect.width().coerceAtLeast(diameter)
                // The extension is one diameter once joinProgress reaches 0.57, plus the gap
                // scaled by separation. For example, at separation 0.5 with diameter 48 and gap
                // 48, it is 72.
                val extension = (joinProgress / 0.57f).coerceIn(0f, 1f) * diameter + splitGap * separateProgress
                val anchorRightX = inputRect.right + extension
                val splitWidth = (baseWidth + extension).coerceAtLeast(diameter)
                // Once joined, the close stretch is cleared and the split capsule is anchored at
                // the moving pill's right edge plus the extension.
                if (joined) {
                    bView.clearCloseStretch()
                    bView.setTranslateSplitMaxGapPx(splitGap)
                    bView.setSplitAnchorRightX(anchorRightX)
                    bView.setSplitAnimParams(
                        splitWidth,
                        0f,
                        depression,
                        separateProgress.coerceIn(0f, 0.999f),
                        (separateProgress * 0.999f).coerceIn(0f, 0.999f)
                    )
                    // An extra circle is drawn at the moving target only when its centre is more
                    // than 0.35 radius away from the split's right bubble centre.
                    if (abs(targetCx - (anchorRightX - circleR)) > circleR * 0.35f) {
                        bView.setExtraCircle(targetCx, targetCy, targetR)
                    } else {
                        bView.clearExtraCircle()
                    }
                }
                // While not joined, the interpolated stretch is drawn as in the non-split path.
                if (!joined) {
                    bView.clearExtraCircle()
                    bView.setCloseStretchParams(1f, inputRect, null, null, null, targetCx, targetCy, targetR)
                } else if (progress >= movePhaseEnd) {
                    // Once joined and past the move phase, the final stretch is drawn with the
                    // target pill, the anchor circle and the target circle.
                    bView.setSplitAnchorRightX(null)
                    bView.setTranslateSplitMaxGapPx(0f)
                    bView.clearExtraCircle()
                    bView.setCloseStretchParams(
                        1f, toInput, anchorCenterX, anchorCenterY, anchorRadius,
                        toTargetCenterX, toTargetCenterY, toTargetRadius
                    )
                }
            }
            // 移动阶段之后: bView 淡出，原始元素淡入
            val fadeProgress = ((progress - movePhaseEnd) / (1f - movePhaseEnd)).coerceIn(0f, 1f)
            // For example, with 0.3, progress 0.65 gives fadeProgress 0.5, an input alpha of 0.25
            // and a bView alpha of 0.75.
            val inputAlpha = controller.translateCloseInputFadeInterpolator.getInterpolation(fadeProgress)
            bView.alpha = 1f - inputAlpha
            // Visibility is restored only once the alpha is above 0, so the originals stay
            // INVISIBLE during the move phase.
            if (inputAlpha > 0f) {
                controller.flInputFrame?.visibility = View.VISIBLE
                controller.inputViewArea?.visibility = View.VISIBLE
            }
            controller.flInputFrame?.alpha = inputAlpha
            controller.flAllVideoView?.alpha = inputAlpha
            // Below the threshold the call container stays INVISIBLE even as its alpha rises.
            if (inputAlpha >= controller.translateCloseLiveCallShowAlphaThreshold) {
                controller.visibleLiveCallView()
            } else {
                controller.liveCallContainer?.visibility = View.INVISIBLE
            }
            controller.liveCallContainer?.alpha = inputAlpha
            controller.inputViewArea?.alpha = inputAlpha
        }

        /**
         * Retry step for merge measurement. It simply repeats the measurement with the same bView.
         */
        @JvmStatic
        fun runWithView(controller: RealtimeTranslateAniController, bView: TripleSphereBezierView) = controller.updateMergePrepareShapesFromViews(bView)
    }
}
