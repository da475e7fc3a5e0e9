/*
 * Turns main-chat scheme actions into chat operations: handleMainChat resolves a subAction from
 * the bundle and dispatches to one handler each for sending a query, opening a shared chat,
 * editing or creating a flash app, starting a live call, opening the camera or album, and showing
 * the keyboard guide. The handlers work on the shared listComponent and on services found through
 * componentContext or through ServiceLoader for the main-chat scene. Most of them first close the
 * history drawer and stop the background lens. Work that must wait for an async share lookup, or
 * for the UI to settle, is posted through UiHandler with 32 or 50 ms delays to companion
 * functions, which reach the component's logger and listComponent through with(component).
 * Flash-app detail navigation parses the shared content, then builds either a my-creation route or
 * a flashAppDetail route whose parameters come from a ShareBackInvoker built from the parsed
 * values.
 */
package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.AppFlashDetailActivity
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Info
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.service.IShareBackComponent
import com.pelrilia.leopard.chat.model.Attachment
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.util.ChatHelper
import com.pelrilia.leopard.chat.util.CreateWorldSourceMap
import com.pelrilia.leopard.chat.util.PageSource
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.util.QueryHintMap
import com.pelrilia.leopard.chat.util.ShareHelper
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.core.ComponentRuntimeImpl
import com.pelrilia.leopard.component.framwork.BaseComponent
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigator
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.LiveCallTabAutoStartCoordinator
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.share.sharetoken.AlipayBindQueryHintHelper
import com.pelrilia.leopard.share.sharetoken.RewardPasswordHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ComponentUtils
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import kotlin.reflect.KClass
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.chat.list.task.ShareBackInvoker
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import com.pelrilia.leopard.chat.lui.api.section

/**
 * Every handler works on the held listComponent, using its list sections, session id, message
 * sending and scrolling; the component is registered under IShareBackComponent.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareBackComponent(private val listComponent: ListComponent) : BaseComponent(), IShareBackComponent {

    /**
     * Companion functions take the component as an argument so that posted lambdas and outside
     * task classes can run them; those that need component state use with(component) to reach its
     * private logger, componentContext and listComponent.
     */
    companion object {
        // The detail page's parameters: the scheme's own first, then the page's.
        @JvmStatic fun fillFlashDetailParams(
            schemeBundle: Bundle?, flashDetailUrl: String, bizIdRef: Ref.ObjectRef<*>, bizBelongsRef: Ref.ObjectRef<*>,
            resultPB: ShareInfoQueryResultPB, vopb: FlashAppInfoVOPB, component: ShareBackComponent, metadata: FlashMetadata,
            isAllowed: Boolean, isAuthorSelf: Boolean, isEnabledByDefault: Boolean, packageUrl: String,
            routeParams: Map<String, Any?>
        ): Any {
            @Suppress("UNCHECKED_CAST")
            val params = routeParams as MutableMap<String, String>
            // bizId and bizBelongs arrive boxed in Ref.ObjectRef; navigateToFlashAppDetail fills
            // them with the third and second '|' parts of relatedBizId, or empty strings.
            val bizId = bizIdRef.element as String
            val bizBelongs = bizBelongsRef.element as String
            with(component) {
                // 合并Scheme参数
                if (schemeBundle != null) {
                    // Scheme entries go in first, so any key set below, for example url or
                    // queryId, replaces a scheme value with the same name.
                    params.putAll(SchemeParams.bundleToMap(schemeBundle))
                }

                // 设置详情页参数
                params["url"] = flashDetailUrl
                params["showFavorite"] = "true"
                params["showEdit"] = "true"
                params["queryId"] = bizId
                params["sessionId"] = bizBelongs
                // The raw share content JSON is passed whole, alongside fields copied from the
                // parsed vopb; null vopb fields become empty strings.
                params["flashAppInfo"] = resultPB.shareInfo.content
                params["flashAppFrom"] = ""
                params["editorSource"] = "flash_app_share_edit"
                params["instanceId"] = vopb.instanceId ?: ""
                params["artifactId"] = vopb.artifactId ?: ""
                params["artifactVersion"] = vopb.version ?: ""
                params["artifactName"] = vopb.appName ?: ""
                params["hideShare"] = "false"
                // Favorite state is read from the local cache by instance id and passed as its
                // string form.
                val hasFavorited = AppWallFavoriteCache.getStatus(vopb.instanceId ?: "")
                params["hasFavorited"] = "$hasFavorited"
                if (vopb.extInfo != null) {
                    // Orientation comes first from the orientation string inside the htmlCtxParams
                    // entry of extInfo, e.g. {"orientation":"landscape"} gives landscape; a
                    // missing or non-string value leaves it empty, and then the top-level
                    // orientation entry of extInfo is tried. The key is only set when one of the
                    // two gives a non-empty value.
                    val htmlCtxParams = vopb.extInfo.entries?.find { entry -> entry.key == "htmlCtxParams" }?.value
                    var jsonOrientation = ""
                    if (htmlCtxParams != null) {
                        val data = JSON.parseObject(htmlCtxParams, object : TypeReference<Map<String, Any>>() {})
                        val orientation = data["orientation"]
                        jsonOrientation = if (orientation is String) orientation else ""
                    }
                    if (TextUtils.isEmpty(jsonOrientation)) {
                        logger.info("navigateToFlashAppDetail, htmlCtxParams orientation empty: $jsonOrientation")
                        val orientation = ExtInfoHelper.findValue(vopb.extInfo, "orientation") ?: ""
                        logger.info("navigateToFlashAppDetail, extinfo orientation: $orientation")
                        jsonOrientation = orientation
                    }
                    logger.info("navigateToFlashAppDetail, orientation: $jsonOrientation")
                    if (!TextUtils.isEmpty(jsonOrientation)) {
                        params["orientation"] = jsonOrientation
                    }
                }
                // The metadata object travels as a JSON string.
                params["metadata"] = JsonUtil.toJson(metadata)
                logger.info("isSourceAllowed:$isAllowed,isAuthorSelf:$isAuthorSelf,isFlashAppPublishEnable:$isEnabledByDefault")
                // showPublish is true only when the source is allowed, the viewer is the original
                // author, and both publish switches are on; e.g. an allowed source from another
                // author gives false.
                params["showPublish"] = (isAllowed && isAuthorSelf && FlashAppConfigHelper.isShowPublishEnable() && isEnabledByDefault).toString()
                params["flashHtmlUrl"] = packageUrl

            }
            return Unit
        }

        /**
         * Caps how many valid attachments handleQuery turns into image contents; any beyond this
         * are dropped.
         */
        private const val MAX_ATTACHMENT_COUNT = 4
    
        // Callback and posted bodies of the handlers above (also the chat/list/task pieces' entry points).
        @JvmStatic fun handleEditFlashAppSync(component: ShareBackComponent, bundle: Bundle, shareId: String, resultPB: ShareInfoQueryResultPB?): Any {
            with(component) {
                // Runs as the callback of ShareHelper.startLoadStareInfoV2 from
                // handleEditFlashApp; a null result means the lookup gave nothing, and the edit
                // flow stops with only a log.
                if (resultPB == null) {
                    logger.error("handleEditFlashApp, resultPB is null")
                    return Unit
                }
                // The fullscreen branch needs both the bundle flag fullscreen=true and the
                // LP_FLASH_SHARE_SCHEME_DETAIL_ENABLE switch, which defaults to true; if either is
                // missing, the share is shown in the chat through renderEditedFlashApp instead.
                val enable = ServiceLoader.findGlobalService(ConfigService::class)
                    .getConfigBoolean("LP_FLASH_SHARE_SCHEME_DETAIL_ENABLE", true)
                val fullscreen = bundle.getString("fullscreen")
                logger.info("handleEditFlashApp: fullscreen $fullscreen, enable $enable")
                if (TextUtils.equals(fullscreen, "true") && enable) {
                    // Only FLASH_APP shares can open the detail page; any other scene shows the
                    // unsupported-operation toast, posted through UiHandler.
                    if (resultPB.shareInfo.sceneCode != "FLASH_APP") {
                        logger.error("handleEditFlashApp fullscreen: sceneCode is not FLASH_APP")
                        UiHandler.post { showUnsupportedToastOnEdit() }
                        return Unit
                    }
                    navigateToFlashAppDetail(resultPB, bundle)
                    return Unit
                }
                // Rendering into the list is posted 50 ms later.
                UiHandler.postDelayed({ renderEditedFlashApp(this, shareId, resultPB) }, 50L)
            }
            return Unit
        }

        /**
         * Same toast text and duration argument 0 as showUnsupportedToast and
         * runShareBackResetTask.
         */
        @JvmStatic fun showUnsupportedToastOnEdit() {
            ToastUtils.showCustomToast(app(), "当前版本暂不支持该操作", 0)
        }

        @JvmStatic fun renderEditedFlashApp(component: ShareBackComponent, shareId: String, resultPB: ShareInfoQueryResultPB) {
            with(component) {
                // Closing the drawer and stopping the lens sit in a try, so a failure there is
                // logged and the share is still rendered.
                try {
                    val controller = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                    controller?.closeDrawer()
                    componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
                } catch (e: Exception) {
                    logger.error("editShareFlashApp, closeDrawer error: ${e.message}")
                }
                logger.info("editShareFlashApp: shareId $shareId")
                // ShareHelper renders FLASH_APP and CHAT shares into listComponent; any other
                // sceneCode only logs and toasts.
                when (resultPB.shareInfo.sceneCode) {
                    "FLASH_APP" -> ShareHelper.renderShareFlashApp(resultPB, listComponent)
                    "CHAT" -> ShareHelper.renderShareChat(resultPB, listComponent)
                    else -> {
                        logger.error("startLoadStareInfo, onSuccess: sceneCode is not flash app")
                        UiHandler.post { showUnsupportedToast() }
                    }
                }
                // The input panel background is shown 50 ms later in every case, the unsupported
                // branch included.
                UiHandler.postDelayed({ showInputPanelBackground() }, 50L)
            }
        }

        @JvmStatic fun showUnsupportedToast() {
            ToastUtils.showCustomToast(app(), "当前版本暂不支持该操作", 0)
        }

        /**
         * Looks up the main-chat scene's InputPanelControl through ServiceLoader rather than
         * componentContext, so it needs no component instance; nothing happens if none is
         * registered.
         */
        @JvmStatic fun showInputPanelBackground() {
            ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                ?.showInputPanelBackground(true)
        }

        /**
         * Marks a user click and stops the background animation; handleQuery posts this when it
         * keeps the existing list.
         */
        @JvmStatic fun resetChatBackground(component: ShareBackComponent) {
            with(component) {
                componentContext.findService(ChatBackgroundControl::class)?.updateUserClick(true)
                componentContext.findService(ChatBackgroundControl::class)?.innerStopAnimation()
            }
        }

        /**
         * handleQuery posts this 50 ms after each query, whether or not the list was cleared.
         */
        @JvmStatic fun showInputPanelForQuery() {
            ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                ?.showInputPanelBackground(true)
        }

        @JvmStatic fun runShareBackMessageTask(component: ShareBackComponent, message: Message) {
            with(component) {
                // Final step of handleQuery's text path, posted 32 ms after the keyboard is
                // hidden: send the message, set the input state to UserSendMessage, then scroll to
                // the newest message.
                listComponent.sendMessage(message)
                componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserSendMessage)
                listComponent.onScroolToBottom(true)
            }
        }

        @JvmStatic fun scheduleShareChat(component: ShareBackComponent, shareId: String, resultPB: ShareInfoQueryResultPB?): Any {
            with(component) {
                // Callback of startLoadStareInfoV2 on the new share-chat path; a null lookup
                // result ends the flow with only a log.
                if (resultPB == null) {
                    logger.error("handleShareChat, resultPB is null")
                    return Unit
                }
                // Rendering waits 50 ms and goes through renderSharedChat, which checks again that
                // the activity is alive.
                UiHandler.postDelayed({ renderSharedChat(this, shareId, resultPB) }, 50L)
            }
            return Unit
        }

        @JvmStatic fun renderSharedChat(component: ShareBackComponent, shareId: String, resultPB: ShareInfoQueryResultPB) {
            with(component) {
                // The render runs after a delay, so it goes ahead only if the component's context
                // is an Activity that ComponentUtils still reports alive; otherwise it only logs.
                val activity = componentContext.context as? Activity
                if (activity != null && ComponentUtils.isActivityAlive(activity)) {
                    try {
                        val controller = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                        controller?.closeDrawer()
                        componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
                    } catch (e: Exception) {
                        logger.error("handleShareChat, closeDrawer error: ${e.message}")
                    }
                    logger.info("handleShareChat: shareId $shareId")
                    // A shared chat replaces what is on screen. With 3 sections, clearMessage
                    // runs. With 0 sections, only updateUserClick(true) and innerStopAnimation
                    // run.
                    val currentSize = listComponent.luiList.section.size
                    if (currentSize > 0) {
                        logger.info("handleShareChat, current list not empty size: $currentSize")
                        listComponent.clearMessage()
                    } else {
                        componentContext.findService(ChatBackgroundControl::class)?.updateUserClick(true)
                        componentContext.findService(ChatBackgroundControl::class)?.innerStopAnimation()
                    }
                    when (resultPB.shareInfo.sceneCode) {
                        "FLASH_APP" -> ShareHelper.renderShareFlashApp(resultPB, listComponent)
                        "CHAT" -> ShareHelper.renderShareChat(resultPB, listComponent)
                        else -> {
                            // Unsupported scenes show the toast through runShareBackResetTask but
                            // still reach the input panel calls below.
                            logger.error("startLoadStareInfo, onSuccess: sceneCode is not flash app")
                            UiHandler.post { runShareBackResetTask() }
                        }
                    }
                    // After rendering, the panel background is shown and the input state is reset
                    // with InitNewChat.
                    ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                        ?.showInputPanelBackground(true)
                    ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                        ?.onSwitchInputState(MainChatEvent.InitNewChat)
                } else {
                    logger.info("handleShareChat, activity is destroyed or finishing, skip")
                }
            }
        }

        @JvmStatic fun runShareBackResetTask() {
            ToastUtils.showCustomToast(app(), "当前版本暂不支持该操作", 0)
        }

        @JvmStatic fun openSharedChat(component: ShareBackComponent, shareId: String) {
            with(component) {
                // Used when isHandleShareChatNewLogic is off. It does the same liveness check,
                // drawer closing and list clearing as renderSharedChat. The share is then loaded
                // by startLoadStareInfo with the context and list, and no InitNewChat switch is
                // sent here.
                val activity = componentContext.context as? Activity
                if (activity != null && ComponentUtils.isActivityAlive(activity)) {
                    try {
                        val controller = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                        controller?.closeDrawer()
                        componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
                    } catch (e: Exception) {
                        logger.error("handleShareChat, closeDrawer error: ${e.message}")
                    }
                    logger.info("handleShareChat: shareId $shareId")
                    val currentSize = listComponent.luiList.section.size
                    if (currentSize > 0) {
                        logger.info("handleShareChat, current list not empty size: $currentSize")
                        listComponent.clearMessage()
                    } else {
                        componentContext.findService(ChatBackgroundControl::class)?.updateUserClick(true)
                        componentContext.findService(ChatBackgroundControl::class)?.innerStopAnimation()
                    }
                    ShareHelper.startLoadStareInfo(shareId, componentContext.context, listComponent)
                    ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                        ?.showInputPanelBackground(true)
                } else {
                    logger.info("handleShareChat, activity is destroyed or finishing, skip")
                }
            }
        }
    }

    /**
     * Tagged logger; companion functions use it through with(component), which Kotlin allows
     * because the companion is nested in the class.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareBackComponent")

    /**
     * Registers this component under IShareBackComponent, the type that others pass to findService
     * to reach it.
     */
    override fun defineServices(): Array<KClass<out ComponentService>>? {
        return arrayOf(IShareBackComponent::class)
    }

    // Nothing to bind for this component.
    override fun <DATA> bindData(data: DATA) {
    }

    /**
     * Forwards the bundle to the runtime's invokeAction only when the runtime is a
     * ComponentRuntimeImpl; any other runtime gives false, meaning not handled.
     */
    override fun handleAction(bundle: Bundle): Boolean {
        val runtime = componentContext.runtime
        if (runtime !is ComponentRuntimeImpl<*>) {
            return false
        }
        (runtime as ComponentRuntimeImpl<Any>).invokeAction(bundle)
        return true
    }

    fun handleActiveKeyboard(bundle: Bundle): Boolean {
        logger.info("handleActiveKeyboard bundle: ${bundle.keySet()}")
        // recommendParams is kept as the raw string on GuideLevel2Info and also parsed into
        // keyboard items; an empty string skips parsing and a throwing parse gives an empty list,
        // so the guide still opens.
        val recommendParams = bundle.getString("recommendParams") ?: ""
        logger.info("handleActiveKeyboard recommendParams: $recommendParams")
        val guitemList = try {
            if (recommendParams.isNotEmpty())
                parseKeyboardItemList(recommendParams)
            else
                emptyList()
        } catch (e: Exception) {
            logger.error("handleActiveKeyboard parse recommendParams error", e)
            emptyList()
        }
        logger.info("handleActiveKeyboard guitemList size: ${guitemList.size}")
        val guideLevel2Info = GuideLevel2Info()
        // A missing defaultHint falls back to the default input hint resource and a missing
        // inputText becomes empty; contentId may stay null.
        guideLevel2Info.defaultHint = bundle.getString("defaultHint") ?: getResourceString(R.string.input_hint_default_leopard)
        guideLevel2Info.inputText = bundle.getString("inputText") ?: ""
        guideLevel2Info.recommendParams = recommendParams
        guideLevel2Info.contentId = bundle.getString("contentId")
        // Returns true even when no GuideLevel2Controller is registered.
        componentContext.findService(GuideLevel2Controller::class)?.jump(guideLevel2Info, guitemList)
        return true
    }

    /**
     * 处理编辑流的分享
     */
    fun handleEditFlashApp(bundle: Bundle): Boolean {
        // A missing or empty shareId rejects the action with false. Otherwise true is returned
        // before the async lookup finishes, and its result goes to handleEditFlashAppSync.
        val shareId = bundle.getString("shareId") ?: ""
        if (TextUtils.isEmpty(shareId)) {
            logger.error("handleEditFlashApp, shareId is empty")
            return false
        }
        logger.info("handleEditFlashApp, shareId: $shareId")
        ShareHelper.startLoadStareInfoV2(shareId, listComponent) { resultPB -> handleEditFlashAppSync(this, bundle, shareId, resultPB) }
        return true
    }

    fun handleLiveCall(bundle: Bundle): Boolean {
        // Acts only when live call is enabled. It stops the lens, closes the drawer, stores
        // groupId and audioType as pending for LiveCallTabAutoStartCoordinator and selects the
        // homeCall host tab. Both branches return false, so handleMainChat reports false for
        // openLiveCall.
        if (LiveCallInstance.getLiveCallApi().isLiveCallEnable()) {
            try {
                componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
                val controller = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
                controller?.closeDrawer()
            } catch (e: Exception) {
                logger.error("handleQuery, closeDrawer error: ${e.message}")
            }
            val groupId = bundle.getString("groupId")
            val audioType = bundle.getString("audioType")
            LiveCallTabAutoStartCoordinator.setPending(groupId, audioType)
            MainHostNavDispatcher.selectHostTab("homeCall")
        }
        return false
    }

    @Throws(JSONException::class)
    override fun handleMainChat(bundle: Bundle): Boolean {
        val subAction = bundle.getString("subAction")
        val queryText = bundle.getString("queryText")
        // Fall back to query when subAction is empty but queryText is present.
        val effectiveSubAction = when {
            // Example: subAction null and queryText hello give query; if both are empty, subAction
            // is kept as it was, null or empty.
            !subAction.isNullOrEmpty() -> subAction
            !queryText.isNullOrEmpty() -> {
                logger.info("handleMainChat, subAction is empty but queryText present, fallback to query")
                "query"
            }
            else -> subAction
        }
        logger.info("handleMainChat, subAction: $subAction, effectiveSubAction: $effectiveSubAction")
        // startNewChat=true starts a fresh main chat here only when the feature is supported and
        // no subAction is in effect; with a subAction, handleQuery reads startNewChat itself to
        // decide whether to clear the list.
        if(ConfigHelper.supportStartNewChat()){
            val startNewChat = bundle.getString("startNewChat") ?: ""
            if ((effectiveSubAction.isNullOrEmpty()) && startNewChat == "true") {
                ChatHelper.newChat(ComponentScene.SCENE_MAIN_CHAT.scene, false)
            }
        }

        // Each known subAction maps to one handler whose Boolean is returned; unknown values, null
        // included, log a warning and return false.
        return when (effectiveSubAction) {
            "query" -> handleQuery(bundle)
            "newFlashApp" -> handleNewFlashApp(bundle)
            "shareChat" -> handleShareChat(bundle)
            "activeKeyboard" -> handleActiveKeyboard(bundle)
            "editFlashApp" -> handleEditFlashApp(bundle)
            "openLiveCall" -> handleLiveCall(bundle)
            "openCameraSendMsg" -> handleOpenCamera(bundle)
            "openAlbumSendMsg" -> handleOpenAlbum(bundle)
            else-> {
                logger.warn("handleMainChat, unknown subAction: $effectiveSubAction")
                false
            }
        }
    }

    /**
     * 处理newFlashApp分享
     */
    fun handleNewFlashApp(bundle: Bundle): Boolean {
        logger.info("handleNewFlashApp, jump to create flash app guide")
        // Stops the background animation and the lens, shows the create-app guide through both
        // CreateAppMessenger, if registered, and listComponent, and sets the input state to
        // UserStopReceiveMessage.
        val controller = componentContext.findService(ChatBackgroundControl::class)
        val messenger = componentContext.findService(CreateAppMessenger::class)
        val inputPanelControl = componentContext.findService(InputPanelControl::class)
        controller?.updateUserClick(true)
        controller?.innerStopAnimation()
        messenger?.showCreateAppGuide()
        listComponent.showCreateAppGuide()
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserStopReceiveMessage)
        componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
        return true
    }

    fun handleOpenAlbum(bundle: Bundle): Boolean {
        // Album and camera share the same preparation: stop the lens, reset the input panel to
        // MAIN_CHAT with the default hint, and send UserInterruptASR before opening the picker.
        componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
        componentContext.findService(InputPanelControl::class)?.changeInputPanelModel(InputPanelModel.MAIN_CHAT, null)
        componentContext.findService(InputPanelControl::class)?.setInputPanelEdittextHint(getResourceString(R.string.input_hint_default_leopard))
        componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserInterruptASR)
        val maxPhotoCount = resolveMaxPhotoCount(bundle)
        logger.info("handleOpenAlbum maxPhotoCount: $maxPhotoCount")
        val queryText = bundle.getString("queryText") ?: ""
        logger.info("handleOpenAlbum queryText: $queryText")
        val parseMetas = HashMap<String?, String?>()
        parseMetas["queryText"] = queryText
        parseMetas["inputType"] = bundle.getString("inputType") ?: ""
        // With a non-empty queryText and the isQueryTextLimitPhotoCount switch on, the picker is
        // limited to 1 photo whatever maxPhotoCount says; e.g. maxPhotoCount 3 with queryText hi
        // gives 1.
        var maxPhotoCountForWS = maxPhotoCount
        if (queryText.isNotEmpty() && ConfigHelper.isQueryTextLimitPhotoCount()) {
            maxPhotoCountForWS = 1
        }
        // queryText and inputType go to the picker as metadata along with the limit.
        componentContext.findService(IMultiImageComponent::class)?.onSelectPictureWithParam(maxPhotoCountForWS, parseMetas as HashMap<String, String>)
        return true
    }

    fun handleOpenCamera(bundle: Bundle): Boolean {
        componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
        componentContext.findService(InputPanelControl::class)?.changeInputPanelModel(InputPanelModel.MAIN_CHAT, null)
        componentContext.findService(InputPanelControl::class)?.setInputPanelEdittextHint(getResourceString(R.string.input_hint_default_leopard))
        componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserInterruptASR)
        componentContext.findService(IMultiImageComponent::class)?.onTakePhoto()
        return true
    }

    /**
     * 处理query分享
     */
    @Throws(JSONException::class)
    override fun handleQuery(bundle: Bundle): Boolean {
        val queryText = bundle.getString("queryText") ?: ""
        // An empty queryText rejects the action with false before any UI change.
        if (TextUtils.isEmpty(queryText)) {
            logger.error("handleQuery, queryText is empty")
            return false
        }

        logger.info("handleQuery, queryText: $queryText")
        // Drawer and lens failures are only logged, so the query is still sent.
        try {
            val controller = ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            controller?.closeDrawer()
            componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
        } catch (e: Exception) {
            logger.error("handleQuery, closeDrawer error: ${e.message}")
        }
        val startNewChat = bundle.getString("startNewChat") ?: ""
        logger.info("handleQuery: queryText $queryText, startNewChat: $startNewChat")
        val currentSize = listComponent.luiList.section.size
        // The list is cleared when it has content, unless startNewChat is exactly false. With 5
        // sections and no startNewChat, it is cleared. With 5 sections and false, it is kept and
        // the background reset is posted 50 ms later. An empty list also takes the reset branch.
        if (currentSize > 0 && startNewChat != "false") {
            logger.info("editShareFlashApp, current list not empty size: $currentSize")
            listComponent.clearMessage()
        } else {
            UiHandler.postDelayed({ resetChatBackground(this) }, 50L)
        }

        UiHandler.postDelayed({ showInputPanelForQuery() }, 50L)

        // A push source tags the performance monitor parameters as a push query with
        // system-recommended input.
        if ("push" == bundle.getString("tagfrom")) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "push"
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        }

        val message = MessageFactory.createMessage()
        // The message's queryId keys the capsule, item and create-world caches below and is passed
        // into the query params.
        message.createTime = ServerTimeUtils.getCurrentServerTime()
        val inputType = bundle.getString("inputType") ?: ""
        // The queryParams JSON is built from the bundle's queryParams string with this message's
        // queryId and the list's session id; it may be null, and every later step allows for that.
        val queryParams = RewardPasswordHelper.buildQueryResultFromJson(bundle.getString("queryParams"), message.queryId, listComponent.sessionId)
        val queryHint = queryParams?.optJSONObject("queryHint")
        val refChatContent = queryHint?.optJSONObject("refChatContent")
        // Any refChatContent marks the query source as capsule and records its itemId for this
        // queryId.
        if (refChatContent != null) {
            val itemId = refChatContent.optString("itemId")
            if (itemId != null) {
                CreateWorldSourceMap.put(message.queryId, "capsule")
                QueryHintMap.putItemId(message.queryId, itemId)
            }
        }
        // Attaching the bind query hint template gives the params that are actually sent. The two
        // calls below read createWorldSource and pageSource from them and remove both keys. They
        // must therefore run before the params are copied into image contents or grpcParams.
        val queryParamsForSend = AlipayBindQueryHintHelper.attachQueryHint(
            queryParams,
            bundle.getString("lp_alipay_bind_query_hint_template"),
            message.queryId,
            listComponent.sessionId
        )
        cacheCreateWorldSourceFromQueryParams(message.queryId, queryParamsForSend)
        attachPageSourceFromQueryParams(message, queryParamsForSend)
        val attachmentsStr = bundle.getString("attachments")
        // A parse failure is logged and treated as no attachments, so the query goes out as text.
        val attachmentsJson = try {
            JSON.parseArray(attachmentsStr)
        } catch (e: Throwable) {
            logger.error("editShareFlashApp parse attachments error: ${e.message}", e)
            null
        }
        // Only attachments with a non-empty fileId are kept, in order, then at most
        // MAX_ATTACHMENT_COUNT; e.g. 6 entries with one missing fileId give 5 valid ones and the
        // first 4 are used.
        val validFileIds = (0 until (attachmentsJson?.size ?: 0))
            .mapNotNull { attachmentsJson?.getJSONObject(it) }
            .filter { attachment ->
                val fileId = attachment.getString("fileId")
                !fileId.isNullOrEmpty()
            }
        val attachments = validFileIds.take(MAX_ATTACHMENT_COUNT)
        if (attachments.isNotEmpty()) {
            logger.info("editShareFlashApp build ImageContents, valid=${attachments.size}, raw=${attachmentsJson?.size ?: 0}")
            // Each image content repeats the query text, the input type and the query params JSON;
            // its action picks the creation type through getCreationTypeFromString.
            for (attachment in attachments) {
                val imageContent = ImageContent()
                imageContent.creationType = getCreationTypeFromString(attachment.getString("action"))
                imageContent.imageSendType = ImageSendType.DOWNLOAD_IMAGE_WITH_TEXT
                imageContent.imageCloudId = attachment.getString("fileId")
                imageContent.imagePublicUrl = attachment.getString("fileUrl")
                imageContent.queryText = queryText
                imageContent.inputType = inputType
                if (queryParamsForSend != null) {
                    imageContent.queryParamsJson = queryParamsForSend.toString()
                }
                message.contents.add(imageContent)
            }
            // The image path sends at once through listComponent with sendImmediately false, sets
            // the input state to UserSendPicture, then scrolls to the bottom.
            message.contentType = ContentType.TYPE_IMAGE
            message.sendImmediately = false
            listComponent.sendMessage(message)
            componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserSendPicture)
            listComponent.onScroolToBottom(true)
        } else {
            // Text path: an empty inputType leaves TextContent's own default, and the query params
            // go into grpcParams. The keyboard is hidden, and sending is posted 32 ms later
            // through runShareBackMessageTask.
            val textContent = TextContent()
            textContent.text = queryText
            if (inputType.isNotEmpty()) {
                textContent.inputType = inputType
            }
            message.contents.add(textContent)
            RewardPasswordHelper.putQueryParams(message.grpcParams as MutableMap<String, Any?>, queryParamsForSend)
            componentContext.findService(InputPanelControl::class)?.onSwitchKeyBoardState(false)
            UiHandler.postDelayed({ runShareBackMessageTask(this, message) }, 32L)
        }
        return true
    }


    fun handleShareChat(bundle: Bundle): Boolean {
        // An empty shareId returns false. The isHandleShareChatNewLogic switch picks the path:
        // either load the share first and render it through scheduleShareChat, or post
        // openSharedChat after 50 ms, which clears the list and then loads. Either way, true is
        // returned before loading ends.
        val shareId = bundle.getString("shareId") ?: ""
        if (TextUtils.isEmpty(shareId)) {
            logger.error("handleShareChat, shareId is empty")
            return false
        }
        logger.info("handleShareChat, shareId: $shareId")
        if (ConfigHelper.isHandleShareChatNewLogic()) {
            ShareHelper.startLoadStareInfoV2(shareId, listComponent) { resultPB -> scheduleShareChat(this, shareId, resultPB) }
        } else {
            UiHandler.postDelayed({ openSharedChat(this, shareId) }, 50L)
        }
        return true
    }

    /**
     * 导航到Flash App详情页面。
     *
     * @param resultPB 分享信息查询结果，包含闪应用的详细信息
     * @param schemeBundle 可选的Scheme参数包，会合并进详情页参数
     */
    fun navigateToFlashAppDetail(resultPB: ShareInfoQueryResultPB, schemeBundle: Bundle? = null) {
        // Content must be present, because both the typed object and the extInfo map are parsed
        // from it; empty content shows the failure toast.
        if (TextUtils.isEmpty(resultPB.shareInfo.content)) {
            logger.error("navigateToFlashAppDetail, content is empty")
            ShareHelper.showFailToast()
            return
        }
        try {
            // Content is parsed twice: into FlashAppInfoVOPB for the typed fields, and as a
            // generic object to rebuild extInfo. Each extInfo pair becomes an EntryStringString
            // with the key in tag 1 and the value's toString in tag 2. The resulting
            // MapStringString replaces whatever extInfo the typed parse produced.
            val vopb = JSON.parseObject(resultPB.shareInfo.content ?: "", FlashAppInfoVOPB::class.java)
            val jsonObject = JSON.parseObject(resultPB.shareInfo.content)
            if (jsonObject.containsKey("extInfo")) {
                val extInfoJson = jsonObject.get("extInfo") as com.alibaba.fastjson.JSONObject
                val entryList: MutableList<EntryStringString> = ArrayList()
                for (entry in extInfoJson.entries) {
                    entryList.add(
                        EntryStringString().also {
                            it.fillTagValue(1, entry.key)
                            it.fillTagValue(2, entry.value.toString())
                        }
                    )
                }
                vopb.extInfo = MapStringString().also {
                    it.fillTagValue(1, entryList)
                }
            }


            val activity = componentContext.context as? Activity

            // Navigation needs a live Activity; a dead or non-Activity context returns without a
            // toast.
            if (activity == null || !ComponentUtils.isActivityAlive(activity)) {
                logger.error("navigateToFlashAppDetail, activity is null or not alive")
                return
            }
            val packageUrl = vopb.packageUrl ?: ""

            // A missing packageUrl shows the failure toast, because both routes need the package.
            if (TextUtils.isEmpty(packageUrl)) {
                logger.error("navigateToFlashAppDetail, packageUrl is empty")
                ShareHelper.showFailToast()
                return
            }

            // 创建Flash元数据
            val metadata = FlashMetadataHelper.createSchemaShareDetailMetadataV2()

            val source = vopb.source ?: ""
            logger.info("navigateToFlashAppDetail, reset source: $source")
            if (!TextUtils.isEmpty(source)) {
                // 只有当source不为空时才设置，避免source为null的情况
                metadata.source = source
            }

            // 构建路由目标
            val target = FlashAppMyCreationNavigator.buildRoute(
                FlashAppConfigHelper.isEditPathOptEnable() && ConfigHelper.enableFlashAppMyCreationEditor(),
                vopb,
                metadata,
                vopb.instanceId ?: "",
                from = "share",
                editorSource = "flash_app_share_edit",
                hideShare = true,
                hideOperation = true,
                hideFeedback = true
            )

            // buildRoute gets the editor switch only when isEditPathOptEnable and
            // enableFlashAppMyCreationEditor are both on. A flashAppMyCreation path goes to the
            // my-creation screen; any other path uses the detail container below.
            if (target.path == "flashAppMyCreation") {
                FlashAppMyCreationNavigator.performNavigation(activity, target)
                logger.info("navigateToFlashAppDetail redirect to myCreation fullscreen, instanceId: ${vopb.instanceId}")
            } else {
                // 关闭已存在的Detail Activity实例
                ActivityHelper.getTopActivity()?.let { topActivity ->
                    if (topActivity is AppFlashDetailActivity) {
                        logger.info("bundle key: fullscreen, flashAppDetail is already in stack")
                        topActivity.finish()
                    }
                }

                // 构建详情页URL并跳转
                val appFlashDetailActivityUrl = FlashAppConfigHelper.getFlashAppDetailContainerUrl()
                // The package URL is passed to the container as html_url after Uri.encode, which
                // also escapes slashes and spaces; e.g. a/b c becomes a%2Fb%20c.
                val flashDetailUrl = String.format("%s?html_url=%s", appFlashDetailActivityUrl, Uri.encode(packageUrl))

                // 使用Router进行导航
                val router = ServiceLoader.findGlobalService(Router::class)
                // relatedBizId is split on '|': the second part is bizBelongs and the third is
                // bizId, so x|s1|q1 gives s1 and q1. With fewer parts the indexing throws, is
                // logged, and what was already assigned stays: x|s1 keeps bizBelongs s1 with bizId
                // empty.
                val relatedBizId = vopb.relatedBizId ?: ""
                var bizBelongs = ""
                var bizId = ""
                try {
                    val sp = relatedBizId.split('|')
                    bizBelongs = sp[1]
                    bizId = sp[2]
                } catch (e: Exception) {
                    logger.error("renderAssembleFlashApp, relatedBizId: $relatedBizId", e)
                }

                // These feed showPublish; the author check uses the original author's user id, or
                // an empty string when it is absent.
                val isAllowed = FlashAppConfigHelper.isPublishSourceAllowed(vopb.source)
                val isEnabledByDefault = FlashAppConfigHelper.isEnabledByDefault()
                val isAuthorSelf = FlashMetadataHelper.isAuthorSelf(vopb.originAuthor?.alipayUserId ?: "")

                // Route params come from ShareBackInvoker's invoke. Its constructor takes the same
                // values as fillFlashDetailParams apart from the route map, with bizId and
                // bizBelongs boxed in Ref.ObjectRef.
                router
                    .from(activity)
                    .path("flashAppDetail")
                    .params(
                        ShareBackInvoker(
                            schemeBundle, flashDetailUrl,
                            Ref.ObjectRef<String>().also { it.element = bizId },
                            Ref.ObjectRef<String>().also { it.element = bizBelongs },
                            resultPB, vopb, this, metadata, isAllowed, isAuthorSelf, isEnabledByDefault, packageUrl
                        )::invoke
                    )
                    .navigation()
                logger.info("navigateToFlashAppDetail success, instanceId: ${vopb.instanceId}")
            }
        } catch (e: Exception) {
            // Any parse or navigation error in the steps above ends with a log and the failure
            // toast.
            logger.error("navigateToFlashAppDetail error: ${e.message}", e)
            ShareHelper.showFailToast()
        }
    }

    fun parseKeyboardItemList(jsonStr: String): List<KeyboardItem> {
        // Items are appended as they parse, so an exception partway returns the items already
        // built rather than an empty list; null array elements and null attachments are skipped.
        val itemList = mutableListOf<KeyboardItem>()
        try {
            val array = JSON.parseArray(jsonStr)
            array?.let { jsonArray ->
                for (i in 0 until jsonArray.size) {
                    val item = jsonArray.getJSONObject(i)
                    item?.let { keyboardItem ->
                        val attachments = mutableListOf<Attachment>()
                        val attachmentList = keyboardItem.getJSONArray("attachmentList")
                        attachmentList?.let { attList ->
                            for (j in 0 until attList.size) {
                                val att = attList.getJSONObject(j)
                                att?.let {  
                                    // Missing attachment fields become empty strings.
                                    val type = it.getString("type") ?: ""
                                    val fileUrl = it.getString("fileUrl") ?: ""
                                    val fileId = it.getString("fileId") ?: ""
                                    val action = it.getString("action") ?: ""
                                    attachments.add(Attachment(type, fileId, fileUrl, action))
                                }
                            }
                        }
                        val displayQuery = keyboardItem.getString("displayQuery") ?: ""
                        val query = keyboardItem.getString("query") ?: ""
                        val icon = keyboardItem.getString("icon") ?: ""
                        val itemId = keyboardItem.getString("itemId") ?: ""
                        // warmup stays a string and defaults to false when absent.
                        val warmup = keyboardItem.getString("warmup") ?: "false"
                        
                        itemList.add(
                            KeyboardItem(
                                displayQuery = displayQuery,
                                query = query,
                                icon = icon,
                                itemId = itemId,
                                attachmentList = attachments,
                                warmup = warmup
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("parseKeyboardItemList error, jsonStr: $jsonStr", e)
        }
        return itemList
    }

    // Maps an attachment action to its creation type; empty or unknown values fall back to TYPE_NORMAL.
    fun getCreationTypeFromString(type: String?): CreationType {
        if (TextUtils.isEmpty(type)) {
            return CreationType.TYPE_NORMAL
        }
        // Matching is an exact, case-sensitive comparison with each value's type string.
        return when (type) {
            CreationType.TYPE_EXPLAIN_IMAGE.type -> CreationType.TYPE_EXPLAIN_IMAGE
            CreationType.TYPE_ACTIVE_IMAGE.type -> CreationType.TYPE_ACTIVE_IMAGE
            CreationType.TYPE_CHANGE_IMAGE.type -> CreationType.TYPE_CHANGE_IMAGE
            CreationType.TYPE_REALIZE.type -> CreationType.TYPE_REALIZE
            CreationType.TYPE_QUOTE.type -> CreationType.TYPE_QUOTE
            CreationType.TYPE_QUERY_EDIT.type -> CreationType.TYPE_QUERY_EDIT
            CreationType.TYPE_TIPS.type -> CreationType.TYPE_TIPS
            CreationType.TYPE_DRAW.type -> CreationType.TYPE_DRAW
            CreationType.TYPE_ERASE.type -> CreationType.TYPE_ERASE
            CreationType.TYPE_IMAGE_TO_MUSIC.type -> CreationType.TYPE_IMAGE_TO_MUSIC
            CreationType.TYPE_NORMAL.type -> CreationType.TYPE_NORMAL
            else -> CreationType.TYPE_NORMAL
        }
    }

    /**
     * A missing or empty value uses the configured limit. Any other value is kept only within
     * 1..4, and everything else becomes 4, so 0, -1 and 7 all give 4. A non-numeric value uses
     * the configured limit.
     */
    fun resolveMaxPhotoCount(bundle: Bundle): Int {
        val maxPhotoCountParam = bundle.getString("maxPhotoCount")
        // Bundle.getString also returns null when the key holds a non-String value, so such a
        // value also uses the configured limit.
        return if (!bundle.containsKey("maxPhotoCount") || maxPhotoCountParam == null || maxPhotoCountParam.isEmpty()) {
            ConfigHelper.getSelectImageMaxLength()
        } else {
            val maxPhotoCount = maxPhotoCountParam.toIntOrNull() ?: return ConfigHelper.getSelectImageMaxLength()
            if (maxPhotoCount <= 4 && maxPhotoCount > 0) {
                maxPhotoCount
            } else {
                4
            }
        }
    }

    fun cacheCreateWorldSourceFromQueryParams(queryId: String, queryParams: JSONObject?) {
        // Moves createWorldSource out of the params: a non-empty value is cached under queryId and
        // the key removed, so it is not sent with the query. For example, a params object holding
        // only createWorldSource=feed stores feed and is left empty. An empty value leaves the key
        // in place. This runs after the capsule tag in handleQuery, so a value here is written
        // last for that queryId.
        if (queryParams == null) {
            return
        }
        val createWorldSource = queryParams.optString("createWorldSource")
        if (createWorldSource != null && !createWorldSource.isEmpty()) {
            CreateWorldSourceMap.put(queryId, createWorldSource)
            queryParams.remove("createWorldSource")
        }
    }

    fun attachPageSourceFromQueryParams(message: Message, queryParams: JSONObject?) {
        if (queryParams == null) {
            return
        }
        // pageSource is removed from the params every time, even when fromValue gives null and
        // nothing is put on the message.
        PageSource.fromValue(queryParams.optString("pageSource"))?.putToMessage(message)
        queryParams.remove("pageSource")
    }


}
