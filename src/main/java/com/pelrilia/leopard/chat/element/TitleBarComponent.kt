/*
 * Hosts the chat screen's title bar: it builds a TitleBarView inside the layout's frame and
 * registers itself as the TitleController service that other components look up. Most controller
 * calls pass straight through to that view, so the view must exist first. It is created in
 * onViewCreated, and the members that dereference it with !! throw before then. Taps on the left
 * menu and the flash-app entry first go through a login check. When no login is needed they post a
 * TitleBarClick event and then open the drawer or navigate. Login and logout broadcasts refresh
 * the avatar, QR results return through onActivityResult, and favorite changes animate the entry
 * icon only while the isResumed flag set in onResume and cleared in onPause is true.
 */
package com.pelrilia.leopard.chat.element

import com.pelrilia.leopard.callbacks7.*

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.api.utils.QRCodeUtil
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavUIEvent
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.DeveloperService
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.InputPanelState
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.CreateAppMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeControl
import com.pelrilia.leopard.chat.popwindow.DynamicPopupHelper
import com.pelrilia.leopard.chat.report.InteractionEventReporter
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performHapticFeedbackCompat
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.extension.performHapticFeedbackCompat
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.route
import com.pelrilia.leopard.livecall.LiveCallComponentFactory
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.view.TitleBarView

import java.util.HashMap

import kotlin.reflect.KClass
import com.pelrilia.leopard.chat.lui.api.section

/**
 * Acts as a UI component, a service provider, a touch-gesture listener, an activity-result
 * receiver and a favorite-status listener; each role is reached through a different entry point
 * below.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TitleBarComponent: UIComponent(), TitleController, GestureDetector.OnGestureListener, OnActivityResultExtension, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener {
    /**
     * Frame taken from the layout by id; it holds the TitleBarView, and its top padding is what
     * keeps the bar below the status bar.
     */
    private var titleBarRootView: FrameLayout? = null
    /**
     * Null until initTitleBarView runs; calls that use !! on it throw an exception if they arrive
     * earlier.
     */
    private var titleBarView: TitleBarView? = null
    /**
     * Written by isFirstChat(Boolean) and set back to true at the end of restartChatConversation.
     */
    private var isFirstChat = true
    /**
     * The !! makes construction fail with an exception if no global Logger service is registered.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("TitleBarBlock")
    private var inputPanelControl: InputPanelControl? = null
    /**
     * Assigned in onViewCreated; touch handling that reaches the detector before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gestureDetector: GestureDetector
    /**
     * Tap-counting state for onSingleTapConfirmed: interval in milliseconds between taps and the
     * count at which the counter wraps to zero.
     */
    private var clickCount = 0
    private var lastClickTime: Long = 0
    private val clickInterval: Long = 500
    private val maxClicks = 3
    /**
     * True between onResume and onPause; onFlashAppFavoriteStatusChange reads it.
     */
    private var isResumed = false
    private var isEnable = false
    private var popupHelper: DynamicPopupHelper? = null

    /**
     * Publishing TitleController lets other components reach this instance through
     * componentContext.findService(TitleController::class).
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(TitleController::class)
    }

    /**
     * Both config flags default to true, so the icon animates unless one of them is explicitly
     * false; for example, entry on and save off only logs and skips the animation.
     */
    override fun animateAppWallEntryIcon() {
        val config = ServiceLoader.findGlobalService(
            ConfigService::class
        )!!.getConfigBoolean(
            ConfigConst.LP_FLASHAPP_ENTRY, true
        )
        logger.info("animateAppWallEntryIcon config:$config")
        if (config) {
            val enable = ServiceLoader.findGlobalService(
                ConfigService::class
            )!!.getConfigBoolean(
                ConfigConst.LP_FLASHAPP_SAVE, true
            )
            logger.info("animateAppWallEntryIcon enabled:$enable")
            if (enable) {
                titleBarView?.animateAppWallEntryIcon()
            }
        }
    }

    /**
     * Hides the entry only when the view reports one exists; otherwise, including before the view
     * is built, it only logs a warning.
     */
    override fun changeFlashSquareEnter() {
        logger.info("changeFlashSquareEnter")

        if (titleBarView?.existAppWallEntry() == true) {
            hideAppWallEntryIcon()
        } else {
            logger.warn("changeFlashSquareEnter not existAppWallEntry")
        }
    }

    override fun clearDynamicRightViews() {
        titleBarView?.clearDynamicRightViews()
    }

    /**
     * Also hides the app-wall entry icon; onAccountLoginOut relies on this to reset both on
     * logout.
     */
    override fun clearLiveCallSubtitleStatus() {
        titleBarView?.clearLiveCallSubtitleStatus()
        titleBarView?.hideAppWallEntryIcon()
    }

    /**
     * Not null-safe: throws if called before onViewCreated.
     */
    override fun getRightViewGroup(): ViewGroup {
        return titleBarView!!.getRightViewGroup()
    }

    /**
     * Reports 0 both before the view exists and before it has been laid out.
     */
    override fun getTitleBarHeight(): Int {
        return titleBarView?.height ?: 0
    }

    override fun getTitleBarView(): TitleBarView? {
        return titleBarView
    }

    /**
     * Unlike the neighbouring setters, this throws when the view is null; changeFlashSquareEnter
     * only calls it after confirming the view exists.
     */
    override fun hideAppWallEntryIcon() {
        titleBarView!!.hideAppWallEntryIcon()
    }

    override fun hideTitleBar() {
        logger.info("hideTitleBar")
        titleBarView?.visibility = View.GONE
    }

    override fun initLiveCallSubtitleIcon(isSubtitleOn: Boolean) {
        titleBarView?.initLiveCallSubtitleIcon(isSubtitleOn)
    }

    /**
     * Requires the lifecycle owner to be a Fragment attached to an activity; otherwise the cast or
     * activity!! throws. The scan result comes back through onActivityResult.
     */
    private fun startQRCode() {
        val fragment = componentContext.lifecycleOwner as Fragment
        QRCodeUtil.startScan(fragment.activity!!)
    }

    override fun setAvatarVisible(visible: Boolean) {
        titleBarView?.setAvatarVisible(visible)
    }

    override fun setLeftMenuIcon(iconRes: Int) {
        titleBarView?.configLeft(iconRes, null, "")
    }

    override fun setLeftMenuImageTint(imageTintList: ColorStateList?) {
        titleBarView?.setLeftMenuImageTint(imageTintList)
    }

    override fun setLeftMenuVisible(visible: Boolean) {
        titleBarView?.setLeftMenuVisible(visible)
    }

    override fun setLeftRedDotVisible(visible: Boolean) {
        titleBarView?.setLeftRedDotVisible(visible)
    }

    override fun setLeftRedDotColor(color: Int) {
        titleBarView?.setLeftRedDotColor(color)
    }

    override fun setLiveCallSubtitleClickListener() {
        titleBarView?.liveCallSubtitleView?.setOnClickListenerWithDebounce(TitleBarClickListener())
    }

    override fun setLiveCallTitleMode(enabled: Boolean) {
        titleBarView?.setLiveCallTitleMode(enabled)
    }

    override fun setTitleBarBackgroundColor(color: Int?) {
        titleBarView?.setBackgroundColor(color)
    }

    /**
     * Immersive mode removes the root padding so the bar sits under the status bar, and the view
     * receives the status height itself; non-immersive mode restores the same top padding that
     * initTitleBarView applies. With no view yet, the method returns without doing anything.
     */
    override fun setTitleBarImmersive(immersive: Boolean) {
        val context = view?.context?: return
        val statusHeight = DisplayUtils.getStatusBarHeight(context)
        if (immersive) {
            titleBarRootView?.setPadding(0, 0, 0, 0)
            titleBarView?.let {
                it.setImmersiveMode(true, statusHeight)
            }
        } else {
            // 关闭沉浸式：标题栏下移避开状态栏
            titleBarRootView?.setPadding(0, statusHeight, 0, 0)
            titleBarView?.setImmersiveMode(false, statusHeight)
        }
    }

    override fun showAppWallEntryIcon() {
        titleBarView?.addFlashAppEntryIcon()
    }

    override fun showTitleBar() {
        logger.info("showTitleBar")
        if (titleBarView != null) {
            titleBarView?.visibility = View.VISIBLE
        }
    }

    override fun switchLiveCallSubtitleOnOff(
        isSubtitleOn: Boolean,
        changeSubtitleOnFromClick: Boolean
    ) {
        titleBarView?.switchLiveCallSubtitleOnOff(
            isSubtitleOn, changeSubtitleOnFromClick
        )
    }

    override fun updateAvatar(bitmap: Bitmap) {
        titleBarView?.updateAvatar(bitmap)
    }

    /**
     * Returns false while the view is absent, which matches a state where no animation has
     * finished.
     */
    override fun isAnimateAppWallEntryIconFinish(): Boolean {
        return titleBarView?.getAppWallEntrySaveMarsPlayFinish() ?: false
    }

    override fun isFirstChat(isFirst: Boolean) {
        this.isFirstChat = isFirst
    }

    /**
     * Throws if the view has not been created, unlike hideTitleBar and showTitleBar, which then do
     * nothing.
     */
    override fun isTitleBarVisible(): Boolean {
        return titleBarView!!.visibility == View.VISIBLE
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_titlebar_new
    }

    override fun lensOpenChangeTabName(tabName: String) {
        titleBarView?.lensOpenChangeTabName(tabName)
    }

    override fun lensOpenChangeTitleColor(open: Boolean) {
        titleBarView?.lensOpenChangeTitleColor(open)
    }

    /**
     * A null result from QRCodeUtil ends handling after a log line; any other result gives a
     * haptic thud on the root view and is passed to DeveloperService. The view!! requires the
     * component view to still exist.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = QRCodeUtil.handleResult(requestCode, resultCode, data)
        if (result == null) {
            logger.info("onActivityResult result is null")
            return
        }
        performHapticFeedbackCompat(view!!, UIFeedback.THUD)
        DeveloperService.process(componentContext.context!!, result)
    }

    override fun onCreateView(parent: View): View {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onCreateView_start component=TitleBarComponent")
        return super.onCreateView(parent)
    }

    /**
     * Unregisters the listener added in onViewCreated so the helper stops calling into a destroyed
     * component.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppWallFavoriteHelper.removeListener(this)
    }

    /**
     * Animates only when an app was favorited while resumed; unfavoriting or a change while paused
     * is logged and ignored, and animateAppWallEntryIcon still checks its two config flags.
     */
    override fun onFlashAppFavoriteStatusChange(instanceId: String, isFavorite: Boolean) {
        logger.info("onFlashAppFavoriteStatusChange instanceId:$instanceId isFavorite:$isFavorite")
        if (isResumed) {
            if (isFavorite) {
                animateAppWallEntryIcon()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Runs the callbacks7 runnable through post, so it executes on a later pass of the view's
     * message queue. Errors from that block are logged and swallowed, but the refresh after the
     * try is outside it and throws if the view is missing. isResumed becomes true only after both
     * steps.
     */
    override fun onResume() {
        super.onResume()
        try {
            logger.info("onResume")
            titleBarView?.post(TitleBarRunnable(this))
            logger.debug("is lens:${componentContext.findService(ChatBackgroundControl::class)?.isLensOpen}")
        } catch (e: Exception) {
            logger.error("onResume error", e)
        }
        // 每次恢复时刷新闪应用入口按钮
        titleBarView!!.refreshFlashAppEntryIconIfNeeded()
        isResumed = true
    }

    override fun onStart() {
        super.onStart()
        logger.info("onStart")
    }

    /**
     * The view must be built first, because the long-click listener and the later setters need
     * titleBarView; the detector uses the component view's context and this class as its listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View) {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onViewCreated_start component=TitleBarComponent")
        super.onViewCreated(view)
        logger.info("onViewCreated")
        initTitleBarView(view)
        inputPanelControl = componentContext.findService(InputPanelControl::class)
        gestureDetector = GestureDetector(this.view?.context, this)
        titleBarView?.centerContainer?.setOnLongClickListener(TitleBarLongClickListener(this))
        AppWallFavoriteHelper.addListener(this)
        // Both subscriptions are keyed to this component; fn1 turns the callbacks7 function
        // objects into (Intent) -> Unit handlers for logout and login success.
        LocalBroadcastHelper.subscribe(this, "com.alipay.security.logout", fn1(TitleBarIntentFunction(this)))
        // 登录成功时刷新头像
        LocalBroadcastHelper.subscribe(this, LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS, fn1(TitleBarIntentFunction2(this)))
    }

    override fun restartChat(withToast: Boolean, isNewChat: Boolean) {
        restartChatConversation(withToast, isNewChat)
    }

    /**
     * Picks between an idle and a normal restart, then always runs the same reset steps.
     */
    fun restartChatConversation(withToast: Boolean, isNewChat: Boolean) {
        val messageList = componentContext.findService(Messenger::class)
        val luiList = messageList?.getLuiList()
        // Counts as empty only when Messenger, its list and the list's section are all present and
        // the section is empty; any missing piece gives false, so the idle case is not taken.
        val luiListIsEmpty = if (messageList != null && luiList != null) {
            luiList.section?.isEmpty() ?: false
        } else {
            false
        }

        val isLensOpen = componentContext.findService(ChatBackgroundControl::class)?.isLensOpen ?: false
        val isFlashAppCreate = componentContext.findService(CreateAppMessenger::class)?.isShowingCreateAppGuide() ?: false
        this.logger.info(
            "restartChatConversation luiListIsEmpty:$luiListIsEmpty isLensOpen:$isLensOpen isFlashAppCreate:$isFlashAppCreate"
        )
        // Idle example: withToast true, empty section, lens closed and no create-app guide shows a
        // toast and plays startAnimation(false), unless the new-session overlay is showing; any
        // other combination plays startAnimation(isNewChat).
        val isClickAvatarDuringIdle = luiListIsEmpty && !isLensOpen && !isFlashAppCreate && withToast
        if (isClickAvatarDuringIdle) {
            val newSessionControl = componentContext.findService(NewSessionCreativeModeControl::class)
            val isOverlayShowing = newSessionControl?.isOverlayShowing() ?: false

            componentContext.context?.let {
                ToastUtils.showCustomToast(it, "", 0, 2000)
            }
            if (!isOverlayShowing) {
                val chatBackgroundControl = componentContext.findService(ChatBackgroundControl::class)
                chatBackgroundControl?.startAnimation(false)
            }
        } else {
            componentContext.findService(
                ChatBackgroundControl::class
            )?.startAnimation(isNewChat)
        }
        // The shared reset: input returns to the new-chat state, messages are cleared, the last
        // session id is replaced by an empty string, the keyboard is closed, and isFirstChat is
        // marked true.
        inputPanelControl?.onSwitchInputState(MainChatEvent.InitNewChat)
        componentContext.findService(Messenger::class)?.clearMessage()
        componentContext.findService(ChatHistoryController::class)?.lastChatSessionId("")
        inputPanelControl?.onSwitchKeyBoardState(false)
        isFirstChat = true
    }

    /**
     * Creates the bar in code, adds it to the layout frame and pads it down by the status bar
     * height. It wires the left, flash-app and touch listeners and sets the left and center icons.
     * The entry icon starts hidden.
     */
    fun initTitleBarView(view: View) {
        titleBarRootView = view.findViewById(R.id.fl_title_bar_all_view)
        titleBarView = TitleBarView(view.context)
        titleBarRootView?.addView(titleBarView)
        titleBarRootView?.setPadding(0, DisplayUtils.getStatusBarHeight(view.context), 0, 0)
        titleBarView!!.configLeft(R.drawable.icon_menu, null, "")
        titleBarView!!.configLeftClickListener(TitleBarOnClickListener(this))
        titleBarView!!.setFlashAppClickListener(TitleBarAltClickListener(this))
        titleBarView!!.setOnTouchListener(TitleBarTouchListener(this))

        titleBarView!!.configCenter(R.drawable.icon_title_welcome, null, "")
        titleBarView!!.configFlashAppAvatar()
        // Every change to the entry config hides the icon again, whatever the new value.
        FlashAppConfigHelper.isFlashAppEntryEnable(object :
            LeopardConfigService.OnConfigChangeListener {
            override fun onChanged(newValue: String?) {
                logger.debug("FlashAppConfigHelper onChanged:$newValue")
                isEnable = false
                titleBarView!!.hideAppWallEntryIcon()
            }
        })
        isEnable = false
        titleBarView!!.hideAppWallEntryIcon()
    }

    /**
     * The login check comes first: when checkAndLogin returns true, music playback pauses and
     * nothing else runs.
     */
    private fun handleFlashAppClick(v: View) {
        val logger = ServiceLoader.findGlobalService(Logger::class)
        val accountManager = AccountManagerService
        val isGuestMode = accountManager.isGuestMode()
        logger?.info("[LoginCheck] Scene: right_click, isGuestMode: $isGuestMode")

        // 检查并触发登录
        if (accountManager.checkAndLogin("right_click", mutableMapOf("appClearTop" to "false"))) {
            logger?.info("[LoginCheck] Scene: right_click, need login, action skipped")
            // 右上角登录暂停试听
            MusicOnlineManager.getInstance().pauseMP3()
            return // 中断原有流程
        }

        logger?.info("[LoginCheck] Scene: right_click, execute action")

        v.performUIFeedback(UIFeedback.TICK)
        // 点击打开一级页面前先检查开关
        val flashAppEnable = FlashAppConfigHelper.isEnabledByDefaultOn()
        this.logger.info("click FlashApp enter enable:$flashAppEnable")
        // Either voice-typing state is interrupted before navigating, so speech recognition does
        // not keep running behind the new page.
        if (inputPanelControl?.getInputPanelViewModelCurrentState() == InputPanelState.VOICE_TYPING ||
            inputPanelControl?.getInputPanelViewModelCurrentState() == InputPanelState.VOICE_TEXT_TYPING
            ) {
            inputPanelControl?.onSwitchInputState(MainChatEvent.UserInterruptASR)
        }
        componentContext.postEvent(TitleBarClick())
        // Three outcomes: flag on with the save animation finished switches the host to the
        // flash-app tab; flag on with it unfinished opens the personal flash-app home with tabId
        // "mine"; flag off routes to "myFlashApp". The tracking calls run in every case.
        if (flashAppEnable) {
            val appWallEntrySaveMarsPlayFinish = titleBarView?.getAppWallEntrySaveMarsPlayFinish()?:false
            this.logger.info("appWallEntrySaveMarsPlayFinish:$appWallEntrySaveMarsPlayFinish")

            if (appWallEntrySaveMarsPlayFinish) {
                val bundle = Bundle().apply {
                    putString("tabId", "")
                }
                MainHostNavDispatcher.requestFlashNavigation(bundle)
                MainHostNavDispatcher.getViewModel()?.dispatchUIEvent(MainHostNavUIEvent.ClickTab("homeFlashapp"))

            } else {
                FlashAppTurn2Helper.turnToMyFlashAppHomePage(v.context) {
                    it["tabId"] = "mine"
                }
            }

        } else {
            // 开关关闭
            "myFlashApp".route()
        }
        // 埋点
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_ENTRY, HashMap())
        InteractionEventReporter.report(PerfMonitorConst.SPM_CODE_APPWALL_ENTRY)
    }

    /**
     * Uses the same login gate as handleFlashAppClick, then builds the chat-history component
     * before asking for the drawer so that ChatHistoryController can be found.
     */
    private fun handleLeftClick(v: View) {
        val logger = ServiceLoader.findGlobalService(Logger::class)
        val accountManager = AccountManagerService
        val isGuestMode = accountManager.isGuestMode()
        logger?.info("[LoginCheck] Scene: left_click, isGuestMode: $isGuestMode")

        // 检查并触发登录
        if (accountManager.checkAndLogin("left_click", mutableMapOf("appClearTop" to "false"))) {
            logger?.info("[LoginCheck] Scene: left_click, need login, action skipped")
            // 左侧登录暂停试听
            MusicOnlineManager.getInstance().pauseMP3()
            return // 中断后续操作
        }

        logger?.info("[LoginCheck] Scene: left_click, execute action")
        v.performUIFeedback(UIFeedback.TICK)
        this.logger.info("click left drawer")
        val chatHistory = componentContext.findService(DrawerAssembler::class)
        chatHistory?.ensureChatHistoryComponent()
        titleBarView?.let {
            // The drawer opens on the next queue pass when the keyboard is already closed and
            // after 300 ms when it is open.
            it.postDelayed({
                componentContext.findService(ChatHistoryController::class)
                    ?.openDrawer()
            },if(KeyboardWatcher.getInstance().keyboardClosed) 0L else 300L)
        }
        componentContext.postEvent(TitleBarClick())
        // After the click event is posted, the lens service, if present, also receives an
        // open-drawer event.
        val lensService = com.alipay.mobile.framework.component.ComponentService.get(ILensApiService::class.java)
        lensService?.postEvent("handleLeftClick", "EVENT_OPEN_DRAWER", null)
    }

    /**
     * Only the down and single-tap-up callbacks take part; fling, scroll, long-press and
     * show-press do nothing.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        return
    }

    /**
     * Counts each tap on finger lift by calling the counter directly, since this listener has no
     * confirmed-tap callback of its own.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onSingleTapConfirmed(e)
        return true
    }

    // 统计间隔内的连续点击次数，达到 maxClicks 时归零
    private fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Gaps are measured from the previous tap: taps at 0, 300 and 700 ms give counts 1, 2 and
        // then 3, which wraps to 0. A tap 600 ms after the last one starts again at 1.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < clickInterval) {
            clickCount++
            if (clickCount == maxClicks) {
                clickCount = 0
            }
        } else {
            clickCount = 1
        }
        lastClickTime = currentTime
        return true
    }

    companion object {
        // ---- The bodies the callbacks7 pieces run (Java), under the names they call ----

        @JvmStatic
        fun onLiveCallSubtitleClick(view: View) {
            // The view argument is ignored; when the factory returns null, the click does nothing.
            LiveCallComponentFactory.get()?.clickSubtitleOnOff()
        }

        @JvmStatic
        fun resumeRightUserAvatar(component: TitleBarComponent) {
            component.titleBarView?.resumeRightUserAvatar()
        }

        @JvmStatic
        fun onCenterLongClick(component: TitleBarComponent, view: View): Boolean {
            // The scan starts only in developer mode, but true is returned either way, so the long
            // press is always consumed.
            if (DeveloperService.isDevMode()) {
                component.startQRCode()
            }
            return true
        }

        @JvmStatic
        fun onAccountLoginOut(component: TitleBarComponent, intent: Intent): Any {
            component.logger.info("onReceive account login out")
            component.titleBarView?.setDefaultAvatar()
            component.clearLiveCallSubtitleStatus()
            return Unit
        }

        @JvmStatic
        fun onAccountLoginIn(component: TitleBarComponent, intent: Intent): Any {
            component.logger.info("onReceive account login in")
            component.titleBarView?.refreshAvatar()
            return Unit
        }

        @JvmStatic
        fun onLeftMenuClick(component: TitleBarComponent, view: View) = component.handleLeftClick(view)

        @JvmStatic
        fun handleTitleBarClick(component: TitleBarComponent, view: View) = component.handleFlashAppClick(view)

        /**
         * Every touch that reaches the bar itself is consumed, whatever the detector reports. The
         * detector is read only when a touch arrives.
         */
        @JvmStatic
        fun handleTitleBarTouch(component: TitleBarComponent, view: View, event: MotionEvent): Boolean {
            component.logger.info("set touch event")
            // Every event is logged, then passed to the detector, which updates the tap counter.
            component.gestureDetector.onTouchEvent(event)
            return true
        }

        /**
         * The cast checks only that f is some one-argument function; if the argument type differs,
         * the failure shows up when the handler is called.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
    }
}
