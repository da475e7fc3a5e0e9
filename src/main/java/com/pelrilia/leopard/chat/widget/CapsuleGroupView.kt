/*
 * Shows a home greeting header (title and subtitle) above a horizontal scroller holding six
 * capsule views in three row containers, and runs their appear, disappear, reappear and instant
 * show or hide transitions. setRecommendConfig binds at most six card templates and hides the
 * capsules. They are revealed by a result callback built from the same arguments that
 * appearCapsuleThen takes. That callback fires once every capsule image has loaded, or, in
 * fast-show mode, on the first load or a timeout. currentCapsuleCount, imageCount,
 * pendingFastShowTimeout and isDisappeared are shared by these paths. The top-level functions
 * supply the ViewPropertyAnimator animations.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.chat.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.commonui.widget.APHorizontalScrollView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.async.CapsuleGroupClickListener
import com.pelrilia.leopard.async.CapsuleGroupDelegate
import com.pelrilia.leopard.async.CapsuleGroupFlagSupplier
import com.pelrilia.leopard.async.CapsuleGroupFunction
import com.pelrilia.leopard.async.CapsuleGroupInvoker
import com.pelrilia.leopard.async.CapsuleGroupResultSupplier
import com.pelrilia.leopard.async.CapsuleGroupRunnable
import com.pelrilia.leopard.async.CapsuleGroupRunnable2
import com.pelrilia.leopard.async.CapsuleGroupRunnable3
import com.pelrilia.leopard.async.CapsuleGroupRunnable4
import com.pelrilia.leopard.async.CapsuleGroupSupplier
import com.pelrilia.leopard.async.CapsuleGroupTask
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.invisible
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.WelcomeCardModel
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DeviceInfoUtils
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

/**
 * 首页胶囊组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CapsuleGroupView : FrameLayout {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CapsuleGroupView")
    private var title: TextView? = null
    private var subTitle: TextView? = null
    private var scrollView: APHorizontalScrollView? = null
    private var llCapsule: LinearLayout? = null
    private var llCapsuleFirst: LinearLayout? = null
    private var llCapsuleSecond: LinearLayout? = null
    private var llCapsuleThird: LinearLayout? = null
    private var capsuleFirst: CapsuleView? = null
    private var capsuleSecond: CapsuleView? = null
    private var capsuleThird: CapsuleView? = null
    private var capsuleFourth: CapsuleView? = null
    private var capsuleFifth: CapsuleView? = null
    private var capsuleSixth: CapsuleView? = null
    /**
     * Title then subtitle; every header animation loops over this list.
     */
    private val headerViews: MutableList<TextView?> = mutableListOf()
    /**
     * Order matches template indices: element i shows cardTemplateList[i], so the list size (six)
     * caps how many templates are bound.
     */
    private val capsuleViews: MutableList<CapsuleView?> = mutableListOf()

    /**
     * Number of templates bound by the last setRecommendConfig, from 0 to 6. Each loop that shows
     * capsules only touches indices below it.
     */
    private var currentCapsuleCount = 0
    /**
     * Counts image-load callbacks for the current config. It is atomic because those callbacks may
     * run off the main thread, which runFastShowOnce's looper check allows for.
     */
    private val imageCount = AtomicInteger(0)
    private val exposureTracker = CapsuleExposureTracker()
    /**
     * Timeout that forces capsules to show in fast-show mode. It is kept so it can be removed once
     * they show or when a new config replaces it.
     */
    private var pendingFastShowTimeout: Runnable? = null
    /**
     * True after disappear() until appearHeader, reappear or showWithoutAnimation(true). While
     * true, appearCapsuleWithoutAnimation leaves the header alpha alone.
     */
    private var isDisappeared = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.biz_layout_capsule_group, this, true)
        title = rootView.findViewById(R.id.title)
        subTitle = rootView.findViewById(R.id.sub_title)
        scrollView = rootView.findViewById(R.id.scroll_view)
        llCapsule = rootView.findViewById(R.id.ll_capsule)
        llCapsuleFirst = rootView.findViewById(R.id.ll_capsule_first)
        llCapsuleSecond = rootView.findViewById(R.id.ll_capsule_second)
        llCapsuleThird = rootView.findViewById(R.id.ll_capsule_third)
        capsuleFirst = rootView.findViewById(R.id.capsule_first)
        capsuleSecond = rootView.findViewById(R.id.capsule_second)
        capsuleThird = rootView.findViewById(R.id.capsule_third)
        capsuleFourth = rootView.findViewById(R.id.capsule_fourth)
        capsuleFifth = rootView.findViewById(R.id.capsule_fifth)
        capsuleSixth = rootView.findViewById(R.id.capsule_sixth)
        // Landscape uses the wider start margin: 54dp instead of 28dp.
        screenMargin(title, 28f, 54f)
        screenMargin(subTitle, 28f, 54f)
        // The capsule row gets 38dp of start padding in landscape and 14dp otherwise. A
        // non-Activity context is passed as null to the landscape check.
        if (DisplayUtils.checkScreenLandscapeState(context as? Activity)) {
            llCapsule?.setPadding(38.dp2px(), 0, 0, 0)
        } else {
            llCapsule?.setPadding(14.dp2px(), 0, 0, 0)
        }
        capsuleViews.addAll(listOf(capsuleFirst, capsuleSecond, capsuleThird, capsuleFourth, capsuleFifth, capsuleSixth))
        headerViews.addAll(listOf(title, subTitle))
    }

    /**
     * Makes the bound capsules opaque, then slides in the three row containers. Each row starts
     * 100ms after the previous one: with a 0 extra delay they start at 0, 100 and 200ms, from 32px
     * below.
     */
    fun appearCapsule() {
        logger.info("appearCapsule currentCapsuleCount=$currentCapsuleCount")
        scrollView?.visible()
        capsuleViews.forEachIndexed { index, view ->
            if (index < currentCapsuleCount) {
                view?.alpha = 1f
                view?.visible()
            }
        }

        val duration = ConfigHelper.getHomeCardAnimationTime().toLong()
        val initDelay = capsuleAppearExtraDelay()
        llCapsuleFirst?.apply { appearAnimation(this, duration, initDelay) }
        llCapsuleSecond?.apply { appearAnimation(this, duration, initDelay + 100) }
        llCapsuleThird?.apply { appearAnimation(this, duration, initDelay + 200) }
    }

    /**
     * Jumps straight to the final appeared state. Running animations are cancelled first so a late
     * animation cannot overwrite the alpha and translation set here.
     */
    fun appearCapsuleWithoutAnimation() {
        logger.info("appearCapsuleWithoutAnimation isDisappeared=$isDisappeared currentCapsuleCount=$currentCapsuleCount")
        scrollView?.visible()
        if (!isDisappeared) {
            headerViews.forEach { view ->
                view?.animate()?.cancel()
                view?.alpha = 1f
            }
        }
        capsuleViews.forEachIndexed { index, view ->
            if (index < currentCapsuleCount) {
                view?.animate()?.cancel()
                view?.alpha = 1f
                view?.visible()
            }
        }
        llCapsuleFirst?.animate()?.cancel()
        llCapsuleSecond?.animate()?.cancel()
        llCapsuleThird?.animate()?.cancel()
        llCapsuleFirst?.alpha = 1f
        llCapsuleSecond?.alpha = 1f
        llCapsuleThird?.alpha = 1f
        llCapsuleFirst?.translationY = 0f
        llCapsuleSecond?.translationY = 0f
        llCapsuleThird?.translationY = 0f
    }

    /**
     * Sets the greeting and subtitle, then shows the header with or without the intro slide. The
     * scroller is hidden at the end, so the capsules stay hidden until an appear call makes it
     * visible again.
     */
    fun appearHeader() {
        logger.info("appearHeader")
        isDisappeared = false
        showNickName()
        val defaultWelcomeText = ConfigHelper.getHomeRecommendDefaultWelcomeText()
        // An empty configured welcome text falls back to the string resource. setRecommendConfig
        // may later replace it with the model's non-empty welcome text.
        subTitle?.text = if (TextUtils.isEmpty(defaultWelcomeText)) {
            resources.getString(R.string.app_recommend_subtitle)
        } else {
            defaultWelcomeText
        }
        if (shouldPlayIntroAnimation()) {
            // Header intro: 700ms, 100ms delay, starting 30px below (15 doubled by
            // appearAnimation).
            headerViews.forEach { view ->
                view?.let { appearAnimation(it, 700, 100, 15f) }
            }
        } else {
            headerViews.forEach { view ->
                view?.animate()?.cancel()
                view?.translationY = 0f
                view?.alpha = 1f
                view?.visible()
            }
        }
        scrollView?.invisible()
    }

    /**
     * 胶囊出现的额外延迟，仅在首页推荐缓存开关开启时生效，最小为 0。
     */
    fun capsuleAppearExtraDelay(): Long {
        // Examples: switch off gives 0; switch on with a configured -50 gives 0; with 300 it gives
        // 300.
        return if (ConfigHelper.getHomeRecommendUseCacheSwitch()) {
            ConfigHelper.getHomeCapsuleAppearExtraDelayMs().coerceAtLeast(0).toLong()
        } else {
            0L
        }
    }

    /**
     * Only capsules with alpha not already 1 are touched. Clickability comes back only for those,
     * undoing capsuleViewsDisappear.
     */
    fun capsuleViewsAppear() {
        logger.info("capsuleViewsAppear currentCapsuleCount=$currentCapsuleCount")
        capsuleViews.forEachIndexed { index, view ->
            if (index < currentCapsuleCount && view?.alpha != 1f) {
                view?.alpha = 1f
                view?.isClickable = true
            }
        }
    }

    /**
     * Hides all six capsules, including unbound ones, and makes them unclickable;
     * capsuleViewsAppear reverses this.
     */
    fun capsuleViewsDisappear() {
        logger.info("capsuleViewsDisappear")
        capsuleViews.forEach { view ->
            view?.alpha = 0f
            view?.isClickable = false
        }
    }

    /**
     * Fades the header and every capsule except the one at clickIndex, which gets the click
     * scale-and-shift animation. An index outside 0..5 makes all capsules fade.
     */
    fun disappear(clickIndex: Int) {
        logger.info("disappear: $clickIndex")
        isDisappeared = true
        headerViews.forEach { view ->
            view?.let { disappearAnimation(it) }
        }
        capsuleViews.forEachIndexed { index, _ ->
            val view = capsuleViews[index]
            if (index == clickIndex) {
                view?.apply { clickAnimation(this) }
            } else {
                view?.apply { disappearAnimation(this) }
            }
        }
    }

    /**
     * Exposes the scroller to Java callers under the plain method name capsuleContainerView.
     */
    val capsuleContainerView: APHorizontalScrollView? @JvmName("capsuleContainerView") get() = getCapsuleContainerView()
    fun getCapsuleContainerView(): APHorizontalScrollView? {
        return scrollView
    }

    /**
     * Forwards to the tracker of the session last set by updateExposureSession and returns its
     * answer unchanged.
     */
    fun markContentExposed(contentId: String, index: Int): Boolean {
        return exposureTracker.markExposed(contentId, index)
    }

    /**
     * Reverses disappear(). With the keyboard-progress switch on, capsules get their alpha back
     * instantly. Otherwise each bound capsule fades back while dropping from 16dp above.
     */
    fun reappear() {
        logger.info("reappear currentCapsuleCount=$currentCapsuleCount")
        isDisappeared = false
        headerViews.forEach { view ->
            view?.let { reappearAnimation(it) }
        }
        scrollView?.visible()
        if (ConfigHelper.getKeyboardProgressUpdateHeightSwitch()) {
            capsuleViewsAppear()
        } else {
            capsuleViews.forEachIndexed { index, view ->
                if (index < currentCapsuleCount) {
                    view?.apply { reappearAnimation(this) }
                }
            }
        }
    }

    /**
     * Sets the view's start margin from one of two dp values depending on landscape state. The
     * layout params must be MarginLayoutParams.
     */
    fun screenMargin(mView: View?, leftMargin: Float, leftMarginExpand: Float) {
        val dimen = DisplayUtils.checkScreenLandscapeState(context as? Activity)
        val params = mView?.layoutParams as ViewGroup.MarginLayoutParams
        if (dimen) {
            params.marginStart = DisplayUtils.dpToPx(context, leftMarginExpand)
        } else {
            params.marginStart = DisplayUtils.dpToPx(context, leftMargin)
        }
        mView.layoutParams = params
    }

    /**
     * 设置胶囊区域点击监听
     */
    fun setDismissListener(listener: () -> Unit) {
        // The click handler is on the whole capsule row container, debounced, and wraps the given
        // listener.
        llCapsule?.apply {
            setOnClickListenerWithDebounce(CapsuleGroupClickListener(listener))
        }
    }

    /**
     * 设置意图
     * @param welcomeCardModel 意图数据
     * @param appearCapsuleListener 胶囊出现回调
     * @param listener 单击胶囊回调
     * @param showWithoutAnimation 无动画显示
     * @param renderFailedListener 渲染失败回调
     * @param immediateShow 立即显示，不等待快速显示延迟计时器
     */
    fun setRecommendConfig(
        welcomeCardModel: WelcomeCardModel?,
        appearCapsuleListener: () -> Unit,
        listener: (CardTemplate) -> Unit,
        showWithoutAnimation: Boolean = false,
        renderFailedListener: (() -> Unit)? = null,
        immediateShow: Boolean = false,
        exposureSessionId: Long
    ) {
        // The session is updated and the image count reset even when welcomeCardModel is null. In
        // that case nothing else changes.
        updateExposureSession(exposureSessionId)
        // 重置图片计数
        imageCount.set(0)
        welcomeCardModel?.let {
            val shouldShowWithoutAnimation = showWithoutAnimation || !shouldPlayIntroAnimation()
            // Extra templates are dropped. For example, 8 templates bind capsules 0..5, and 3
            // templates bind 0..2 and leave currentCapsuleCount at 3.
            val cardTemplateList = it.cardTemplateList.take(capsuleViews.size)
            currentCapsuleCount = cardTemplateList.size
            // Without animation, bound capsules keep their current visibility and only indices at
            // or above the template count are hidden.
            if (shouldShowWithoutAnimation) {
                // 不需要动画时，仅隐藏多余的胶囊
                capsuleViews.forEachIndexed { index, view ->
                    if (index >= cardTemplateList.size) view?.invisible()
                }
            } else {
                // The scroller is reset to the start so the staggered entry begins from the first
                // capsule.
                scrollView?.scrollTo(0, 0)
                // 初始隐藏胶囊，等待渲染成功后再显示
                capsuleViews.forEach { view ->
                    view?.invisible()
                }
            }
            val welcomeText = it.welcomeText
            if (welcomeText.isNotEmpty()) {
                logger.info("welcomeText: $welcomeText")
                subTitle?.text = welcomeText
            }
            // 清理之前的延迟任务
            pendingFastShowTimeout?.let { timeout -> UiHandler.remove(timeout) }
            pendingFastShowTimeout = null
            // 如果开关开启，且需要播放入场动画，则使用首个胶囊渲染成功后快速显示
            val fastShowEnabled = ConfigHelper.getHomeCapsuleFastShowSwitch() && !shouldShowWithoutAnimation
            val timeoutMs = ConfigHelper.getHomeCapsuleFastShowTimeoutMs()
            // A new flag is made for each config call, so each config can show its capsules once.
            val fastShowDone = AtomicBoolean(false)
            val resultSupplier: () -> Unit = fn0(CapsuleGroupResultSupplier(shouldShowWithoutAnimation, this, appearCapsuleListener, cardTemplateList))
            // 只执行一次胶囊显示，并取消尚未触发的延迟任务
            val showOnce: () -> Unit = fn0(CapsuleGroupFlagSupplier(fastShowDone, this, resultSupplier))
            // Without fast show, nothing is scheduled here and the capsules appear only from the
            // image-load path in onImageLoaded.
            if (fastShowEnabled) {
                // immediateShow reveals at once; otherwise the timeout guarantees a reveal after
                // timeoutMs even if no image loads.
                if (immediateShow) {
                    showOnce()
                } else {
                    // 设置延迟任务：如果指定时间后仍未显示胶囊，则强制显示
                    val timeoutRunnable = CapsuleGroupRunnable2(showOnce)
                    pendingFastShowTimeout = timeoutRunnable
                    UiHandler.postDelayed(timeoutRunnable, timeoutMs.toLong())
                }
            }
            // 为每个胶囊设置图片加载成功和失败的监听器
            cardTemplateList.forEachIndexed { index, cardTemplate ->
                val contentId = cardTemplate.actionData?.contentId.orEmpty()
                // Each capsule gets its own wrapper around the shared failure listener, or null
                // when none was given.
                val localRenderFailedListener = renderFailedListener?.let { failedListener -> fn0<Unit>(CapsuleGroupInvoker(failedListener)) }
                capsuleViews[index]?.setCapsuleConfig(
                    index,
                    cardTemplate,
                    fn0(CapsuleGroupDelegate(this, cardTemplateList, fastShowEnabled, showOnce, resultSupplier)),
                    fn2(CapsuleGroupFunction(cardTemplate, this, listener)),
                    localRenderFailedListener,
                    CapsuleView.ExposureContext(exposureSessionId, fn0(CapsuleGroupSupplier(this, contentId, index)))
                )
            }
        }
    }

    fun shouldPlayIntroAnimation(): Boolean {
        // With the low-end skip switch off, the intro always plays. With it on, it plays only on
        // devices not classed as mid or low end.
        if (!ConfigHelper.getHomeIntroAnimationSkipOnLowEnd()) {
            return true
        }
        return !DeviceInfoUtils.isMidOrLowEndDevice(context)
    }

    /**
     * Any exception, including an invalid configured regex, falls back to the default greeting
     * through the catch.
     */
    fun showNickName() {
        try {
            logger.info("showNickName")
            // 游客模式直接展示默认称呼
            if (AccountManagerService.isGuestMode()) {
                logger.info("showNickName guestMode, show default")
                title?.text = "Hi, 朋友"
                // In guest mode, the cached profile nickname is cleared only when the config
                // switch is on. The greeting is the default either way.
                if (ConfigHelper.getGuestClearNicknameSwitch()) {
                    AccountManagerService.getUserProfile().nickname = null
                }
                return
            }
            val nicknamePattern = ConfigHelper.getHomeRecNamePattern()
            // A nickname that fully matches the pattern gets the default greeting instead of being
            // shown. Any other non-empty nickname is shown after "Hi, ".
            val pattern = if (TextUtils.isEmpty(nicknamePattern)) {
                Regex("^灵光[a-zA-Z0-9]{6}$")
            } else {
                Regex(nicknamePattern)
            }
            val nickname = AccountManagerService.getUserProfile().nickname
            title?.text = if (!TextUtils.isEmpty(nickname)) {
                val isMatch = pattern.matches(nickname!!)
                if (!isMatch) {
                    "Hi, $nickname"
                } else {
                    "Hi, 朋友"
                }
            } else {
                "Hi, 朋友"
            }
            logger.info("showNickName: $nickname")
        } catch (e: Exception) {
            logger.info("showNickName error: ${e.message}")
            title?.text = "Hi, 朋友"
        }
    }

    /**
     * 无动画显示或隐藏界面
     */
    fun showWithoutAnimation(show: Boolean) {
        // Hiding does not set isDisappeared, so a later appearCapsuleWithoutAnimation still
        // restores header alpha.
        if (show) {
            isDisappeared = false
            scrollView?.visible()
        } else {
            scrollView?.invisible()
        }
        headerViews.forEach { view ->
            view?.animate()?.cancel()
            view?.translationY = 0f
            view?.alpha = if (show) 1f else 0f
        }
        capsuleViews.forEachIndexed { index, view ->
            view?.animate()?.cancel()
            view?.translationY = 0f
            // A capsule is shown and clickable only when showing and its index is below
            // currentCapsuleCount. For example, with 3 bound, indices 3..5 stay hidden.
            val isVisible = show && index < currentCapsuleCount
            view?.alpha = if (isVisible) 1f else 0f
            view?.isClickable = isVisible
            if (isVisible) {
                view?.visible()
            } else {
                view?.invisible()
            }
        }
    }

    fun updateExposureSession(exposureSessionId: Long) {
        exposureTracker.updateSession(exposureSessionId)
    }

    companion object {
        /**
         * Casts wrapper objects to Kotlin function types. Each wrapper must implement the matching
         * function interface or the cast fails at runtime.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A, B> fn2(f: Any) = f as (A, B) -> Unit

        @JvmStatic
        fun onDismissClick(listener: () -> Unit, view: View?) {
            listener()
        }

        @JvmStatic
        fun appearCapsuleThen(shouldShowWithoutAnimation: Boolean, view: CapsuleGroupView, appearCapsuleListener: () -> Unit, cardTemplateList: List<CardTemplate>): Any {
            if (shouldShowWithoutAnimation) {
                view.appearCapsuleWithoutAnimation()
            } else {
                view.appearCapsule()
            }
            appearCapsuleListener()
            UiHandler.post(CapsuleGroupTask(view, cardTemplateList))
            return Unit
        }

        @JvmStatic
        fun runCapsuleGroupTask(view: CapsuleGroupView, cardTemplateList: List<CardTemplate>) {
            // Only indices with a template get an arrow, so unbound capsules are skipped.
            view.capsuleViews.forEachIndexed { index, capsule ->
                if (index < cardTemplateList.size && capsule != null) {
                    capsule.appearArrow(cardTemplateList[index])
                }
            }
        }

        @JvmStatic
        fun runFastShowOnce(fastShowDone: AtomicBoolean, view: CapsuleGroupView, resultSupplier: () -> Unit): Any {
            if (fastShowDone.compareAndSet(false, true)) {
                // The timeout is removed here so it does not fire after an image-triggered reveal.
                view.pendingFastShowTimeout?.let { timeout -> UiHandler.remove(timeout) }
                view.pendingFastShowTimeout = null
                // On the main thread the reveal runs inline; otherwise it is posted to the front
                // of the UI queue to run as soon as possible.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    resultSupplier()
                } else {
                    UiHandler.postAtFrontOfQueue(CapsuleGroupRunnable(resultSupplier))
                }
            }
            return Unit
        }

        @JvmStatic
        fun runCallback(callback: () -> Unit) = callback()

        @JvmStatic
        fun runCallbackSafely(action: () -> Unit) = action()

        @JvmStatic
        fun invokeCallback(callback: () -> Unit) = callback()

        @JvmStatic
        fun runUnitCallback(callback: () -> Unit): Any {
            callback()
            return Unit
        }

        @JvmStatic
        fun onImageLoaded(view: CapsuleGroupView, cardTemplateList: List<CardTemplate>, fastShowEnabled: Boolean, showOnce: () -> Unit, resultSupplier: () -> Unit): Any {
            // Called once per capsule image load. Example with 3 templates: fast show reveals on
            // count 1; otherwise the reveal is posted when count reaches 3.
            val count = view.imageCount.incrementAndGet()
            view.logger.info("imageCount: $count, cardTemplateList size: ${cardTemplateList.size}")
            if (fastShowEnabled && count == 1) {
                showOnce()
            }
            // In fast-show mode this branch never runs, because the reveal came from count 1 or
            // the timeout.
            if (count == cardTemplateList.size && !fastShowEnabled) {
                UiHandler.postAtFrontOfQueue(CapsuleGroupRunnable3(resultSupplier))
            }
            return Unit
        }

        @JvmStatic
        fun invokeCapsuleGroupItem(cardTemplate: CardTemplate, view: CapsuleGroupView, listener: (CardTemplate) -> Unit, clickedTemplate: CardTemplate, clickIndex: Int): Any {
            // 无子项的 L2 查询胶囊只切换键盘状态
            if (clickedTemplate?.actionType == "ACTIVE_L2_QUERY" &&
                cardTemplate.actionData?.itemList?.isEmpty() == true
            ) {
                ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                    ?.onSwitchKeyBoardState(true)
            } else {
                // SCHEME actions keep the view on screen; all other actions fade it out before the
                // listener gets the template.
                if (clickedTemplate?.actionType != "SCHEME") {
                    view.disappear(clickIndex)
                    view.scrollView?.invisible()
                }
                listener(clickedTemplate)
            }
            return Unit
        }

        @JvmStatic
        fun supplyCapsuleGroup(view: CapsuleGroupView, contentId: String, index: Int): Boolean = view.markContentExposed(contentId, index)
    }
}

/**
 * Lifts the view 16dp while fading it over 500ms, then makes it invisible when the animation ends.
 */
fun disappearAnimation(view: View) {
    val animation = view.animate()
    animation.cancel()
    animation.z(0F).setDuration(500).translationY(-DisplayUtils.dpToPx(16F).toFloat()).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.invisible()
        }
    })
    animation.alpha(0F).start()
}

/**
 * Shifts the view 15px left and scales it to 1.08 over 120ms, then makes it invisible. Alpha is
 * set to 1, not faded.
 */
fun clickAnimation(view: View) {
    val animation = view.animate()
    animation.cancel()
    animation.translationX(-15F).setDuration(120).alpha(1.0F).scaleX(1.08F).scaleY(1.08F).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.invisible()
        }
    }).start()
}

fun reappearAnimation(view: View) {
    val animation = view.animate()
    animation.cancel()
    // The view starts 16dp above its final place, so each reappear slides down by the same
    // distance.
    view.translationY = -DisplayUtils.dpToPx(16F).toFloat()
    animation.translationY(0F).setInterpolator(DecelerateInterpolator()).setDuration(200).alpha(1F).setListener(null).start()
}

fun appearAnimation(view: View, duration: Long, initDelay: Long, initialTranslateY: Float = 16F) {
    val animation = view.animate()
    animation.cancel()
    // The start offset is twice initialTranslateY in raw pixels, not dp: the default 16 gives
    // 32px. Alpha animates up from whatever value the view currently has.
    view.translationY = initialTranslateY * 2
    animation.translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(duration).setStartDelay(initDelay).alpha(1f).setListener(null).start()
}

/**
 * When this is set and PatchProxy reports a call as supported, each function below returns before
 * running its own body.
 */
@JvmField
var `$redirectTarget`: ChangeQuickRedirect? = null

// Scales the view back to its normal size after the press animation.
fun restoreScale(view: View) {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(view, null, redirect, "4", View::class.java, Void.TYPE).isSupported) {
        return
    }
    view.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(100L)?.withLayer()?.start()
}

/**
 * Has the same effect as restoreScale unless the redirect handles this entry first.
 */
fun resetScale(view: View) {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(view, null, redirect, "0", View::class.java, Void.TYPE).isSupported) {
        return
    }
    restoreScale(view)
}

@JvmName("appearAnimationOfView")
fun View.appearAnimation(duration: Long = 700L, delay: Long = 0L, transY: Float = 20.0f) {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                this, duration, delay, transY,
                View::class.java, Long::class.java, Long::class.java, Float::class.java, Void.TYPE
            ), null, redirect, "1"
        ).isSupported
    ) {
        return
    }
    // Unlike the top-level appearAnimation, the offset here is in dp and alpha is forced to 0
    // first. The defaults rise 20dp over 700ms.
    translationY = DisplayUtils.dpToPx(context, transY).toFloat()
    alpha = 0.0f
    visible()
    animate()?.translationY(0.0f)
        ?.alpha(1.0f)
        ?.setInterpolator(DecelerateInterpolator())
        ?.setDuration(duration)
        ?.setStartDelay(delay)
        ?.withLayer()
        ?.start()
}

@JvmName("clickAnimationOfView")
fun View.clickAnimation() {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(this, null, redirect, "3", View::class.java, Void.TYPE).isSupported) {
        return
    }
    // Presses the view down to 0.95 over 100ms. The given end action is attached only when the
    // animator chain returned non-null.
    val withLayer = animate()?.scaleX(0.95f)?.scaleY(0.95f)?.setDuration(100L)?.withLayer()
    if (withLayer != null) {
        val endAction = CapsuleGroupRunnable4(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(endAction)
        withLayer.withEndAction(endAction)?.start()
    }
    // Queues a 300ms fade to 0 that starts after 100ms, once the press scale has run.
    animate()?.alpha(0.0f)?.setDuration(300L)?.setStartDelay(100L)?.withLayer()?.start()
}

@JvmName("disappearAnimationOfView")
fun View.disappearAnimation() {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(this, null, redirect, "5", View::class.java, Void.TYPE).isSupported) {
        return
    }
    // Fades to 0 over 300ms after a 100ms delay. Unlike the top-level version, it neither moves
    // the view nor makes it invisible.
    animate()?.alpha(0.0f)?.setDuration(300L)?.setStartDelay(100L)?.withLayer()?.start()
}

@JvmName("reappearAnimationOfView")
fun View.reappearAnimation() {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(this, null, redirect, "6", View::class.java, Void.TYPE).isSupported) {
        return
    }
    // Only restores alpha over 200ms; translation and visibility are left as they are.
    animate()?.alpha(1.0f)?.setDuration(200L)?.withLayer()?.start()
}
