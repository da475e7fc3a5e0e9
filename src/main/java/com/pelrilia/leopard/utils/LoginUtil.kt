/*
 * Coordinates account-state changes for the main chat scene and decides how requests behave in
 * guest mode. The login and logout handlers look up main-chat services through ServiceLoader and
 * reset the chat UI. On login they also reload list data and stop music. On logout they also drop
 * gateway cookies, and they may keep the messages while a guest query is running. The guest
 * helpers read the "guest_token" entry from GuestDataManager, then either gate a request, write
 * headers into a map, or attach guest headers to the GuideContentRpcFacade invoke context.
 * handleUserLogin raises needShowPushAuthDialog, which stays true until clearPushAuthDialogFlag is
 * called.
 */
package com.pelrilia.leopard.utils

import com.alipay.cognicore.biz.service.rpc.content.GuideContentRpcFacade
import com.alipay.mobile.common.transport.http.GwCookieCacheHelper
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.RpcService
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter
import com.pelrilia.leopard.chat.conversation.rpc.StreamGuestInfo
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.history.db.SessionDBHelper
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.list.conversationService
import com.pelrilia.leopard.chat.conversation.service.dataRepository
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeControl
import com.pelrilia.leopard.flashApp.fragment.record.praise.data.FlashAppPraiseDataCenter
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.guest.GuestDataManager
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.evdetra.account.manager.SmartAssistantUserManager

/**
 * LoginUtil is a utility object that handles user login status changes and guest mode operations.
 * It manages app state cleanup and UI updates during login/logout events.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object LoginUtil {
    // Static logger instance
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LoginUtil") 
    
    /**
     * Adds guest mode authentication to the RPC header for guide card content
     * Only adds header if user is in guest mode
     */
    fun addGuestModeHeaderGuideCardRecommend(){
        // Outside guest mode nothing happens. In guest mode the invoke context is passed on
        // whether or not a token exists, because token presence is only logged here.
        if(AccountManagerService.isGuestMode()) {
            try {
                logger.info("guest token present: ${!getGuestToken().isNullOrEmpty()}")
                val caller = LauncherApplicationAgent.getInstance().microApplicationContext
                // If no RpcService is registered, this cast throws. The catch below logs the
                // exception instead of letting it reach the caller.
                val rpcService: RpcService = caller.findServiceByInterface(RpcService::class.java.name) as RpcService
                val rpcProxy: GuideContentRpcFacade =
                    rpcService.getRpcProxy(GuideContentRpcFacade::class.java)
                // The context obtained for this GuideContentRpcFacade proxy is the object that
                // SmartAssistantUserManager receives.
                val invokeContext = rpcService.getRpcInvokeContext(rpcProxy)
                SmartAssistantUserManager.addGuestHeaderForRpcHeader(invokeContext)
            } catch (e: Exception) {
                logger.error("addGuestModeHeaderGuideCardRecommend error", e)
            }
        }
    }

    /**
     * Same steps as addGuestModeHeaderGuideCardRecommend, on the same facade; only the error log
     * text differs.
     */
    fun addGuestModeHeaderGuideContentRpcFacade(){
        if(AccountManagerService.isGuestMode()) {
            try {
                logger.info("guest token present: ${!getGuestToken().isNullOrEmpty()}")
                val caller = LauncherApplicationAgent.getInstance().microApplicationContext
                val rpcService: RpcService = caller.findServiceByInterface(RpcService::class.java.name) as RpcService
                val rpcProxy: GuideContentRpcFacade =
                    rpcService.getRpcProxy(GuideContentRpcFacade::class.java)
                val invokeContext = rpcService.getRpcInvokeContext(rpcProxy)
                SmartAssistantUserManager.addGuestHeaderForRpcHeader(invokeContext)
            } catch (e: Exception) {
                logger.error("addGuestModeHeaderGuideContentRpcFacade error", e)
            }
        }
    }

    /**
     * 检查访客模式下是否可以发送请求
     * 如果token为空，则不允许发送请求
     * 
     * @param reason 请求动作描述，用于日志记录
     * @return 是否允许发送请求
     */
    fun canSendGuestRequest(reason: String): Boolean {
        // Outside guest mode a request is always allowed, whatever the token. For example, in
        // guest mode a token of "" returns false and logs "<reason>: guest token is empty, skip".
        if (!AccountManagerService.isGuestMode()) {
            return true // 非访客模式，允许发送请求
        }
        
        val token = getGuestToken()
        val success = !token.isNullOrEmpty()
        
        if (!success) {
            logger.warn("$reason: guest token is empty, skip")
        }
        
        return success
    }

    /**
     * Clears all user information from local storage
     * Empties the query and session databases
     */
    fun clearUserAllInfo() {
        logger.info("clearUserDB")
        // The two databases are emptied in order with no try. If the query database throws, the
        // session database is left untouched.
        QueryDBHelper.emptyDB()
        SessionDBHelper.emptyDB()
    }
    
    /**
     * Gets the current guest token string
     * 
     * @return The guest token string, or null if no guest token is stored
     */
    fun getGuestToken(): String? {

        // Returns the content of the "guest_token" entry, or null when there is no entry. The
        // content itself may be null or empty, so callers test it with isNullOrEmpty.
        var guestData =
            GuestDataManager.getInstance().getGuestData("guest_token")
        if (guestData != null) {
            return guestData.getContent()
        }
        return null
    }

    /**
     * Handles user login event
     * Clears existing messages, resets UI state, and prepares the app for a new session
     */
    fun handleUserLogin() {
        logger.info("user login do something")
        // Every service here is scoped to the main chat scene. A service that isn't registered
        // returns null, and the ?. calls skip that step without failing.
        val messengerService = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        messengerService?.clearMessage()
        val chatHistoryController = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        chatHistoryController?.closeDrawer()
        val newSessionCreativeModeControl =
            ServiceLoader.findService(NewSessionCreativeModeControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        newSessionCreativeModeControl?.dismissForMainSessionStateChange()
        val inputPanelControl = ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        inputPanelControl?.onSwitchInputState(MainChatEvent.InitNewChat)
        // Performs the same lookup as the line above; the keyboard is hidden only after the input
        // state has been switched to a new chat.
        val inputPanelControl2 = ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        inputPanelControl2?.onSwitchKeyBoardState(false)
        val lightControl = ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        lightControl?.startAnimation(true)

        // 重新加载数据
        // 1. 刷新首页应用列表（通过 DataCenter 单例）
        AppWallListDataCenter.refreshAppList(true, true, false, "")
        
        // 2. 重新加载收藏的应用
        AppWallFavoriteDataCenter.requestFavoriteList(true, null)
        
        // 3. 重新加载我的发布列表
        FlashAppPublishDataCenter.queryMyPublishList(true, null)
        
        // 4. 重新加载闪应用的点赞应用列表

        FlashAppPraiseDataCenter.queryPraiseListFromRpc(true, null)

        // 5. 重新加载应用广场数据
        val squareDataManager = SquareDataManager
        // The feed top is preloaded before the rest of the square data, followed by the search
        // editor-pick and hot-rank preload.
        squareDataManager.preLoadFeedsTop()
        squareDataManager.preLoadData()
        SearchDataCenter.preloadEditorPickAndHotRank()
        
        // 6. 释放当前正在播放的音乐服务
        try {
            // Both calls share one try. If stopMP3 throws, releaseAll is skipped and only the
            // message is logged, without the stack trace.
            MusicOnlineManager.getInstance().stopMP3()
            StreamMusicSessionManager.releaseAll()
        } catch (e: Exception) {
            logger.error("Failed to stop MP3: ${e.message}")
        }

        // Set only after every earlier step returns. An exception from any unguarded reload call
        // above leaves the flag unchanged.
        needShowPushAuthDialog = true
    }

    /**
     * Handles user logout event
     * Clears gateway cookies, clears chat messages unless a guest query is being interrupted,
     * and resets interface elements
     */
    fun handleUserLogout() {
        logger.info("user logout do something")
        try {
            // A failure here is logged and does not stop the chat reset below.
            GwCookieCacheHelper.removeAllCookie()
            logger.info("cleared GwCookieCache on logout")
        } catch (e: Exception) {
            logger.error("clearGwCookieCache error", e)
        }
        
        val messengerService = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        val conversationService = messengerService?.conversationService
        val dataRepository = conversationService?.dataRepository
        
        if (dataRepository != null && dataRepository is StreamGuestInfo) {
            val isGuestMode = AccountManagerService.isGuestMode()
            val isGuestQuerying =
                (dataRepository as StreamGuestInfo).isGuestQuerying()
            // When the config key is absent it defaults to true, so interruption is on unless it
            // is explicitly disabled.
            val enable = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_LOGOUT_GUEST_QUERYING_INTERRUPT",true)
            logger.info("enable: $enable,isGuestQuerying: $isGuestQuerying,isGuestMode: $isGuestMode")
            // Messages and history are kept only when all three values are true. For example,
            // guest mode, a running guest query and an enabled config lead only to this log line;
            // if any one is false, the messages and history list are cleared.
            if(isGuestMode && isGuestQuerying && enable) {
                logger.info("interrupt guest querying")
            } else {
                val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                messenger?.clearMessage()
                val chatHistoryController = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                chatHistoryController?.clearList()
            }
        } else {
            // Reached when the messenger, conversation service or repository is missing, or when
            // the repository is not a StreamGuestInfo. Clearing is then unconditional.
            val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            messenger?.clearMessage()
            val chatHistoryController = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            chatHistoryController?.clearList()
        }
        // Runs on every path, so the drawer is closed and the input is reset even when the
        // messages were kept.
        val chatHistoryController = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        chatHistoryController?.closeDrawer()
        val inputPanelControl = ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        inputPanelControl?.onSwitchInputState(MainChatEvent.InitNewChat)
        val inputPanelControl2 = ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        inputPanelControl2?.onSwitchKeyBoardState(false)
    }
    
    /**
     * Handles logout request from GRPC
     * Logs the event, performs logout operations, and calls AccountManagerService to complete logout
     */
    fun logoutByGRPC() {
        // The local cleanup in handleUserLogout runs before AccountManagerService.logout. It runs
        // while the account state still reports the pre-logout guest mode that the interruption
        // check reads.
        logger.info("user logout by grpc")
        // 1. 执行登出相关操作
        handleUserLogout()
        // 2. 调用 AccountManagerService 完成登出
        var accountManagerService = AccountManagerService
        accountManagerService.logout()
    }

    /**
     * Returns false only in guest mode with a missing or empty token, and leaves the map untouched
     * in that case. Outside guest mode the map is left as is and true is returned. For example,
     * token "abc" sets Authorization to "leopardGuest abc" and guestmode to "guest", replacing any
     * existing values for those keys.
     */
    fun setGuestModeHeader(header: MutableMap<String, String>): Boolean {
        if (AccountManagerService.isGuestMode()) {
            val token = getGuestToken()
            if (token.isNullOrEmpty()) {
                logger.warn("setGuestModeHeader: token is empty, skip")
                return false
            }
            logger.info("setGuestModeHeader: guest token present")
            header["Authorization"] = "leopardGuest $token"
            header["guestmode"] = "guest"
        }

        return true
    }

    /**
     * Exposes a static getter to Java callers. Only handleUserLogin and clearPushAuthDialogFlag
     * write the flag, because the setter below is private.
     */
    @JvmStatic
    var needShowPushAuthDialog: Boolean = false
        private set

    @JvmStatic
    fun clearPushAuthDialogFlag(){
        // Resets the flag that handleUserLogin raised. Until this runs, needShowPushAuthDialog
        // keeps reading true, including across any later logins.
        needShowPushAuthDialog = false
        logger.info("clear push auth dialog flag")
    }

    
}
