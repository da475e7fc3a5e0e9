/*
 * Shows a dismissible overlay grid of creative play items, resolved from a CardTemplate, above the
 * main chat; it reuses the main session's input panel instead of opening a modal. show() fills the
 * grid, swaps the input hint and marks the session active, and tearDownOverlaySession() undoes
 * those steps. syncOverlayContainerVisibility() sets the parent container's visibility from
 * overlaySessionActive and mainHostTabSelected together. A tapped item prefills the input, starts
 * an image-picking flow, or builds a message and posts it to the Messenger. Companion statics
 * carry the template, a restore flag and the saved hint across a theme-switch recreate, and
 * onViewCreated shows the overlay again from them.
 */
package com.pelrilia.leopard.chat.newsession

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.IMultiImageComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.newsession.callbacks.CardTemplateRunnable
import com.pelrilia.leopard.newsession.callbacks.ComponentAltClickListener
import com.pelrilia.leopard.newsession.callbacks.ComponentClickListener
import com.pelrilia.leopard.newsession.callbacks.ComponentMessageRunnable
import com.pelrilia.leopard.newsession.callbacks.ComponentSupplier
import com.pelrilia.leopard.newsession.callbacks.KeyboardItemFunction
import com.pelrilia.leopard.newsession.callbacks.NewSessionFunction0
import com.pelrilia.leopard.newsession.callbacks.SessionFunction
import com.pelrilia.leopard.newsession.callbacks.SessionRunnable
import com.pelrilia.leopard.newsession.callbacks.TwoViewRunnable
import com.pelrilia.leopard.newsession.callbacks.ViewPostRunnable
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UiHandler

import kotlin.reflect.KClass

/**
 * 新会话创意模板：免模态 overlay，复用主会话 Input 区。
 * 主题切换重建时通过 [pendingRestore] + [pendingCardTemplate] 恢复。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class NewSessionCreativeModeComponent : UIComponent(), NewSessionCreativeModeControl, OnBackPressedExtension {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("NewSessionCreativeModeComponent")
    private var tvTitle: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var ivBack: ImageView? = null

    /**
     * Items bound to the grid; replaced on every show() that resolves a non-empty list.
     */
    private var playItems: List<KeyboardItem> = emptyList()
    /**
     * Input hint shown before the overlay replaced it; teardown puts it back and then nulls it,
     * and onDestroy copies it to pendingSavedHint across a recreate.
     */
    private var savedHint: String? = null
    /**
     * Starts true; when false the container stays hidden even while the session is active, so
     * switching back to the tab shows it again without another show().
     */
    private var mainHostTabSelected = true
    /**
     * Content id of the last shown template, or empty when it had none; sent as l1_guide_id with
     * each item click.
     */
    private var l1GuideId: String = ""
    /**
     * Set by show() and cleared by teardown; onViewCreated also forces it false so a fresh view
     * starts hidden. Visibility, back handling and onDestroy's restore decision all read it.
     */
    private var overlaySessionActive = false
    /**
     * Guards the single addItemDecoration call, because repeated show() calls reuse the same
     * RecyclerView and a second decoration would add its spacing again.
     */
    private var overlayDecorated = false
    /** Theme switch in progress — prevent dismissForMainSessionStateChange clearing active Overlay. */
    private var restoringFromThemeSwitch = false

    /**
     * Whatever the supplier returns on first access, null included, is cached by lazy for this
     * component's lifetime.
     */
    @Suppress("UNCHECKED_CAST")
    private val inputPanel: InputPanelControl? by lazy(NewSessionFunction0() as () -> InputPanelControl?)

    override fun layoutResource(): Int = R.layout.biz_cmp_new_session_creative

    override fun defineServices(): Array<out KClass<out ComponentService>>? = arrayOf(NewSessionCreativeModeControl::class)

    /**
     * The overlay is shown and hidden by toggling the parent of this component's view, not the
     * view itself; null before the view is attached.
     */
    private fun overlayContainer(): View? = this.view?.parent as? View

    /**
     * Returns early when the view is already fully in, so repeated syncs don't restart the slide.
     * Alpha is zeroed first, so the view is not seen at its resting position while the start is
     * deferred.
     */
    fun animateOverlayIn(container: View, inner: View) {
        if (container.visibility == View.VISIBLE && inner.alpha == 1f && inner.translationY == 0f) return
        inner.animate().cancel()
        container.visibility = View.VISIBLE
        inner.alpha = 0f
        // With a zero height the start offset would be 0 and nothing would slide.
        if (inner.height <= 0) {
            // 尚未完成布局，等高度可用后再做入场动画
            inner.post(ViewPostRunnable(inner))
        } else {
            // Starts one view-height below its resting place; e.g. a 600 px tall view moves from
            // 600 to 0 while fading from 0 to 1 over 300 ms.
            inner.translationY = inner.height.toFloat()
            inner.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    /**
     * A container that is already GONE is left alone. Otherwise any running entry animation is
     * cancelled and the view slides down by its height while fading out. The container is hidden
     * only in the end action, so it stays VISIBLE for the 300 ms.
     */
    fun animateOverlayOut(container: View, inner: View) {
        if (container.visibility == View.GONE) return
        inner.animate().cancel()
        inner.animate()
            .translationY(inner.height.toFloat())
            .alpha(0f)
            .setDuration(300L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction(TwoViewRunnable(container, inner))
            .start()
    }

    override fun isOverlaySessionActive(): Boolean = overlaySessionActive

    /** overlay 正在展示（会话激活 + 主 Tab 可见 + 容器显示）。 */
    override fun isOverlayShowing(): Boolean {
        // An active session on an unselected tab reports false, so back presses then pass through
        // to the host.
        if (!overlaySessionActive || !mainHostTabSelected) {
            return false
        }
        return overlayContainer()?.visibility == View.VISIBLE
    }

    /**
     * Leaving the tab releases preview playback and hides the container without animation.
     * overlaySessionActive is left as it is, so the overlay shows again in place on return.
     */
    override fun notifyMainHostTabSelected(mainTabSelected: Boolean) {
        mainHostTabSelected = mainTabSelected
        if (!mainTabSelected) {
            stopPreviewPlaybackIfNeeded()
        }
        syncOverlayContainerVisibility()
    }

    override fun dismiss() {
        tearDownOverlaySession(restoreHomeHelloCapsule = true, withAnimation = true)
    }

    /**
     * Dismisses with no animation and no hello-capsule restore. While a theme-switch restore is
     * running it returns at once, so a main-session event fired during recreation can't end the
     * overlay being rebuilt.
     */
    override fun dismissForMainSessionStateChange() {
        if (restoringFromThemeSwitch) {
            logger.info("dismissForMainSessionStateChange ignored during theme restore")
            return
        }
        tearDownOverlaySession(restoreHomeHelloCapsule = false, withAnimation = false)
    }

    /**
     * Consumes back only when the overlay is actually visible; with the tab unselected or the
     * container gone it returns false.
     */
    override fun onBackPressed(): Boolean {
        if (!isOverlayShowing()) {
            return false
        }
        dismiss()
        return true
    }

    /**
     * Does nothing when there is no RecyclerView or its adapter is not a
     * NewSessionCreativeModeAdapter, e.g. before the first show().
     */
    private fun stopPreviewPlaybackIfNeeded() {
        (recyclerView?.adapter as? NewSessionCreativeModeAdapter)?.releasePreviewPlayback()
    }

    /**
     * The container is visible only when the session is active and the main tab is selected. The
     * non-animated paths cancel any running animation and reset translation and alpha, so a
     * half-finished slide can't leave the view offset or transparent. Background video animation
     * is stopped only on the showing path.
     */
    @Suppress("SameParameterValue")
    private fun syncOverlayContainerVisibility(withAnimation: Boolean = false) {
        // Returns without effect when the view is not created or has no View parent yet.
        val container = overlayContainer() ?: return
        val inner = this.view ?: return
        if (!overlaySessionActive || !mainHostTabSelected) {
            if (withAnimation) {
                animateOverlayOut(container, inner)
            } else {
                inner.animate().cancel()
                container.visibility = View.GONE
            }
            return
        }
        if (withAnimation) {
            animateOverlayIn(container, inner)
        } else {
            inner.animate().cancel()
            inner.translationY = 0f
            inner.alpha = 1f
            container.visibility = View.VISIBLE
        }
        componentContext.findService(ChatBackgroundControl::class)?.stopVideoAnimation()
    }

    /**
     * With the input-thumb config on, clears any image left in the upload panel before a new item
     * starts, then lets the panel decide whether to show itself again.
     */
    private fun clearPreviousThumbSelectionIfNeeded() {
        if (ConfigHelper.isInputImageThumbEnabled()) {
            inputPanel?.clearUploadPanel()
            inputPanel?.showImageUploadPanelIfNeeded()
        }
    }

    /**
     * Guest users are sent to a half-screen login and nothing else happens: no tracking, no input
     * change. Every other path logs the click, writes recommendId into the perf-monitor params and
     * branches on itemActionType; an unknown action type does nothing past that tracking.
     */
    fun onPlayItemClick(item: KeyboardItem) {
        if (AccountManagerService.isGuestMode()) {
            logger.info("onPlayItemClick blocked, guest mode, open login")
            AccountManagerService.openHalfScreenLogin(CREATIVE_PLAY_GUEST_TRIGGER, null)
            return
        }
        clearPreviousThumbSelectionIfNeeded()
        val spmParams = hashMapOf(
            "l1_guide_id" to l1GuideId,
            "guide_id" to item.itemId,
            "config_type" to item.configType
        )
        LPSpmUtil.click("a5053.b126268.c430047.d662033", spmParams)
        val bizParams = JSONObject()
        bizParams.put("recommendId", item.itemId)
        // The helper's map is mutated in place; the bizParams entry is not removed here.
        val utMonitorParams: MutableMap<String, String> = PerfMonitorParamsHelper.getInstance().utMonitorParams
        utMonitorParams["bizParams"] = bizParams.toJSONString()
        val query = item.query
        when (item.itemActionType) {
            "FILLED_INPUT" -> {
                // The keyboard is opened so the user can edit the prefilled query and send it
                // themselves.
                inputPanel?.setInputPanelEdittextText(query)
                inputPanel?.onSwitchKeyBoardState(true)
                // 进入此分支时只登记 pending 的 modelParam 与 inputType，不直接发送
                NewSessionCreativeOverlayHelper.setPendingModelParam(item.modelParam)
                NewSessionCreativeOverlayHelper.setPendingInputType("sysRecommend")
            }
            "USER_AIGC_QUERY" -> {
                // The query, modelParam, tracking params and input type are handed to the helper
                // before the picker opens.
                NewSessionCreativeOverlayHelper.beginNewSessionAigcImageFlow(
                    query,
                    item.modelParam,
                    spmParams,
                    "sysRecommend"
                )
                val multiImage = ServiceLoader.findService(IMultiImageComponent::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                // Picker mode is 1 for configType image2audio and -1 otherwise; a non-blank toast
                // is trimmed and passed as the album's top hint.
                if (multiImage != null) {
                    val params = HashMap<String, String>()
                    if (!TextUtils.isEmpty(item.toast)) {
                        params["leopard_album_top_hint_text"] = item.toast.trim()
                    }
                    params["inputType"] = "sysRecommend"
                    if (ConfigHelper.isInputImageThumbEnabled()) {
                        params["input_panel_upload_mode"] = "true"
                    }
                    multiImage.onSelectPictureWithParam(
                        if (item.configType == "image2audio") 1 else -1,
                        params
                    )
                } else {
                    // Without the picker, the pending prompt is dropped and the query falls back
                    // to plain input text, so the image flow is not left half-started.
                    logger.error("IMultiImageComponent missing for new session creative image flow", IllegalStateException("no IMultiImageComponent"))
                    NewSessionCreativeOverlayHelper.clearPendingPromptAfterImage()
                    inputPanel?.setInputPanelEdittextText(query)
                }
            }
            "SEND_QUERY" -> {
                // The input is emptied after the direct send so no earlier text remains in it.
                sendQueryMessageDirectly(item)
                inputPanel?.setInputPanelEdittextText("")
            }
            else -> {}
        }
    }

    /**
     * SEND_QUERY：直接构造 [Message][com.pelrilia.leopard.chat.conversation.message.Message] 交给主会话发送，不经过输入区；
     * 发送前通过 [NewSessionCreativeOverlayHelper.applyKeyboardItemModelParamToCreativeOptions] 写入 modelParam。
     */
    private fun sendQueryMessageDirectly(item: KeyboardItem) {
        // A query that is blank after trimming sends nothing and leaves the overlay open.
        val text = item.query.trim()
        if (TextUtils.isEmpty(text)) {
            logger.info("SEND_QUERY skip, empty query")
            return
        }
        // 直发路径：清掉图片流程残留的 pending prompt
        NewSessionCreativeOverlayHelper.clearPendingPromptAfterImage()
        // The overlay closes without animation before the message is built.
        dismissForMainSessionStateChange()
        val message = MessageFactory.createMessage()
        // Stamped with server time, not device time.
        message.createTime = ServerTimeUtils.getCurrentServerTime()
        message.contents.add(TextContent().apply { this.text = text })
        // 将 KeyboardItem.modelParam 写入消息
        NewSessionCreativeOverlayHelper.applyKeyboardItemModelParamToCreativeOptions(
            message,
            item.modelParam
        )
        // Delivery runs 64 ms later on the UI handler, after the teardown above has already run.
        UiHandler.postDelayed(ComponentMessageRunnable(this, message), 64L)
    }

    /**
     * An empty item list aborts before any state changes, so a current overlay stays as it was.
     * The template is also stored in the static pendingCardTemplate, which onDestroy's restore
     * relies on.
     */
    override fun show(cardTemplate: CardTemplate) {
        val items = NewSessionCreativeDataResolver.resolveKeyboardItems(cardTemplate)
        if (items.isEmpty()) {
            logger.info("show skip, play items empty (actionData.itemList)")
            return
        }
        playItems = items
        pendingCardTemplate = cardTemplate
        // A missing contentId becomes an empty string for both the exposure and later click
        // events.
        val contentId = cardTemplate.actionData?.contentId ?: ""
        l1GuideId = contentId
        LPSpmUtil.expose("a5053.b170653.c467111", hashMapOf("l1_guide_id" to contentId))
        for (item in items) {
            LPSpmUtil.expose(
                "a5053.b126268.c430047.d662033",
                hashMapOf(
                    "l1_guide_id" to l1GuideId,
                    "guide_id" to item.itemId,
                    "config_type" to item.configType
                )
            )
        }
        tvTitle?.text = NewSessionCreativeDataResolver.resolveSectionTitle(cardTemplate)
        // Without a RecyclerView, the title and exposure tracking are still done, but the overlay
        // is never marked active.
        val rv = recyclerView ?: return
        if (!overlayDecorated) {
            rv.addItemDecoration(
                NewSessionCreativeModeAdapter.gridSpacingDecoration(GRID_SPAN_COUNT, GRID_SPACING_PX)
            )
            overlayDecorated = true
        }
        // A new adapter is created on each show, replacing the previous one and its items.
        @Suppress("UNCHECKED_CAST")
        rv.adapter = NewSessionCreativeModeAdapter(playItems, KeyboardItemFunction(this) as (KeyboardItem) -> Unit)
        // Must be set before the sync so the container counts as active and slides in.
        overlaySessionActive = true
        syncOverlayContainerVisibility(true)
        val overlayHint = view?.context?.getString(R.string.input_hint_creative_overlay)
        val currentHint = inputPanel?.getInputPanelEdittextHint()
        // Only a hint that differs from the overlay hint is saved, so a second show(), or one
        // after a restore, doesn't replace the original hint with the overlay's own.
        if (currentHint != overlayHint) {
            savedHint = currentHint
        }
        overlayHint?.let { hintText ->
            inputPanel?.setInputPanelEdittextHint(hintText)
        }
        // Registers a callback with the helper for input sends; teardown calls detach() on the
        // helper.
        @Suppress("UNCHECKED_CAST")
        NewSessionCreativeOverlayHelper.attachDismissOnInputSend(SessionFunction(this) as () -> Unit)
    }

    /**
     * Returns at once when no session is active, so a second dismissal does nothing. The flag is
     * cleared before the sync so the container is hidden, and the saved hint is restored once and
     * then forgotten.
     */
    @Suppress("SameParameterValue")
    private fun tearDownOverlaySession(restoreHomeHelloCapsule: Boolean, withAnimation: Boolean) {
        if (!overlaySessionActive) {
            return
        }
        stopPreviewPlaybackIfNeeded()
        inputPanel?.onSwitchKeyBoardState(false)
        overlaySessionActive = false
        syncOverlayContainerVisibility(withAnimation)
        savedHint?.let { inputPanel?.setInputPanelEdittextHint(it) }
        savedHint = null
        NewSessionCreativeOverlayHelper.detach()
        // A restore flagged by onDestroy keeps its template; otherwise the template stored by
        // show() is dropped.
        if (!pendingRestore) {
            clearPendingRestore()
        }
        val chatBg = componentContext.findService(ChatBackgroundControl::class)
        // Only user dismissal restores the home hello view; main-session changes leave the
        // background as it is.
        if (restoreHomeHelloCapsule) {
            chatBg?.startAnimation(false)
            chatBg?.showHomeHelloViewWithoutAnimation(true)
        }
    }

    override fun onCreateView(parent: View): View {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onCreateView_start component=NewSessionCreativeModeComponent")
        return super.onCreateView(parent)
    }

    override fun onDestroy() {
        /** Preserve state for theme-switch recreation when Overlay is active. */
        if (overlaySessionActive) {
            // The companion statics outlive this instance, and the recreated component reads the
            // template and hint from them; show() already stored the template.
            pendingRestore = true
            pendingSavedHint = savedHint
            stopPreviewPlaybackIfNeeded()
            logger.info("onDestroy with overlay active, marked pendingRestore")
        } else {
            // A destroy with no active overlay wipes any restore data, so a later view doesn't
            // reopen an old overlay.
            clearPendingRestore()
        }
        super.onDestroy()
    }

    /**
     * Playback is released on every stop, whether or not the overlay is showing.
     */
    override fun onStop() {
        super.onStop()
        stopPreviewPlaybackIfNeeded()
    }

    override fun onViewCreated(view: View) {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onViewCreated_start component=NewSessionCreativeModeComponent")
        super.onViewCreated(view)
        tvTitle = view.findViewById(R.id.tv_new_session_creative_title)
        recyclerView = view.findViewById(R.id.rv_new_session_creative)
        ivBack = view.findViewById(R.id.iv_new_session_creative_close)
        // The close icon and a tap on the root view both dismiss with animation, with clicks
        // debounced.
        ivBack?.setOnClickListenerWithDebounce(ComponentClickListener(this))
        view.setOnClickListenerWithDebounce(ComponentAltClickListener(this))
        // Detects taps that land between or outside grid cells: on ACTION_UP, movement under the
        // touch slop with no child under the finger dismisses. It always returns false, so
        // scrolling and cell clicks are never intercepted.
        recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            private val touchSlop = ViewConfiguration.get(recyclerView!!.context).scaledTouchSlop
            private var downX = 0f
            private var downY = 0f

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x
                        downY = e.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val dx = e.x - downX
                        val dy = e.y - downY
                        // Compares squared distances; e.g. with a slop of 8 px, a move of (5, 5)
                        // gives 50 < 64 and counts as a tap, while (6, 6) gives 72 and counts as a
                        // drag.
                        if (dx * dx + dy * dy < touchSlop * touchSlop) {
                            val child = rv.findChildViewUnder(e.x, e.y)
                            if (child == null) {
                                dismiss()
                            }
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // No-op; required by interface
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // No-op; required by interface
            }
        })
        // The close icon is picked once at view creation from the current UI mode.
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            ivBack?.setImageResource(R.drawable.icon_close5)
        } else {
            ivBack?.setImageResource(R.drawable.icon_close3)
        }
        recyclerView?.let { rv ->
            NewSessionCreativeModeAdapter.bindGrid(rv, GRID_SPAN_COUNT)
            rv.setHasFixedSize(true)
            // A new view always starts hidden, even if the restore below shows it again.
            overlaySessionActive = false
            syncOverlayContainerVisibility()
            // clearPendingRestore below nulls pendingCardTemplate, so the template is copied into
            // a local first.
            val saved = pendingCardTemplate
            if (pendingRestore && saved != null) {
                logger.info("restoring creative overlay after theme switch")
                savedHint = pendingSavedHint
                clearPendingRestore()
                // Stays set until clearThemeRestoreFlag runs, blocking
                // dismissForMainSessionStateChange meanwhile; the show is posted to the view, not
                // called directly.
                restoringFromThemeSwitch = true
                this.view?.post(CardTemplateRunnable(this, saved))
            }
        }
    }

    companion object {
        /**
         * Column count shared by bindGrid and the spacing decoration.
         */
        private const val GRID_SPAN_COUNT = 2

        /** 点播放入口后弹登录半屏时的 trigger */
        private const val CREATIVE_PLAY_GUEST_TRIGGER = "fromCreativePlay"

        /** Saved card template for theme-switch restoration. */
        @JvmStatic
        var pendingCardTemplate: CardTemplate? = null
            /**
             * Static, so it outlives the component instance across destroy and recreate; only the
             * companion can write it.
             */
            private set

        /** Whether Overlay should be restored after recreate. */
        @JvmStatic
        var pendingRestore = false
            /**
             * Set only by onDestroy when an overlay is active, and cleared by clearPendingRestore.
             */
            private set

        /** Main input hint kept across theme-switch recreation. */
        private var pendingSavedHint: String? = null

        /**
         * Computed on first use and then cached for all instances.
         */
        @Suppress("UNCHECKED_CAST")
        private val GRID_SPACING_PX: Int by lazy(ComponentSupplier() as () -> Int)

        // The bodies of this component's posted, click and lazy pieces (newsession/callbacks call them).
        @JvmStatic
        fun computeGridSpacingPx(): Int = dp2px(8)

        /**
         * Looks up the main-chat scene's input panel through the global ServiceLoader, not through
         * this component's context.
         */
        @JvmStatic
        fun findInputPanelService(): InputPanelControl? =
            ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)

        /**
         * Reads height at call time, so it slides only once layout has measured the view. It
         * animates alpha to 1 from whatever value the caller left.
         */
        @JvmStatic
        fun animateViewIn(inner: View) {
            inner.translationY = inner.height.toFloat()
            inner.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }

        /** The container is hidden only after the slide-out ends; translationY is reset so the next non-animated show starts in place. */
        @JvmStatic
        fun hideOverlayView(container: View, inner: View) {
            container.visibility = View.GONE
            inner.translationY = 0f
        }

        /**
         * Sends through the component's own context: the message, the input state switch to
         * UserSendMessage, the scroll to bottom and the background click update. Each step is
         * skipped if its service is missing.
         */
        @JvmStatic
        fun deliverQueryMessage(component: NewSessionCreativeModeComponent, message: Message) {
            val context = component.componentContext
            context.findService(Messenger::class)?.sendMessage(message)
            context.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserSendMessage)
            context.findService(Messenger::class)?.onScroolToBottom(true)
            context.findService(ChatBackgroundControl::class)?.updateUserClick(true)
        }

        /**
         * Returns Unit typed as Any for the callback wrapper.
         */
        @JvmStatic
        fun dispatchPlayItemClick(component: NewSessionCreativeModeComponent, item: KeyboardItem): Any {
            component.onPlayItemClick(item)
            return Unit
        }

        /** The callback can fire after the session has already ended; the check avoids a second teardown. */
        @JvmStatic
        fun dismissIfOverlayActive(component: NewSessionCreativeModeComponent): Any {
            if (component.overlaySessionActive) component.dismissForMainSessionStateChange()
            return Unit
        }

        /**
         * Animated dismissal that also restores the home hello view.
         */
        @JvmStatic
        fun dismissOnViewClick(component: NewSessionCreativeModeComponent, v: View) = component.dismiss()

        @JvmStatic
        fun dismissOnRootClick(component: NewSessionCreativeModeComponent, v: View) = component.dismiss()

        /**
         * Shows the template, then posts a SessionRunnable 500 ms later from the component's view;
         * nothing is posted if the view is gone.
         */
        @JvmStatic
        fun showCardTemplate(component: NewSessionCreativeModeComponent, cardTemplate: CardTemplate) {
            component.show(cardTemplate)
            component.view?.postDelayed(SessionRunnable(component), 500L)
        }

        /**
         * Ends the theme-restore window, so dismissForMainSessionStateChange works again.
         */
        @JvmStatic
        fun clearThemeRestoreFlag(component: NewSessionCreativeModeComponent) {
            component.restoringFromThemeSwitch = false
        }

        /**
         * Resets all three restore statics together; a caller that needs the template must copy it
         * first.
         */
        fun clearPendingRestore() {
            pendingCardTemplate = null
            pendingRestore = false
            pendingSavedHint = null
        }
    }
}
