package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks.AlipayLoginSuccessHandler
import com.pelrilia.leopard.callbacks.BindAlipayStartedHandler
import com.pelrilia.leopard.chat.list.task.ConfigChangeHandler
import com.pelrilia.leopard.callbacks.ListHeightUpdateRunnable
import com.pelrilia.leopard.chat.list.task.ListIntentFunction
import com.pelrilia.leopard.callbacks.LogoutHandler
import com.pelrilia.leopard.callbacks.PostViewCreatedRunnable
import com.pelrilia.leopard.chat.list.task.RecordLoadAction
import com.pelrilia.leopard.callbacks.RestoreAfterStopRunnable
import com.pelrilia.leopard.callbacks.ResumeLayoutRunnable
import com.pelrilia.leopard.callbacks.ScrollToBottomRunnable
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.InputFocus
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.InputPanelMainChatChange
import com.pelrilia.leopard.chat.input.InputPanelState
import com.pelrilia.leopard.chat.input.InputPanelStateChange
import com.pelrilia.leopard.chat.input.OpenGraffitiFromUploadPanelEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.ScreenUtil
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.message.db.MessageHelper
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.callbacks11.ViewRenderEffects
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.jvm.functions.Function0

/**
 * Chat list component. It tracks the signed-in user across resumes, follows input panel events,
 * and keeps the list height in step with the keyboard offset.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
open class ListComponent: UIComponent(), Messenger, OnActivityResultExtension, OnConfigurationChangedExtension, ChatListViewAdapter,
    SubComponentAssembler, LuiMessenger, ListSnapshotAbility, EventSubscriber, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")

    private var flashAppQueryNewChat = false

    /**
     * 当前登录的用户id
     */
    private lateinit var currentUid: String

    /**
     * 绑定支付宝账号的广播动作
     */
    private lateinit var bindAlipayStartedAction: String

    private lateinit var webViewManager: ReuseWebViewManager

    /**
     * 底部控制器
     */
    private var inputPanelControl: InputPanelControl? = null

    private var listBlockHeight: Int = 0
    private var sectionItemViewDelegate: SectionItemViewDelegate? = null

    /**
     * Set in onStop and cleared in the next onResume, once the restore runnable has been posted.
     */
    private var hasStop: Boolean = false
    private var arrowMarginBottomHeight = 0
    /**
     * Compared against incoming session ids to mark a first history page as a sync keep session.
     */
    private var restoringSessionAfterRecreate: String? = null

    private lateinit var listUnitView: View

    lateinit var recyclerView: GestureControlRecyclerView
    private var chatListCreativeManager: ChatListCreativeManager? = null

    /**
     * 键盘是否显示
     */
    private var isKeyboardShown: Boolean = false
    /**
     * 键盘弹起需要向上移动的高度
     */
    private var inputPanelMoveHeight = 0
    /**
     * 分区卡初始最小高度
     */
    private var sectionInitMiniHeight: Int = 0

    private var streamWebViewPreloadCoordinator: ChatStreamWebViewPreloadCoordinator? = null

    override fun onHistoryResult(data: ChatRecordQueryResultPB?, firstPage: Boolean, sessionId: String, isMerge: Boolean, dataRenderCompleteCall: () -> Unit) {
        
        // When a redirect is set and the proxy reports the call as supported, the rest of the
        // method is skipped. Every override below starts with this same guard.
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(
                data, java.lang.Boolean.valueOf(firstPage), sessionId, java.lang.Boolean.valueOf(isMerge),
                dataRenderCompleteCall,
                ChatRecordQueryResultPB::class.java, java.lang.Boolean.TYPE, String::class.java, java.lang.Boolean.TYPE, Function0::class.java, Void.TYPE,
            ), this, changeQuickRedirect, "216")
            if (proxy.isSupported) return
        }
        logger.info("onHistoryResult: firstPage: $firstPage, sessionId: $sessionId, isMerge: $isMerge")
        // Only a first page can count as a sync keep session, and only when its session is the one
        // being restored after recreation or has a pending theme restore.
        val isSyncKeepSession = firstPage &&
            (restoringSessionAfterRecreate == sessionId || isPendingThemeRestoreSession(sessionId))
        
        val realRunnable = RecordLoadAction(isSyncKeepSession, this, sessionId, data, isMerge, dataRenderCompleteCall)
        realOnHistoryResult(data, firstPage, sessionId, isMerge, realRunnable)
    }

    override fun onPause() {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "220", Void.TYPE)
            if (proxy.isSupported) return
        }
        super.onPause()
        // Drops the keyboard offset from the list height, e.g. 1800 - 600 = 1200 px. With no
        // offset the full block height is kept.
        setViewHeight(listBlockHeight - inputPanelMoveHeight)
        // webViewManager is lateinit and must be set before the first pause, resume or focus
        // event.
        webViewManager.onPause()
    }

    override fun onPostEvent(event: ComponentEvent) {
        
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(event, this, changeQuickRedirect, "221", ComponentEvent::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        if (event is InputFocus) {
            webViewManager.clearFocus()
        }
        if (event is InputPanelStateChange) {
            // With this switch on, keep-alive handling replaces the screen-on toggling below
            // entirely.
            if (
                ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_ASR_KEEP_ALIVE_ENABLE", true)
            ) {
                doAsrKeepAlive(event)
            } else {
                
                when (event.state) {
                    InputPanelState.SENDING_WAIT_RECEIVE -> {
                        logger.info("onPostEvent: InputPanelState.SENDING_WAIT_RECEIVE, scene:${getScene()}")
                        // 发送问题后屏幕常亮
                        if (TextUtils.equals(getScene(), ComponentScene.SCENE_MAIN_CHAT.getScene())) {
                            // The screen is only kept on in the main chat scene. A context that is
                            // not an Activity is passed as null.
                            ScreenUtil.switchScreenOn(componentContext.getContext() as? Activity, true)
                        }
                    }
                    else -> {
                        logger.info("onPostEvent: InputPanelStateChange, scene:${getScene()}")
                        // 屏幕不常亮了
                        if (TextUtils.equals(getScene(), ComponentScene.SCENE_MAIN_CHAT.getScene())) {
                            ScreenUtil.switchScreenOn(componentContext.getContext() as? Activity, false)
                        }
                    }
                }
            }
        }
        if (event is InputPanelMainChatChange) {
            if (!ConfigHelper.clickQueryBackMainChatMode()) {
                
                when (event.state) {
                    InputPanelModel.DEFAULT -> {
                        logger.info("onPostEvent: InputPanelMainChatChange, sectionInitMiniHeight:$sectionInitMiniHeight")
                        sectionItemViewDelegate?.setMinimumHeight(sectionInitMiniHeight)
                    }
                    else -> {
                        event.view?.let {
                            logger.info("onPostEvent: InputPanelMainChatChange, sectionInitMiniHeight:$sectionInitMiniHeight, event.view.height:${it.height}")
                            // Shrinks the section minimum by the part of the panel view taller
                            // than 16dp + 52dp. For example, at 3 px per dp that is 48 + 156 = 204
                            // px, so a 404 px view with a 1000 px minimum gives 1000 - 200 = 800.
                            // A null view leaves the minimum unchanged.
                            sectionItemViewDelegate?.setMinimumHeight(sectionInitMiniHeight-(it.height-16.dp2px()-52.dp2px()))
                        }
                    }
                }
            }
        }
        if (event is OpenGraffitiFromUploadPanelEvent) {
            openGraffitiFromUploadPanel(event)
        }
    }

    override fun onQueryFinished(queryId: String, sessionId: String) {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(queryId, sessionId, String::class.java, String::class.java, Void.TYPE), this, changeQuickRedirect, "222")
            if (proxy.isSupported) return
        }
        // Forwards to the preload coordinator, or does nothing when no coordinator was created.
        streamWebViewPreloadCoordinator?.onQueryFinished(queryId, sessionId)
    }

    override fun onResume() {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "223", Void.TYPE)
            if (proxy.isSupported) return
        }
        super.onResume()
        reconcileKeyboardStateOnResume()
        scheduleDeferredBlankCheck()
        restoreSessionAfterRecreate()
        if (ConfigHelper.changeModeUpdateListHeightSwitch()) {
            val listHeightRunnable = ListHeightUpdateRunnable(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(listHeightRunnable)
            listUnitView.post(listHeightRunnable)
        }
        LbsHelper.onResume()
        webViewManager.onResume()
        // Runs only on Android 12 (S) and later, and is skipped while the second interaction popup
        // is showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !(SecondInterPopupInstance.getInstance(
                    componentContext.getContext()).isShowing())) {
            view?.rootView?.let { rootView ->
                ViewRenderEffects.applyRenderEffect(rootView, null)
            }
        }
        val userId = AccountManagerService.getAlipayUserId()
        // The first resume with an empty uid only records the user and returns. It skips the
        // account-change handling, the layout posts and the hasStop reset below.
        if (currentUid.length == 0) {
            currentUid = userId
            BindAlipayAccountChangeGuard.clearIfExpired()
            return
        }
        if (!TextUtils.equals(userId, currentUid)) {
            // The short-circuit means consumeBindAlipayAccountChange is only called for a
            // non-empty user id, so a logout never consumes the bind flag.
            val isBindAccountChanged = userId.isNotEmpty() && consumeBindAlipayAccountChange()
            currentUid = userId
            
            try {
                // A bind account change keeps the current messages and history. Any other user
                // switch clears the messages, and only when the section list is not empty.
                if (!isBindAccountChanged && getListContainer().getSection().isNotEmpty()) {
                    clearMessage()
                }
                if (isBindAccountChanged) {
                    logger.info("skip chat background animation for bind alipay account change")
                    logger.info("skip refreshHistoryList for bind alipay account change")
                } else {
                    componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
                    componentContext.findService(ChatBackgroundControl::class)?.startAnimation(false)
                    historyController()?.refreshHistoryList()
                }
                inputPanelControl?.let {
                    it.onChangedAccount(currentUid)
                }
            } catch (e: Exception) {
                logger.error("onResume error: ${e.message}", e)
            }
        }
        // The plain resume layout runs only when the component was not stopped and no keyboard
        // offset or keyboard is recorded.
        if (!hasStop && inputPanelMoveHeight == 0 && !isKeyboardShown) {
            view?.let {
                val resumeRunnable = ResumeLayoutRunnable(this)
                DexAOPEntry.java_lang_Runnable_newInstance_Created(resumeRunnable)
                it.post(resumeRunnable)
            }
        }
        // The restore runnable is posted before the resets below, but it runs after onResume
        // returns, so it sees no keyboard and a zero offset.
        if (hasStop) {
            view?.let {
                val restoreRunnable = RestoreAfterStopRunnable(this)
                DexAOPEntry.java_lang_Runnable_newInstance_Created(restoreRunnable)
                it.post(restoreRunnable)
            }
            isKeyboardShown = false
            inputPanelMoveHeight = 0
            hasStop = false
        }
    }

    override fun onScroolToBottom(isSmooth: Boolean) {
        
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(java.lang.Boolean.valueOf(isSmooth), this, changeQuickRedirect, "228", java.lang.Boolean.TYPE, Void.TYPE)
            if (proxy.isSupported) return
        }
        
        logger.info("onScroolToBottom: $isSmooth")
        recyclerView?.let {
            val scrollRunnable = ScrollToBottomRunnable(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(scrollRunnable)
            it.post(scrollRunnable)
        }
    }

    override fun onStart() {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "230", Void.TYPE)
            if (proxy.isSupported) return
        }
        super.onStart()
    }

    override fun onStop() {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "231", Void.TYPE)
            if (proxy.isSupported) return
        }

        super.onStop()
        // Marked after super.onStop so that the next onResume takes the restore path instead of
        // the plain layout.
        hasStop = true
    }

    override fun onViewCreated(view: View) {
        
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(view, this, changeQuickRedirect, "232", View::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        logger.info("[HomeGuideCardDiagnose] event=cmp_onViewCreated_start component=ListComponent")
        super.onViewCreated(view)
        arrowMarginBottomHeight = DisplayUtils.dpToPx(12.0f)
        listUnitView = view
        // The preload coordinator exists only when the root is a ViewGroup. Otherwise it stays
        // null and onQueryFinished does nothing.
        val viewGroup = view as? ViewGroup
        streamWebViewPreloadCoordinator = viewGroup?.let {
            ChatStreamWebViewPreloadCoordinator(view.context, it)
        }
        initListBlockView(view)
        initController(view)
        initKeyboardWatcher(view.findViewById(R.id.fl_list_block_all_view))

        // Sync is initialised before the three topics are registered. Only the message box topic
        // gets a callback.
        ChatSyncRepository.initSync()
        ChatSyncRepository.registerSync("CHAT-LLM-LEOPARD", null)
        ChatSyncRepository.registerSync("CHAT-LLM-DEVICE-NEW", null)
        ChatSyncRepository.registerSync("MSG-BOX-LEOPARD", MessageHelper.getMsgBoxSyncCallback())
        LbsHelper.initLbsRequest()
        chatListCreativeManager = ChatListCreativeManager(this)
        AppWallFavoriteHelper.addListener(this)
        FlashAppModifyEventHelper.addService(this)

        initBackground()
        flashAppQueryNewChat = ConfigHelper.isFlashAppQueryNewChat(ConfigChangeHandler(this))
        // getView() of the component, not the parameter
        this.view?.let {
            val postCreatedRunnable = PostViewCreatedRunnable(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(postCreatedRunnable)
            it.post(postCreatedRunnable)
        }

        // 监听登录广播
        LocalBroadcastHelper.subscribe(this, LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS, AlipayLoginSuccessHandler(this))
        LocalBroadcastHelper.subscribe(this, "com.alipay.security.logout", LogoutHandler(this))
        // bindAlipayStartedAction is lateinit, so it must be assigned before this line or the
        // subscribe call throws.
        LocalBroadcastHelper.subscribe(this, bindAlipayStartedAction, BindAlipayStartedHandler(this))
        LocalBroadcastHelper.subscribe(this, "com.smart.assistant.changeAlipaySuccess", ListIntentFunction(this))
    }
}
