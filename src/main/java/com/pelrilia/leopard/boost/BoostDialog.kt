/*
 * Shows a centered card dialog whose icon, title, subtitle and one or two buttons come from a
 * BoostState, and moves between states with a card flip. initView binds the views, draws the
 * initial state and loads a looping Mars animation, which is attached to the icon container after
 * the player reports a successful init. Clicking the like button enters loading and starts the
 * Mars animation. When setState then leaves an initial state, the flip waits until Mars has run at
 * least MARS_MIN_PLAY_DURATION, removes Mars and swaps the content halfway through the rotation.
 * The flags isAnimating, isLoading, pendingFlip, marsReady and marsPlayStartTime tie these steps
 * together, and the companion's static functions give the listener and runnable objects their way
 * back into the private logic.
 */
package com.pelrilia.leopard.boost

import com.pelrilia.leopard.dialog.InviteMarsRunnable
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.evdetra.account.util.ViewUtil
import com.pelrilia.leopard.dialog.DialogButtonClickListener
import com.pelrilia.leopard.dialog.DialogClickListener
import com.pelrilia.leopard.dialog.DialogRunnable
import com.pelrilia.leopard.dialog.DialogStateRunnable

/**
 * Boost 对话框。
 *
 * 支持两态：邀请态和感谢态，通过 [setState] 驱动切换，
 * 切换时播放 Mars 等待动画 → 翻牌切换动画。
 */
class BoostDialog : AbstractDialog() {

    /** 对话框布局。 */
    override val layoutId: Int = R.layout.biz_dialog_boost

    /**
     * Built once per dialog and handed out through the overridden logger, so every message carries
     * the same tag.
     */
    private val tagLogger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("BoostDialog")

    override val logger: Logger
        get() = tagLogger

    /**
     * Read on every applyState through formatTitle, so a change shows up only on the next state
     * redraw.
     */
    @get:JvmName("getDailyLimit")
    @set:JvmName("setDailyLimit")
    var dailyLimit: Int = DEFAULT_DAILY_LIMIT

    /** 按钮回调，参数为 [BoostButton.key]。 */
    @get:JvmName("getOnButtonClick")
    @set:JvmName("setOnButtonClick")
    var onButtonClick: ((String) -> Unit)? = null

    /** 关闭按钮回调。 */
    @get:JvmName("getOnCloseClick")
    @set:JvmName("setOnCloseClick")
    var onCloseClick: (() -> Unit)? = null

    /** 自定义初始态。 */
    @get:JvmName("getStateInitializer")
    @set:JvmName("setStateInitializer")
    var stateInitializer: BoostState = BoostState.INVITE

    // region ── 视图引用 ──

    private var cardView: View? = null

    /**
     * All view references stay null until initView runs, and every use is null-safe, so calls made
     * earlier skip their view work silently.
     */
    private var iconContainer: FrameLayout? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var primaryBtn: TextView? = null
    private var secondaryBtn: TextView? = null
    private var buttonsLayout: LinearLayout? = null
    private var closeView: ImageView? = null
    private var loadingView: View? = null

    //endregion

    //region ── 动画控制 ──

    /** Mars 动画播放器实例。 */
    private var marsPlayer: MarsNativePlayer? = null

    /** Mars 是否已就绪（View 已添加到容器中）。 */
    private var marsReady: Boolean = false

    /** 动画是否正在播放（翻牌阶段），防止重复触发。 */
    private var isAnimating = false

    /** 是否处于等待态（点击 like 按钮后）。 */
    private var isLoading = false

    /** 等待翻转的延迟动画 Runnable，用于取消。 */
    private var pendingFlip: Runnable? = null

    /** Mars 动画启动时间戳，用于计算剩余时间，保证至少播完一轮。 */
    private var marsPlayStartTime: Long = 0L

    //endregion

    private var currentState: BoostState = BoostState.INVITE

    /**
     * Clipping is turned off first, then the views are bound, then the state is drawn;
     * loadInviteMars comes last because it returns early without iconContainer.
     */
    override fun initView(view: View) {
        disableClipOnParents(view)
        cardView = view.findViewById(R.id.fl_boost_card)
        iconContainer = view.findViewById(R.id.fl_boost_icon_container)
        iconView = view.findViewById(R.id.iv_boost_icon)
        titleView = view.findViewById(R.id.tv_boost_title)
        subtitleView = view.findViewById(R.id.tv_boost_subtitle)
        primaryBtn = view.findViewById(R.id.btn_boost_primary)
        secondaryBtn = view.findViewById(R.id.btn_boost_secondary)
        buttonsLayout = view.findViewById(R.id.ll_boost_buttons)
        closeView = view.findViewById(R.id.iv_boost_close)
        loadingView = view.findViewById(R.id.pb_boost_loading)

        closeView?.setOnClickListenerWithDebounce(DialogClickListener(this))

        // stateInitializer must be set before the view is created; a setState call made earlier is
        // overwritten here.
        currentState = stateInitializer
        applyState(currentState)
        loadInviteMars()
    }

    //region ── 状态切换 ──
    /** 切换对话框状态，相同状态不做任何事。 */
    @JvmName("setState")
    fun setState(state: BoostState) {
        // Only leaving an initial state plays the Mars wait and card flip. Every later change
        // redraws at once, unless a delayed flip is still waiting, which is then re-aimed at the
        // new state. isInitial is read before currentState is overwritten, so it describes
        // the state being left.
        if (state == currentState) return
        val isInitial = currentState.isInitial
        currentState = state
        // A re-aimed flip keeps the original marsPlayStartTime, so the wait is not restarted: with
        // 800 ms left, a second setState 300 ms later posts the flip for the remaining 500 ms.
        if (isInitial || pendingFlip != null) {
            cancelPendingFlip()
            playTransitionAnimation(state)
        } else {
            applyState(state)
        }
    }

    /**
     * 加载邀请态 Mars 动画，初始化成功后添加到图标容器中。
     */
    @JvmName("loadInviteMars")
    fun loadInviteMars() {
        // Without the container (initView not run yet) no player is built at all.
        val container = iconContainer ?: return
        val mars = MarsNativeBuilder(
            "leopard",
            MARS_URL
        ).apply {
            repeatCount = -1
            placeHolderUrl = MARS_PLACEHOLDER_URL
            showPlaceHolderFirst = false
        }
        // The builder may return null; marsPlayer is then null and a later attachMarsView skips
        // the addView.
        val player = mars.build(container.context)
        // Stored before initPlayer so that the init result, handled later, can read the same
        // instance, or find it already cleared by removeMars.
        marsPlayer = player
        player?.onFirstScreen(DialogRunnable(this))
        // On success the attach is posted to the container's queue rather than done inline; on
        // failure only a log is written, so marsReady stays false and playMars skips.
        mars.initPlayer(object : MarsNativeBuilder.InitCallback() {
            override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                if (success) {
                    container.post(InviteMarsRunnable(this@BoostDialog, container))
                } else {
                    logger.error("mars init failed: errCode=$errCode, errMsg=$errMsg")
                }
            }
        })
    }

    //endregion

    /**
     * 禁用沿父链向上的 clipChildren / clipToPadding，让子 view 的
     * 负 padding 不被裁剪。
     */
    private fun disableClipOnParents(view: View) {
        // Walks up until the parent is no longer a ViewGroup; if the view is not attached yet its
        // parent is null and nothing is changed.
        var parent = view.parent
        while (parent is ViewGroup) {
            parent.apply {
                clipChildren = false
                clipToPadding = false
            }
            parent = parent.parent
        }
    }

    /**
     * 把状态对应的图标/标题/副标题/按钮一次性写入视图。
     */
    private fun applyState(state: BoostState) {
        // Besides drawing, each call records exposure, so the initial draw in initView and the
        // midpoint of every flip each report once.
        iconView?.setImageResource(state.iconResId)
        titleView?.text = formatTitle(state)
        subtitleView?.setText(state.subtitleResId)
        setupButtons(state)
        trackExpose(state)
    }

    //region ── 翻牌动画 ──

    /**
     * 若 Mars 动画尚未播完一轮，则延迟剩余时间后再翻牌；否则直接翻牌。
     * 没有卡片视图时直接退出等待态并切换状态。
     */
    private fun playTransitionAnimation(targetState: BoostState) {
        // Without a card there is no animation: loading ends and the state is drawn at once, and
        // isAnimating is never set.
        val card = cardView ?: run {
            exitLoading()
            applyState(targetState)
            return
        }
        // From here, button clicks are ignored until the flip ends, startFlip skips, or
        // cleanupResources clears the flag.
        isAnimating = true
        setButtonsEnabled(false)

        // Example: like clicked at uptime 1000 and setState at 1500 gives 1300 - 500 = 800 ms of
        // delay; setState at 2500 gives 0 and flips at once.
        val remaining = remainMarsDuration()
        if (remaining > 0) {
            logger.info("mars not finished one loop, delay $remaining ms before flip")
            // Kept in pendingFlip so cancelPendingFlip can remove it from the card's queue;
            // runDeferredFlip takes the same dialog, card and state and clears the field before
            // flipping.
            val flip = DialogStateRunnable(this, card, targetState)
            pendingFlip = flip
            card.postDelayed(flip, remaining)
        } else {
            startFlip(card, targetState)
        }
    }

    /**
     * 启动翻牌动画。
     * 对话框仍在显示且 Activity 有效时，退出等待态、移除 Mars 后翻牌；否则跳过。
     */
    private fun startFlip(card: View, targetState: BoostState) {
        // The flip may run after a delay, so the dialog and its activity are checked again at that
        // point.
        val dialogRef = dialog
        if (dialogRef == null || !dialogRef.isShowing || activity.isFinishing || activity.isDestroyed) {
            logger.info("startFlip skipped: dialog not showing or activity invalid")
            isAnimating = false
            return
        }

        // Loading is hidden and the Mars view is taken out of the icon container before the card
        // starts turning.
        exitLoading()
        removeMars()
        playFlipAnimation(card, targetState)
    }

    /**
     * 执行翻牌动画的两阶段动画（rotationY 0→-90，切换内容后 90→0）。
     *
     * 系统全局 ValueAnimator.durationScale=0 时翻牌动画不会执行，
     * 因此在动画启动前强制设为 1，结束后还原。
     *
     * @param card 动画目标视图（卡片）
     * @param targetState 翻牌完成后要展示的目标状态
     */
    private fun playFlipAnimation(card: View, targetState: BoostState) {
        // Example: a 300 px wide card gets a camera distance of 2400, which keeps the perspective
        // of the rotationY turn from stretching the card.
        card.cameraDistance = card.width * CAMERA_DISTANCE_SCALE
        // The result decides whether the end listener puts the global scale back to 0.
        val scaleForcedToOne = forceAnimatorDurationScale()
        logger.info(
            "playFlipAnimation start, size=${card.width}x${card.height}, " +
                "scaleForcedToOne=$scaleForcedToOne, target=$targetState"
        )

        // At -90 the card is edge-on, so the content swap in the end listener is not visible;
        // jumping to 90 lets the second half keep turning the same way from the other side.
        val first = ObjectAnimator.ofFloat(card, "rotationY", 0f, -90f).apply {
            duration = FLIP_HALF_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    logger.info("flipFirstHalf end")
                    applyState(targetState)
                    card.rotationY = 90f
                }
            })
        }
        val second = ObjectAnimator.ofFloat(card, "rotationY", 90f, 0f).apply {
            duration = FLIP_HALF_DURATION
        }

        // The halves run one after the other, 600 ms in total; only the set's end re-enables the
        // buttons and restores the scale.
        AnimatorSet().apply {
            playSequentially(first, second)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    logger.info("flipAnimation end, scaleForcedToOne=$scaleForcedToOne")
                    isAnimating = false
                    setButtonsEnabled(true)
                    if (scaleForcedToOne) {
                        restoreAnimatorDurationScale()
                    }
                }
            })
            start()
        }
    }

    /**
     * 全局 ValueAnimator.durationScale 为 0 时通过反射强制设为 1，
     * 返回 true（表示已强制，动画结束后需要 restore 回 0）。
     */
    private fun forceAnimatorDurationScale(): Boolean {
        // Both methods are static, hence invoke(null); true is returned only when the scale was
        // actually changed from 0 to 1.
        return try {
            val scale =
                ValueAnimator::class.java.getMethod("getDurationScale").invoke(null) as Float
            if (scale == 0f) {
                ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
                    .invoke(null, 1f)
                true
            } else {
                false
            }
        } catch (e: ReflectiveOperationException) {
            // A failed lookup or call returns false, so nothing is restored later.
            logger.info("forceAnimatorDurationScale failed: ${e.message}")
            false
        }
    }

    /** 恢复 ValueAnimator.durationScale 为 0。 */
    private fun restoreAnimatorDurationScale() {
        // Writes 0 without reading the current value; only called when forceAnimatorDurationScale
        // returned true.
        try {
            ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
                .invoke(null, 0f)
        } catch (e: ReflectiveOperationException) {
            logger.info("restoreAnimatorDurationScale failed: ${e.message}")
        }
    }

    //endregion

    //region ── 按钮绑定 ──

    /**
     * 为已存在的 TextView 绑定一个槽位按钮（主次按钮均通过此入口绑定）。
     */
    private fun bindButton(tv: TextView?, button: BoostButton?) {
        // A missing button hides its slot, so a state with fewer buttons leaves no stale view.
        if (tv == null || button == null) {
            tv?.visibility = View.GONE
            return
        }
        tv.visibility = View.VISIBLE
        tv.setText(button.textResId)
        tv.setBackgroundResource(button.style.bgResId)
        tv.setTextColor(button.style.textColor)

        // The click listener carries this dialog and the button; onButtonClicked has the same pair
        // and forwards to buttonClicked.
        tv.setOnClickListenerWithDebounce(DialogButtonClickListener(this, button))
    }

    /** A button of the current state; clicks during an animation or while loading are ignored. */
    private fun buttonClicked(button: BoostButton) {
            // Example: a like click while idle tracks the click, enters loading, then calls
            // onButtonClick("like"); so the callback already sees the loading state.
            if (!isAnimating && !isLoading) {
                logger.info("button clicked: ${button.key}")
                trackButtonClick(button)
                if (button.key == KEY_LIKE) {
                    enterLoading()
                }
                onButtonClick?.invoke(button.key)
            }
    }

    /**
     * 配置主次按钮：
     * - 单按钮：只绑定主按钮，隐藏次按钮；
     * - 否则：第一个绑定到次按钮，第二个绑定到主按钮。
     */
    private fun setupButtons(state: BoostState) {
        // Needs at least one button, since buttons[0] is read in both branches; buttons after the
        // second are never bound.
        val buttons = state.buttons
        if (buttons.size == 1) {
            // 单按钮
            bindButton(primaryBtn, buttons[0])
            secondaryBtn?.visibility = View.GONE
            // 移除 primaryBtn 右边距，让按钮占满宽度
            (primaryBtn?.layoutParams as? LinearLayout.LayoutParams)?.apply { marginEnd = 0 }
        } else {
            bindButton(secondaryBtn, buttons[0])
            (secondaryBtn?.layoutParams as? LinearLayout.LayoutParams)?.apply { marginEnd = ViewUtil.dp2px(8) }
            bindButton(primaryBtn, buttons[1])
        }
    }

    /** 格式化标题，将每日限制次数占位符替换为实际值。 */
    @JvmName("formatTitle")
    fun formatTitle(state: BoostState): CharSequence = activity.getString(state.titleResId, dailyLimit)

    // endregion

    //region ── 加载态管理 ──

    /** Both buttons take clicks or not (off while the card flips). */
    private fun setButtonsEnabled(enabled: Boolean) {
        // Turned off when a flip starts and on again only when the flip's AnimatorSet ends.
        primaryBtn?.isEnabled = enabled
        secondaryBtn?.isEnabled = enabled
    }

    /** 进入等待态：播放 Mars、清空主按钮文字、显示 Loading、禁用次按钮。 */
    private fun enterLoading() {
        // The start time is recorded before playMars, so even when Mars is not ready the flip
        // still waits the full minimum; only an exception inside playMars resets it to 0.
        if (isLoading) return
        isLoading = true
        try {
            marsPlayStartTime = SystemClock.uptimeMillis()
            playMars()
            // The primary text is not restored here; the next applyState rewrites it through
            // bindButton.
            primaryBtn?.text = ""
            loadingView?.visibility = View.VISIBLE
            secondaryBtn?.isEnabled = false
        } catch (e: Throwable) {
            logger.error("enterLoading error", e)
        }
    }

    /** 退出等待态：隐藏 Loading。 */
    private fun exitLoading() {
        // Only the loading view and flag are reset; clearing isLoading lets buttonClicked accept
        // clicks again.
        if (!isLoading) return
        isLoading = false
        loadingView?.visibility = View.GONE
    }

    /**
     * 播放 Mars 动画；Mars 尚未就绪时跳过。
     */
    private fun playMars() {
        // marsReady is set only by attachMarsView and cleared by removeMars, so after a flip Mars
        // no longer plays.
        if (!marsReady) {
            logger.info("mars not ready, skip play")
            return
        }
        try {
            marsPlayer?.play(object : MarsNativePlayer.PlayCallback() {
                override fun onPlayFinish() {
                    logger.info("mars onPlayFinish")
                }

                override fun onRuntimeError(errMsg: String?) {
                    logger.error("mars play error: $errMsg")
                }
            })
        } catch (e: Throwable) {
            logger.error("playMars error", e)
            marsPlayStartTime = 0L
        }
    }

    // endregion

    // region ── Mars 工具 ──

    /**
     * 返回还需等待的毫秒数，保证 Mars 动画至少播放 [MARS_MIN_PLAY_DURATION]。
     * 已播放超过阈值或从未启动时返回 0。
     */
    private fun remainMarsDuration(): Long {
        // A zero start time means Mars was never started or its play failed, so no wait is needed.
        if (marsPlayStartTime <= 0L) return 0L
        val elapsed = SystemClock.uptimeMillis() - marsPlayStartTime
        return (MARS_MIN_PLAY_DURATION - elapsed).coerceAtLeast(0L)
    }

    /** 移除 Mars 视图并重置就绪状态。 */
    private fun removeMars() {
        // The view is removed only when its parent is a FrameLayout; both fields are cleared in
        // either path, so a late attachMarsView finds no player and skips.
        try {
            marsPlayer?.apply {
                val parent = parent
                val container = if (parent is FrameLayout) parent else null
                container?.removeView(this)
            }
            marsPlayer = null
            marsReady = false
        } catch (e: Throwable) {
            logger.error("removeMars error", e)
            marsPlayer = null
            marsReady = false
        }
    }

    /**
     * The window wraps its content and is centered, the fullscreen flag is masked out, and the
     * background is dimmed to 0.6.
     */
    override fun resetWindowAttribute(window: Window) {
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        attributes.y = 0

        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.setDimAmount(0.6f)

        window.attributes = attributes
    }

    override fun resetDialog(dialog: Dialog) {
        // 禁用点击外部关闭
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Leaves the dialog idle: no queued flip, no Mars view, and no animating or loading flag to
     * block clicks.
     */
    fun cleanupResources() {
        cancelPendingFlip()
        removeMars()
        isAnimating = false
        isLoading = false
    }

    /**
     * 先清理资源再关闭对话框。
     * 确保 MarsNativePlayer、pendingFlip、动画状态等资源被释放。
     */
    fun dismissWithCleanup() {
        logger.info("dismissWithCleanup")
        cleanupResources()
        dismiss()
    }

    /** 取消尚未执行的翻转延迟任务。 */
    private fun cancelPendingFlip() {
        // The callback can only be removed while cardView is set, but the field is cleared in any
        // case.
        pendingFlip?.let { cardView?.removeCallbacks(it) }
        pendingFlip?.let { pendingFlip = null }
    }

    //endregion

    //region ── SPM 埋点 ──

    /** 构建 SPM 扩展参数，包含助力结果。 */
    private fun buildSpmMap(state: BoostState): Map<String, String> {
        // Every click and exposure event carries the state's assistanceResult under the same key.
        return mapOf(KEY_ASSISTANCE_RESULTS to state.assistanceResult)
    }

    /**
     * 记录按钮点击埋点。
     * - 邀请态：使用 INVITE 态按钮 SPM ID
     * - 感谢态：使用 感谢态按钮 SPM ID
     */
    private fun trackButtonClick(button: BoostButton) {
        // The state is read at click time, so the tracking ID follows the state currently shown.
        val state = currentState
        val map = buildSpmMap(state)
        val spmId = if (state.isInitial) {
            SPM_INVITE_BTN
        } else {
            feedbackBtnSpm(button.style)
        }
        LPSpmUtil.click(spmId, map)
    }

    /** 记录关闭按钮点击埋点。 */
    private fun trackCloseClick() {
        val state = currentState
        // Initial states use the invite close ID; any other state uses the feedback channel ID.
        val spmId = if (state.isInitial) SPM_INVITE_CLOSE else SPM_FEEDBACK_CHANNEL
        LPSpmUtil.click(spmId, buildSpmMap(state))
    }

    /**
     * GRADIENT buttons map to the give-more ID; any other style maps to the upgrade ID.
     */
    private fun feedbackBtnSpm(style: BoostButtonStyle): String {
        return if (style == BoostButtonStyle.GRADIENT) {
            SPM_FEEDBACK_GIVE_MORE
        } else {
            SPM_FEEDBACK_UPGRADE
        }
    }

    /**
     * 记录曝光埋点。
     */
    private fun trackExpose(state: BoostState) {
        // Example: an initial state records three exposures; a later state with two buttons
        // records two plus one per button, four in all.
        val map = buildSpmMap(state)
        if (state.isInitial) {
            LPSpmUtil.expose(SPM_INVITE_PV, map)
            LPSpmUtil.expose(SPM_INVITE_BTN, map)
            LPSpmUtil.expose(SPM_INVITE_CLOSE, map)
        } else {
            LPSpmUtil.expose(SPM_FEEDBACK_PV, map)
            LPSpmUtil.expose(SPM_FEEDBACK_CHANNEL, map)
            val buttons = state.buttons
            for (b in buttons) {
                LPSpmUtil.expose(feedbackBtnSpm(b.style), map)
            }
        }
    }

    //endregion

    companion object {
        /**
         * The mars init result, handled through the container's message queue (dialog piece).
         * By then removeMars may have nulled marsPlayer, which is why it is re-read here.
         */
        @JvmStatic
        fun attachMarsView(dialog: BoostDialog, container: FrameLayout) = with(dialog) {
            // An already-attached view only marks Mars ready; otherwise the view fills the
            // container.
            val marsView = marsPlayer
            if (marsView == null) {
                logger.info("mars init done but player released, skip addView")
                return@with
            }
            if (marsView.parent != null) {
                logger.info("mars already attached, skip addView")
                marsReady = true
                return@with
            }
            marsReady = true
            container.addView(
                marsView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }

        /**
         * Tracking IDs passed to LPSpmUtil: the invite group is used for initial states and the
         * feedback group for all others.
         */
        private const val SPM_INVITE_PV = "a5053.b156002.c478198"
        private const val SPM_INVITE_BTN = "a5053.b156002.c478198.d716922"
        private const val SPM_INVITE_CLOSE = "a5053.b156002.c478198.d716923"
        private const val SPM_FEEDBACK_PV = "a5053.b156002.c478612"
        private const val SPM_FEEDBACK_CHANNEL = "a5053.b156002.c478612.d717923"
        private const val SPM_FEEDBACK_UPGRADE = "a5053.b156002.c478612.d717921"
        private const val SPM_FEEDBACK_GIVE_MORE = "a5053.b156002.c478612.d717922"

        private const val KEY_ASSISTANCE_RESULTS = "AssistanceResults"
        /**
         * The only button key that makes buttonClicked enter loading.
         */
        private const val KEY_LIKE = "like"

        /** 翻牌每半程的时长（毫秒）。 */
        private const val FLIP_HALF_DURATION = 300L

        /** Mars 动画最短播放时间，保证至少播完一轮再进入翻牌。 */
        private const val MARS_MIN_PLAY_DURATION = 1300L

        /** 默认每日限制次数，用于标题占位填充。 */
        private const val DEFAULT_DAILY_LIMIT = 1

        /** Mars 动画地址。 */
        private const val MARS_URL =
            "https://cdn.example/mars/boost_invite"

        private const val MARS_PLACEHOLDER_URL =
            "https://cdn.example/img/boost_invite_placeholder/original"

        /**
         * Multiplied by the card width to get the camera distance for the flip.
         */
        private const val CAMERA_DISTANCE_SCALE = 8f

        /**
         * Tracking runs first, then cleanup cancels any queued flip and removes Mars, and the
         * callback runs before the dialog is dismissed.
         */
        @JvmStatic
        fun onCloseClicked(dialog: BoostDialog, view: View) {
            dialog.logger.info("close clicked")
            dialog.trackCloseClick()
            dialog.cleanupResources()
            dialog.onCloseClick?.invoke()
            dialog.dismiss()
        }

        /**
         * The clicked view is not used; everything is decided from the dialog's flags and the
         * button.
         */
        @JvmStatic
        fun onButtonClicked(dialog: BoostDialog, button: BoostButton, view: View) = dialog.buttonClicked(button)

        @JvmStatic
        fun onMarsFirstScreen(dialog: BoostDialog) {
            dialog.logger.info("mars onFirstScreen")
        }

        /**
         * pendingFlip is cleared before flipping, so a setState that arrives afterwards takes the
         * plain applyState path instead of replaying the flip.
         */
        @JvmStatic
        fun runDeferredFlip(dialog: BoostDialog, card: View, targetState: BoostState) {
            dialog.pendingFlip = null
            dialog.startFlip(card, targetState)
        }
    }
}
