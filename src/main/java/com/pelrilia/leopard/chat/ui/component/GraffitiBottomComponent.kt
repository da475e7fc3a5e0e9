/*
 * Drives the bottom bar of the image preview's graffiti mode and the guide overlay shown on
 * entering that mode. enterGraffitiMode and exitGraffitiMode flip graffitiMode, swap the visible
 * bottom containers and switch the current PreviewImageLayout in or out of graffiti mode. They
 * also notify the toolbar and action services found through componentContext. While in the mode,
 * onDrawStart, onGraffitiLayoutChanged and updateUndoRedoState keep hasUserStartedDrawing, the
 * hint/action group and the undo/redo buttons in step with the current canvas. The guide runs as
 * delayed posts on the overlay view: it is scheduled, then shown with a Lottie animation, then
 * dismissed by a touch or a timer, which may persist a per-source shown flag.
 */
package com.pelrilia.leopard.chat.ui.component

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.ui.GraffitiModeService
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LottieHelper
import com.pelrilia.leopard.utils.SpUserUtil
import kotlin.reflect.KClass
import com.pelrilia.leopard.preview2.GraffitiBottomClickListener
import com.pelrilia.leopard.preview2.GraffitiBottomHandlerClickListener
import com.pelrilia.leopard.preview2.GraffitiBottomRunnable
import com.pelrilia.leopard.preview2.GraffitiBottomRunnable2
import com.pelrilia.leopard.preview2.GraffitiBottomTouchListener
import com.pelrilia.leopard.preview2.GraffitiBottomUpdateRunnable

/**
 * 涂鸦底部栏组件（撤销/重做、绘制提示文案与涂鸦引导浮层）。
 *
 * 实现 GraffitiControlService 与 GraffitiModeService：对其他组件暴露进入/退出涂鸦模式能力。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class GraffitiBottomComponent(val activity: ImagePreViewActivity) : UIComponent(), GraffitiControlService,
    GraffitiModeService {
    
    /**
     * Private, yet the companion's onGuideTouch also logs through it via the passed component.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("GraffitiBottomComponent")

    /**
     * Set only by enterGraffitiMode and exitGraffitiMode; onDrawStart, onGraffitiLayoutChanged and
     * showGuideOverlay all do nothing useful while it is false.
     */
    private var graffitiMode = false
    /**
     * The page whose canvas undo, redo and the done state act on; when null, both buttons stay
     * disabled and the toolbar is told there are no doodles.
     */
    private var currentLayout: PreviewImageLayout? = null

    private var ivUndo: ImageView? = null
    private var ivRedo: ImageView? = null
    
    private var tvDrawHint: TextView? = null
    private var actionGroup: View? = null
    
    /** 是否已开始涂鸦，用于控制提示文案与撤销/重做按钮的显示 */
    private var hasUserStartedDrawing = false
    /**
     * Pending delayed show of the guide; it is posted on guideOverlay, so removal must go through
     * that same view.
     */
    private var guideRunnable: Runnable? = null
    /** 引导全屏遮罩：用于时长结束自动消失 */
    private var guideAutoEndRunnable: Runnable? = null
    /**
     * The view both guide runnables are posted on, kept so their callbacks can be removed later.
     */
    private var guideOverlay: ViewGroup? = null
    /**
     * Kept only so the player can be stopped on dismissal or destroy.
     */
    private var graffitiGuideLottieBuilder: BeeLottiePlayerBuilder? = null

    /**
     * 取消尚未展示的引导，并在浮层可见时将其隐藏，不记录“已引导”疲劳。
     */
    fun cancelGraffitiGuideSchedulingAndHideWithoutFatigue() {
        // Removing the pending show keeps a guide from appearing after leaving the mode; if
        // guideOverlay is null these removals are skipped.
        guideRunnable?.let { guideOverlay?.removeCallbacks(it) }
        guideRunnable = null
        guideAutoEndRunnable?.let { guideOverlay?.removeCallbacks(it) }
        guideAutoEndRunnable = null
        // Looked up by id rather than through guideOverlay, so the visibility check still works
        // once guideOverlay has been cleared.
        val root = activity.findViewById<View>(R.id.fl_graffiti_guide_overlay)
        if (root != null && root.isVisible) {
            // No flag is written here, so an interrupted guide can still show on the next entry
            // from the same source.
            dismissGraffitiGuideOverlay(persistFatigue = false)
        }
    }

    override fun defineServices(): Array<KClass<out ComponentService>>? {
        // Registering both types lets other components reach this one through findService under
        // either interface.
        return arrayOf(GraffitiControlService::class, GraffitiModeService::class)
    }
    
    override fun enterGraffitiMode() {
        logger.info("enterGraffitiMode, source=${activity.graffitiSource}, autoEnter=${activity.shouldAutoEnterGraffiti()}")
        graffitiMode = true

        // 每次进入涂鸦模式时，动态获取当前页对应的 PreviewImageLayout
        val messenger = componentContext.findService(MultiImagePreviewMessenger::class)
        // Asked on every entry because the visible page may have changed; with no messenger
        // service, currentLayout becomes null.
        currentLayout = messenger?.getCurrentPreviewImageLayout()

        // 非拍照样式时隐藏底部工具栏，仅涂鸦栏可见
        if (activity.style != PreviewStyle.STYLE_PHOTO_CAMERA.value) {
            activity.findViewById<View>(R.id.fl_bottom_container)?.isVisible = false
        }
        activity.findViewById<View>(R.id.fl_graffiti_bottom_container)?.isVisible = true

        // Re-entering on a page that already has doodles shows the undo/redo group at once instead
        // of the hint.
        hasUserStartedDrawing = currentLayout?.graffitiCanvas?.hasDoodles() == true
        updateBottomContentVisibility()

        // 同步当前状态
        currentLayout?.setGraffitiMode(true)
        // Runs after currentLayout is set, so button state and the toolbar's done state come from
        // the new canvas.
        updateUndoRedoState()

        // 通知顶部工具栏进入涂鸦模式
        val toolBarService = componentContext.findService(PreviewToolBarService::class)
        toolBarService?.onGraffitiModeChanged(true)

        // 通知涂鸦操作面板进入涂鸦模式
        val actionService = componentContext.findService(PreviewGraffitiActionService::class)
        actionService?.onGraffitiModeChanged(true)

        // 展示引导浮层（涂鸦模式视觉指引）
        showGraffitiGuideIfNeeded()
    }

    override fun exitGraffitiMode() {
        // Runs first so a pending or visible guide is dropped; a show runnable that still fires
        // finds graffitiMode false and does nothing.
        cancelGraffitiGuideSchedulingAndHideWithoutFatigue()
        graffitiMode = false
        // Reset so the next entry recomputes it from the canvas.
        hasUserStartedDrawing = false
        updateBottomContentVisibility()

        // 拍照样式下恢复底部工具栏
        if (activity.style == PreviewStyle.STYLE_PHOTO_CAMERA.value) {
            activity.findViewById<View>(R.id.fl_bottom_container)?.isVisible = true
        }
        activity.findViewById<View>(R.id.fl_graffiti_bottom_container)?.isVisible = false

        // The layout leaves graffiti mode but the reference is kept until the next entry or
        // destroy.
        currentLayout?.setGraffitiMode(false)

        // 通知顶部工具栏退出涂鸦模式
        val toolBarService = componentContext.findService(PreviewToolBarService::class)
        toolBarService?.onGraffitiModeChanged(false)

        // 通知涂鸦操作面板退出涂鸦模式
        val actionService = componentContext.findService(PreviewGraffitiActionService::class)
        actionService?.onGraffitiModeChanged(false)
    }
    
    override fun isGraffitiMode(): Boolean = graffitiMode

    override fun layoutResource(): Int = R.layout.biz_block_graffiti_bottom

    override fun onDestroy() {
        super.onDestroy()
        // Callbacks are removed before guideOverlay is cleared, since afterwards they could no
        // longer be reached.
        guideRunnable?.let { guideOverlay?.removeCallbacks(it) }
        guideRunnable = null
        guideAutoEndRunnable?.let { guideOverlay?.removeCallbacks(it) }
        guideAutoEndRunnable = null
        guideOverlay = null
        // Any Throwable from stopping the player is logged so the rest of the teardown still runs.
        try {
            graffitiGuideLottieBuilder?.let { builder ->
                builder.lottiePlayer?.stop()
            }
        } catch (t: Throwable) {
            logger.error("onDestroy stop graffiti guide lottie error", t)
        }
        graffitiGuideLottieBuilder = null
        currentLayout = null
        actionGroup = null
    }
    
    /**
     * True lets the stroke proceed; false when outside the mode or in guest mode, where the
     * half-screen login is opened instead.
     */
    override fun onDrawStart(): Boolean {
        if (!graffitiMode) return false

        val accountManagerService = AccountManagerService
        if (accountManagerService.isGuestMode()) {
            logger.info("onDrawStart blocked, guest mode, open login")
            accountManagerService.openHalfScreenLogin("fromGraffiti", null)
            return false
        }

        // 用户开始涂鸦时，隐藏引导文案并显示撤销/重做
        if (tvDrawHint?.isVisible == true) {
            // Only the first stroke flips the state; later strokes find the hint hidden and skip
            // this block.
            logger.info("graffiti draw hint hidden, user started drawing")
            hasUserStartedDrawing = true
            updateBottomContentVisibility()
        }

        return true
    }
    
    override fun onGraffitiLayoutChanged(currentLayout: PreviewImageLayout?) {
        // 仅在涂鸦模式中同步 currentLayout，确保撤销/重做操作作用于正确的画布。
        // 非涂鸦模式下忽略 Page 切换。
        if (!graffitiMode) return

        // The old page leaves graffiti mode before the swap, so only one page at a time is in the
        // mode.
        this.currentLayout?.setGraffitiMode(false)
        this.currentLayout = currentLayout
        // Uses the parameter, which may be null; the following calls then treat the page as having
        // no doodles.
        currentLayout?.setGraffitiMode(true)

        // Recomputed per page: switching to a page without doodles brings the hint back.
        hasUserStartedDrawing = this.currentLayout?.graffitiCanvas?.hasDoodles() == true
        updateBottomContentVisibility()
        updateUndoRedoState()
    }
    
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        
        ivUndo = view.findViewById(R.id.iv_graffiti_undo)
        ivRedo = view.findViewById(R.id.iv_graffiti_redo)
        tvDrawHint = view.findViewById(R.id.tv_graffiti_draw_hint)
        actionGroup = view.findViewById(R.id.ll_graffiti_action_group)

        // Both buttons use debounced click listeners, so rapid taps are filtered before reaching
        // the canvas.
        ivUndo?.setOnClickListenerWithDebounce(GraffitiBottomClickListener(this))
        ivRedo?.setOnClickListenerWithDebounce(GraffitiBottomHandlerClickListener(this))

        // Before any entry currentLayout is null, so both buttons start disabled at 0.6 alpha.
        updateUndoRedoState()

        // 需要涂鸦且应自动进入时，稍作延迟再自动进入涂鸦模式
        if (activity.needGraffiti() && activity.shouldAutoEnterGraffiti()) {
            view.postDelayed(GraffitiBottomRunnable(this), 150)
        }
    }

    /**
     * 按进入涂鸦的场景展示引导浮层（每场景仅展示一次）：
     * - SEND_QUERY_IMAGE / CLICK_IMAGE / FAST_RESEARCH → S1 上传图片点画笔
     * - CHAT_ENTRY → S2 手指修改
     * - AIGC_IMAGE → S3 让 AI 按手稿生图
     * - OTHER → S3（兜底）
     */
    fun showGraffitiGuideIfNeeded() {
        // One flag per scenario; when it is already true the method returns before anything is
        // posted.
        val spKey = guideSpKeyForGraffitiSource(activity.graffitiSource)
        if (SpUserUtil.getBoolean(spKey)) return
        val overlayLayout = activity.findViewById<View>(R.id.fl_graffiti_guide_overlay)
        // A missing or non-ViewGroup overlay is only logged, and nothing is stored or posted.
        val overlay = overlayLayout as? ViewGroup ?: run {
            logger.info("graffiti guide overlay not found")
            return
        }
        // Stored before posting so cancel, dismiss and destroy can remove callbacks from this same
        // view.
        guideOverlay = overlay
        // 延迟后在浮层中展示引导动画，时长结束后自动收起并记录已引导
        guideRunnable = GraffitiBottomRunnable2(this, overlay)
        overlay.postDelayed(guideRunnable!!, GUIDE_DELAY_MS)
    }

    /**
     * 将涂鸦模式场景映射到对应 SP key，每场景独立记录是否已引导过。
     * SEND_QUERY_IMAGE / CLICK_IMAGE / FAST_RESEARCH → S1（上传图片）
     * CHAT_ENTRY → S2（手指修改）
     * AIGC_IMAGE → S3（AI 按图生图）
     * OTHER → S3（兜底）
     */
    fun guideSpKeyForGraffitiSource(source: Int): String = when (source) {
        // Three sources share the S1 key, so seeing the guide from one marks it seen for all
        // three; unknown values fall back to S3 like AIGC_IMAGE and OTHER.
        GraffitiSource.SEND_QUERY_IMAGE.value,
        GraffitiSource.CLICK_IMAGE.value,
        GraffitiSource.FAST_RESEARCH.value ->
            SP_KEY_GRAFFITI_GUIDE_S1_UPLOAD_IMAGE_CLICK
        GraffitiSource.CHAT_ENTRY.value ->
            SP_KEY_GRAFFITI_GUIDE_S2_FINGER_EDIT
        GraffitiSource.AIGC_IMAGE.value,
        GraffitiSource.OTHER.value ->
            SP_KEY_GRAFFITI_GUIDE_S3_AI_IMAGE
        else -> SP_KEY_GRAFFITI_GUIDE_S3_AI_IMAGE
    }

    /**
     * 主动收起涂鸦引导全屏浮层。
     *
     * @param persistFatigue true=正常收起（持久化“已引导”疲劳）；false=仅隐藏且不记疲劳
     */
    fun dismissGraffitiGuideOverlay(persistFatigue: Boolean) {
        // Cancelled first so the auto-end timer cannot dismiss again after a touch has already
        // closed the guide.
        guideAutoEndRunnable?.let { guideOverlay?.removeCallbacks(it) }
        guideAutoEndRunnable = null
        // If the overlay view is absent, the method returns before stopping the animation or
        // writing the flag.
        val overlay = activity.findViewById<View>(R.id.fl_graffiti_guide_overlay) ?: return
        overlay.visibility = View.GONE
        try {
            graffitiGuideLottieBuilder?.let { builder ->
                builder.lottiePlayer?.stop()
            }
        } catch (t: Throwable) {
            logger.error("dismissGraffitiGuideOverlay stop lottie error", t)
        }
        graffitiGuideLottieBuilder = null

        if (persistFatigue) {
            logger.info("graffiti guide finished, fatigue persisted source=${activity.graffitiSource}")
            // The key is derived from the activity's source at dismissal time, the same mapping
            // used when checking.
            SpUserUtil.putBoolean(guideSpKeyForGraffitiSource(activity.graffitiSource), true)
        }
    }

    /**
     * 根据当前涂鸦状态更新底部区域：未开始涂鸦时仅显示引导文案，开始后仅显示撤销/重做
     */
    fun updateBottomContentVisibility() {
        // Exactly one of the hint and the undo/redo group is visible at any time.
        tvDrawHint?.isVisible = !hasUserStartedDrawing
        actionGroup?.isVisible = hasUserStartedDrawing
    }

    override fun updateUndoRedoState() {
        val canvas = currentLayout?.graffitiCanvas
        // A null canvas counts as false for both checks.
        val canUndo = canvas?.canUndo() == true
        val canRedo = canvas?.canRedo() == true

        // 涂鸦模式下 ivUndo/ivRedo 可见，改变 alpha 提供视觉反馈
        ivUndo?.alpha = if (canUndo) 1.0f else 0.6f
        ivRedo?.alpha = if (canRedo) 1.0f else 0.6f
        // A disabled view gets no clicks, so the buttons cannot act while there is nothing to undo
        // or redo.
        ivUndo?.isEnabled = canUndo
        ivRedo?.isEnabled = canRedo

        // 通知顶部工具栏根据是否有涂鸦内容显示/隐藏"完成"按钮
        val hasDoodles = canvas?.hasDoodles() == true
        val toolBarService = componentContext.findService(PreviewToolBarService::class)
        // The toolbar's done state follows whether the canvas has doodles, not whether undo is
        // possible.
        toolBarService?.updateGraffitiDoneState(hasDoodles)
    }

    /** The guide's delay is over: it shows over the canvas, and ends by a touch or after its animation. */
    private fun showGuideOverlay(overlay: ViewGroup) {
        // If the delay outlived the mode, the activity or the overlay's attachment, nothing shows
        // and no auto-end is posted, so the flag stays unset.
        if (graffitiMode && !activity.isFinishing && overlay.isAttachedToWindow) {
            overlay.visibility = View.VISIBLE
            activity.findViewById<View>(R.id.tv_graffiti_guide_bottom_hint)?.visibility = View.GONE
            overlay.setOnTouchListener(GraffitiBottomTouchListener(this))

            val lottieContainer = activity.findViewById<View>(R.id.fl_graffiti_guide_lottie_container) as? ViewGroup
            // Cleared so a repeated showing does not stack a second animation view.
            lottieContainer?.removeAllViews()
            // With no container, the builder stays null and later stop calls are skipped.
            graffitiGuideLottieBuilder = lottieContainer?.let { LottieHelper.loadGraffitiGuideLottie(it, "lottie/graffiti_guide.json") }
            guideAutoEndRunnable = GraffitiBottomUpdateRunnable(this)
            // Auto-end fires 8120 ms after the overlay appears unless a touch dismisses it first.
            overlay.postDelayed(guideAutoEndRunnable!!, GRAFFITI_GUIDE_LOTTIE_DURATION_MS)
        }
    }

    companion object {
        /**
         * Static entry points take the component explicitly; each undo or redo is followed by a
         * state refresh so alpha, enabled state and the done button track the canvas.
         */
        @JvmStatic fun onUndoClick(c: GraffitiBottomComponent, view: View?) {
            c.currentLayout?.graffitiCanvas?.undo()
            c.updateUndoRedoState()
        }
        @JvmStatic fun onRedoClick(c: GraffitiBottomComponent, view: View?) {
            c.currentLayout?.graffitiCanvas?.redo()
            c.updateUndoRedoState()
        }
        @JvmStatic fun runEnterGraffitiMode(c: GraffitiBottomComponent) = c.enterGraffitiMode()
        @JvmStatic fun onContainerReady(c: GraffitiBottomComponent, overlay: ViewGroup) = c.showGuideOverlay(overlay)
        /** The guide takes every touch, so none reaches the canvas; a touch down ends it. */
        @JvmStatic fun onGuideTouch(c: GraffitiBottomComponent, view: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                c.logger.info("graffiti guide touch down to dismiss")
                c.dismissGraffitiGuideOverlay(persistFatigue = true)
            }
            // Returning true for every action, moves included, keeps all touches on the overlay.
            return true
        }
        @JvmStatic fun dismissGuideIfActive(c: GraffitiBottomComponent) {
            // Does nothing while the activity is finishing; otherwise it dismisses and persists
            // the flag like a touch.
            if (c.activity.isFinishing) return
            c.dismissGraffitiGuideOverlay(persistFatigue = true)
        }

        private const val GUIDE_DELAY_MS = 500L

        private const val SP_KEY_GRAFFITI_GUIDE_MIGRATED_FR_TO_S1 = "graffiti_guide_sp_migrated_fr_to_s1"
        private const val SP_KEY_GRAFFITI_GUIDE_MIGRATED_V3 = "graffiti_guide_sp_migrated_v3scenario"

        /**
         * Flag keys, one per guide scenario, written as true once that scenario's guide has been
         * dismissed with persistence.
         */
        private const val SP_KEY_GRAFFITI_GUIDE_S1_UPLOAD_IMAGE_CLICK = "graffiti_guide_shown_s1_upload_click"
        private const val SP_KEY_GRAFFITI_GUIDE_S2_FINGER_EDIT = "graffiti_guide_shown_s2_finger_edit"
        private const val SP_KEY_GRAFFITI_GUIDE_S3_AI_IMAGE = "graffiti_guide_shown_s3_ai_image"

        private const val GRAFFITI_GUIDE_LOTTIE_OP = 200

        private const val GRAFFITI_GUIDE_LOTTIE_FR = 25

        /**
         * 进入涂鸦模式引导 Lottie 的展示时长，结束后自动收起引导浮层
         */
        private val GRAFFITI_GUIDE_LOTTIE_DURATION_MS = 8120L
    }
}
