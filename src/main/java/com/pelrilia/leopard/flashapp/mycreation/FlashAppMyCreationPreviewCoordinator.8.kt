package com.pelrilia.leopard.flashApp.mycreation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.view.RoundImageView
import com.pelrilia.leopard.view.ShapeFrameLayout
import kotlin.Unit
import kotlin.text.isBlank

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashAppMyCreationPreviewCoordinator {
    private lateinit var previewContainer: FrameLayout

    private lateinit var activity: AppCompatActivity

    private var closeButton: ImageView? = null

    private var editButton: ImageView? = null

    private var backgroundHost: FrameLayout? = null

    /** 退出全屏时用于恢复原层级的原父容器。 */
    private var originalParent: ViewGroup? = null

    private var originalIndex = 0

    private var originalLayoutParams: ViewGroup.LayoutParams? = null

    private var originalBounds: Rect? = null

    /** 路由入参提供方，每次调用实时读取。 */
    private lateinit var routeArgsProvider: () -> FlashAppMyCreationRouteArgs

    private lateinit var flashAppInfoProvider: () -> FlashAppMyCreationRouteArgs

    private lateinit var onFullscreenEnter: () -> Unit

    private lateinit var logger: Logger

    /** 是否处于预览层全屏状态。 */
    private var previewFullscreen = false

    /** 全屏过渡动画是否正在执行。 */
    private var fullscreenTransitioning = false

    /** 下一次 bounds 动画的进度回调，动画启动时取用后清空。 */
    private var onPreviewStateCallback: ((progress: Float) -> Unit)? = null

    companion object {
        /**
         * Shared by every coordinator instance; entries keep insertion order.
         */
        private val bridgeCache = LinkedHashMap<String, Any?>()

        private val flashAppSecondaryMap = LinkedHashMap<String, Any?>()
    }

    private var animationDuration = 300L

    private var isPageReady = false

    private var coverHidden = true

    private fun addSourceViewSnapshot(
        host: FrameLayout,
        sourceRoot: View?,
        width: Int,
        height: Int
    ): ImageView? {
        if (sourceRoot == null) return null
        val snapshot = createViewSnapshot(sourceRoot, width, height) ?: return null
        return ImageView(activity).apply {
            setImageBitmap(snapshot)
            scaleType = ImageView.ScaleType.FIT_XY
            // Index 0 places the snapshot behind existing children; FIT_XY stretches it to the
            // host regardless of aspect ratio.
            host.addView(this, 0, FrameLayout.LayoutParams(-1, -1))
        }
    }

    /**
     * 退出 zoom fullscreen 展示态：把容器从全屏边界动画回原位置，结束后恢复原父容器与布局参数并回调 [onExited]。
     * 未处于全屏态或过渡动画执行中时只记录日志并返回。
     */
    fun exitPreviewFullscreen(onExited: () -> Unit) {
        if (!previewFullscreen || fullscreenTransitioning) {
            logger.info("exitPreviewFullscreen skipped, isPreviewFullscreen=$previewFullscreen isPreviewFullscreenAnimating=$fullscreenTransitioning")
            return
        }
        val contentRoot = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        val originalParent = originalParent
        val originalLayoutParams = originalLayoutParams
        if (contentRoot == null || originalParent == null || originalLayoutParams == null) {
            logger.error("exitPreviewFullscreen failed, missing preview origin state")
            return
        }

        val targetBounds = resolveExitPreviewTargetBounds(
            originalParent = originalParent,
            root = contentRoot,
            originalIndex = originalIndex,
            originalLayoutParams = originalLayoutParams,
            fallbackBounds = originalBounds
        )
        // The exit starts from the full content-root area at origin (0, 0).
        val fromBounds = Rect(0, 0, contentRoot.width, contentRoot.height)

        try {
            // Set before any view work, so a second exit call during the animation is rejected by
            // the guard above.
            fullscreenTransitioning = true
            // This callback also runs at the start of exit, before the animation.
            onFullscreenEnter()
            closeButton?.alpha = 0f
            editButton?.alpha = 0f
            // Captured now so onEnd removes the same overlay host even if the field is reassigned
            // during the animation.
            val overlayHost = backgroundHost
            // 先把容器摆到全屏边界，作为缩放退场的起点。
            previewContainer.layoutParams = (previewContainer.layoutParams as? FrameLayout.LayoutParams)?.also { lp ->
                lp.width = fromBounds.width()
                lp.height = fromBounds.height()
                lp.leftMargin = fromBounds.left
                lp.topMargin = fromBounds.top
            }
            // Position comes only from margins, so leftover translation is cleared, matching the
            // per-frame updates.
            previewContainer.translationX = 0f
            previewContainer.translationY = 0f
            // Background alpha stays at 1 throughout exit. On end the container is reparented at
            // originalIndex, clamped to the parent's current child count because the parent's
            // children may have changed while fullscreen.
            animatePreviewFullscreenBounds(
                startBounds = fromBounds,
                endBounds = targetBounds,
                startCornerRadius = 0,
                endCornerRadius = DisplayUtils.dpToPx(16f),
                backgroundHost = backgroundHost,
                backgroundFromAlpha = 1f,
                backgroundToAlpha = 1f,
                onEnd = {
                    (previewContainer.parent as? ViewGroup)?.removeView(previewContainer)
                    originalParent.addView(
                        previewContainer,
                        originalIndex.coerceIn(0, originalParent.childCount),
                        originalLayoutParams
                    )
                    (overlayHost?.parent as? ViewGroup)?.removeView(overlayHost)
                    previewFullscreen = false
                    fullscreenTransitioning = false
                    onExited()
                }
            )
        } catch (e: Exception) {
            // Only the transition flag is reset; previewFullscreen stays true, so a later exit can
            // be attempted again.
            fullscreenTransitioning = false
            forcePortraitIfNeeded()
            logger.error("exitPreviewFullscreen failed", e)
        }
    }

    private fun computeFadeProgress(progress: Float): Float {
        // The fade finishes at 28% of the animation: progress 0.14 gives 0.5, and anything from
        // 0.28 on gives 1.
        return (progress / 0.28f).coerceIn(0f, 1f)
    }

    private fun updateHeroViewBounds(
        heroView: ShapeFrameLayout?,
        startBounds: Rect,
        endBounds: Rect,
        progress: Float
    ) {
        // A hero view already detached from its parent is not resized.
        if (heroView == null || heroView.parent == null) {
            return
        }
        updateViewBoundsByProgress(heroView, startBounds, endBounds, progress)
    }

    private fun addCenterCropSnapshot(
        snapshot: Bitmap?
    ): ImageView? {
        // A recycled bitmap cannot be drawn, so no view is created for it.
        if (snapshot == null || snapshot.isRecycled) {
            return null
        }
        return ImageView(activity).apply {
            setImageBitmap(snapshot)
            scaleType = ImageView.ScaleType.CENTER_CROP
            previewContainer.addView(
                this,
                FrameLayout.LayoutParams(
                    -1,
                    -1
                )
            )
        }
    }

    /** 通过 FlashAppOrientationHelper 解析闪刻展示方向。 */
    private fun getOrientationLabel(flashAppInfo: FlashAppInfoVOPB?): String {
        return FlashAppOrientationHelper.resolveOrientation(flashAppInfo)
    }

    /** 按 visible 切换前景 drawable 的 alpha。 */
    private fun setForegroundVisible(visible: Boolean) {
        // A container without a foreground drawable is left unchanged.
        previewContainer.foreground?.alpha = if (visible) 255 else 0
    }

    private fun addRoundedSnapshotView(
        host: FrameLayout,
        snapshot: Bitmap?,
        bounds: Rect
    ): ImageView? {
        // Zero-size bounds would give empty layout params, so no view is added.
        if (snapshot == null || snapshot.isRecycled || bounds.width() <= 0 || bounds.height() <= 0) {
            return null
        }
        // Added at index 0 so the snapshot sits beneath existing children.
        return RoundImageView(activity).apply {
            setImageBitmap(snapshot)
            scaleType = ImageView.ScaleType.CENTER_CROP
            cornerRadius = DisplayUtils.dpToPx(16f)
        }.also { imageView ->
            host.addView(
                imageView,
                0,
                FrameLayout.LayoutParams(bounds.width(), bounds.height()).apply {
                    leftMargin = bounds.left
                    topMargin = bounds.top
                }
            )
        }
    }

    /** 返回全屏边界（px，含状态栏/导航栏）。API 30+ 走 currentWindowMetrics；低版本兜底 getRealMetrics。 */
    private fun getScreenBounds(): Rect {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay?.getRealMetrics(metrics)
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
    }

    /** 按进度更新容器的宽高与边距。 */
    private fun updateContainerBounds(startBounds: Rect, endBounds: Rect, progress: Float) {
        updateViewBoundsByProgress(previewContainer, startBounds, endBounds, progress)
    }

    /** 把快照以圆角视图拉伸铺满指定边界后加到 host 上。 */
    private fun addFittedSnapshotView(
        host: FrameLayout?,
        targetBounds: Rect,
        snapshot: Bitmap?
    ) {
        if (host == null || snapshot == null || targetBounds.width() <= 0 || targetBounds.height() <= 0) {
            return
        }
        host.addView(
            RoundImageView(activity).apply {
                setImageBitmap(snapshot)
                // 使用 FIT_XY，把位图拉伸到目标边界尺寸
                scaleType = ImageView.ScaleType.FIT_XY
                cornerRadius = DisplayUtils.dpToPx(16f)
            },
            FrameLayout.LayoutParams(targetBounds.width(), targetBounds.height()).apply {
                leftMargin = targetBounds.left
                topMargin = targetBounds.top
            }
        )
    }

    /**
     * 解析过渡动画的目标矩形。
     * 优先用 [resolveSourceBoundsInRoot] 取 contentRoot 内的相对坐标；
     * 结果无效时回退到传入的窗口坐标并按 contentRoot 相对化。
     */
    private fun resolveTargetBounds(contentRoot: ViewGroup, fallbackTargetBoundsInWindow: Rect?): Rect? {
        // Zero or negative sized results are rejected so the fallback window rectangle is used
        // instead.
        resolveSourceBoundsInRoot(contentRoot)
            ?.takeIf { it.width() > 0 && it.height() > 0 }
            ?.let { return it }
        fallbackTargetBoundsInWindow?.let { return toRootRelativeBounds(it, contentRoot) }
        return null
    }

    private fun setContainerCornerRadius(radiusPx: Int) {
        (previewContainer as? ShapeFrameLayout)?.setRoundCorner(radiusPx)
        // Outline clipping keeps children inside the rounded shape; for other container types only
        // the clipping flag is set.
        previewContainer.clipToOutline = true
    }

    private fun addSnapshotAtIndex(
        host: FrameLayout?,
        snapshot: Bitmap?,
        childIndex: Int?
    ) {
        if (host == null || snapshot == null) {
            return
        }
        val imageView = ImageView(activity).apply {
            setImageBitmap(snapshot)
            scaleType = ImageView.ScaleType.FIT_XY
        }
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        if (childIndex == null) {
            host.addView(imageView, layoutParams)
        } else {
            // Null appends at the end; any other index is clamped into 0..childCount.
            host.addView(imageView, childIndex.coerceIn(0, host.childCount), layoutParams)
        }
    }

    /**
     * 尝试在 fullscreen 预览状态下执行退出动画。
     * @return true 表示已交给 [exitPreviewFullscreen] 处理（调用方应延后正式 finish），false 表示非 fullscreen 态可按默认流程直接 finish。
     */
    fun tryExitPreviewFullscreen(onExited: () -> Unit): Boolean {
        // True is returned even when exitPreviewFullscreen skips (already animating, missing
        // origin state); onExited then never runs.
        if (!previewFullscreen) return false
        exitPreviewFullscreen(onExited)
        return true
    }

    private fun alphaToBackgroundColor(alpha: Float): Int {
        return Color.argb(
            (Color.alpha(Color.TRANSPARENT) * alpha.coerceIn(0f, 1f)).toInt(),
            0,
            0,
            0
        )
    }

    /** 按进度把 overlay 背景色从起始 alpha 过渡到终止 alpha，与几何动画同步执行。 */
    private fun updateBackgroundAlpha(
        backgroundHost: FrameLayout?,
        fromAlpha: Float,
        toAlpha: Float,
        progress: Float
    ) {
        backgroundHost?.setBackgroundColor(alphaToBackgroundColor(lerp(fromAlpha, toAlpha, progress)))
    }

    /**
     * 容器 bounds 动画：按进度插值容器边界、圆角与背景 alpha，结束后回调 [onEnd]。
     * 使用并重置预先设置的动画时长与进度回调。
     */
    private fun animatePreviewFullscreenBounds(
        startBounds: Rect,
        endBounds: Rect,
        startCornerRadius: Int,
        endCornerRadius: Int,
        backgroundHost: FrameLayout?,
        backgroundFromAlpha: Float,
        backgroundToAlpha: Float,
        onEnd: () -> Unit
    ) {
        // Duration and progress callback are taken once and reset to 300 ms and null before
        // starting, so a custom value set by a caller applies to exactly one animation.
        val duration = animationDuration
        val startAnimationDuration = duration
        val onPreviewStateCallback = onPreviewStateCallback
        animationDuration = 300L
        this.onPreviewStateCallback = null

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = startAnimationDuration
            interpolator = DecelerateInterpolator()
            // animatedValue is already shaped by the decelerate interpolator, so geometry, corner
            // and background all move on the same eased curve.
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                updateContainerBounds(startBounds, endBounds, progress)
                setContainerCornerRadius(
                    lerp(startCornerRadius.toFloat(), endCornerRadius.toFloat(), progress).toInt()
                )
                updateBackgroundAlpha(backgroundHost, backgroundFromAlpha, backgroundToAlpha, progress)
                // Invoked after geometry is applied, so the callback sees the frame's final
                // bounds.
                onPreviewStateCallback?.invoke(progress)
            }
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        valueAnimator.start()
    }

    /**
     * 尝试在 fullscreen 预览状态下执行退出动画；不在该状态时返回 false，调用方可按默认流程直接 finish。
     * @param fallbackTargetBoundsInWindow 作为卡片相对坐标取不到时的窗口坐标兜底，允许为空
     * @return true 表示退出已被处理（调用方应延后正式 finish），false 表示无需执行退出动画
     */
    fun tryExitWithAnimation(fallbackTargetBoundsInWindow: Rect?, onExited: () -> Unit): Boolean {
        // When this check holds, true is returned without animating, so the caller still holds off
        // its own finish.
        if (shouldSkipFullscreenExit()) return true
        if (!previewFullscreen) return false
        // If no return context can be built, false lets the caller finish normally.
        val context = buildFullscreenReturnAnimationContext(fallbackTargetBoundsInWindow) ?: return false
        return startFullscreenReturnAnimation(context, onExited)
    }

    private fun resolveTargetUrl(flashAppInfo: FlashAppInfoVOPB): String {
        val routeArgs = routeArgsProvider()
        val targetUrl = routeArgs.targetUrl
        // The route's targetUrl wins only when non-blank and the route matches this item;
        // otherwise the second part of the parsed relatedBizId is used, or an empty string.
        if (!targetUrl.isBlank() && isRouteMatching(flashAppInfo, routeArgs)) {
            return targetUrl
        }
        val relatedBizId = flashAppInfo.relatedBizId
        return parseRelatedBizId(relatedBizId ?: "")?.second ?: ""
    }

    /** 按进度把视图的宽高与左上边距从起始矩形插值到目标矩形。 */
    private fun updateViewBoundsByProgress(
        view: View,
        startBounds: Rect,
        endBounds: Rect,
        progress: Float
    ) {
        // Linear interpolation per edge; e.g. width 1080 to 540 at progress 0.5 gives 810, left 0
        // to 40 gives 20.
        val width = lerp(startBounds.width().toFloat(), endBounds.width().toFloat(), progress)
        val height = lerp(startBounds.height().toFloat(), endBounds.height().toFloat(), progress)
        val left = lerp(startBounds.left.toFloat(), endBounds.left.toFloat(), progress)
        val top = lerp(startBounds.top.toFloat(), endBounds.top.toFloat(), progress)
        // Containers whose params are not FrameLayout.LayoutParams are left untouched for this
        // frame.
        val lp = view.layoutParams as? FrameLayout.LayoutParams ?: run {
            logger.error("updateViewBoundsByProgress failed, layoutParams is not FrameLayout.LayoutParams")
            return
        }
        // toInt truncates, so sizes may be off by up to one pixel mid-animation.
        lp.width = width.toInt()
        lp.height = height.toInt()
        lp.leftMargin = left.toInt()
        lp.topMargin = top.toInt()
        // Reassigning the params triggers a new layout pass; mutating them alone would not.
        view.layoutParams = lp
        view.translationX = 0f
        view.translationY = 0f
    }
}
