/*
 * Handles a sync push that interrupts a running remote stream query. processSyncMessage first
 * checks a config switch. It then requires a command, content that parses as a JSON object, a
 * sessionId and a queryId, and that queryId must be known to RemoteStreamRequest and map to a
 * non-empty original query id. It builds one event carrying sessionId, the original queryId, scene
 * API_INVOKE and command, stops the stream request, and sends the serialized event to each page
 * service registered for its scene, then to the playground launcher and the API-invoke event
 * helper.
 */
package com.pelrilia.leopard.chat.conversation.sync

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.RemoteStreamRequest
import com.pelrilia.leopard.chat.list.service.IDataComponent
import com.pelrilia.leopard.flashApp.event.ApiInvokeEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import org.json.JSONObject

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ApiInvokeSyncDecode {

    /**
     * Created once for the object and tagged so this decoder's log lines can be told apart.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ApiInvokeSyncDecode")

    fun processSyncMessage(syncMessage: JSONObject, sceneCode: String) {
        val configService: ConfigService = ServiceLoader.findGlobalService(ConfigService::class)
        // The switch defaults to true, so messages are processed unless config explicitly turns it
        // off.
        val enable = configService.getConfigBoolean("LP_FLASH_SYNC_SECURITY_ENABLE", true)
        logger.info("processSyncMessage LP_FLASH_SYNC_SECURITY_ENABLE enable: $enable")
        if (!enable) {
            logger.info("processSyncMessage LP_FLASH_SYNC_SECURITY_ENABLE enable is false")
            return
        }

        // optString yields an empty string for a missing key, so the isEmpty checks treat absent
        // and empty fields alike.
        val contentJsonStr = syncMessage.optString("content")
        val command = syncMessage.optString("command")
        if (TextUtils.isEmpty(contentJsonStr)) {
            logger.info(" content is empty")
            return
        }

        if (TextUtils.isEmpty(command)) {
            logger.info(" command is empty")
            return
        }

        // Content must parse to a non-null object or processing stops, and a parse exception is
        // logged and ends the same way.
        var itemContent: com.alibaba.fastjson.JSONObject? = null
        try {
            itemContent = JSON.parseObject(contentJsonStr)
        } catch (e: Exception) {
            logger.info(" parse content error: ${e.message}")
        }

        if (itemContent == null) {
            logger.info(" itemContent is null")
            return
        }

        val sessionId = syncMessage.optString("sessionId")
        val queryId = syncMessage.optString("queryId")
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(queryId)) {
            logger.info(" sessionId or queryId is empty")
            return
        }
        logger.info("processSyncMessage sessionId: $sessionId, queryId: $queryId, command: $command")

        // Only queries that RemoteStreamRequest still tracks are handled, and the incoming id is
        // then mapped to the original query id that every receiver below gets.
        if (!RemoteStreamRequest.isQueryIdExist(queryId)) {
            logger.info("RemoteStreamRequest queryId is not exist")
            return
        }
        val originQueryId = RemoteStreamRequest.getQueryId(queryId)
        if (TextUtils.isEmpty(originQueryId)) {
            logger.info("RemoteStreamRequest getQueryId is empty")
            return
        }
        // The event carries the original query id, not the id from the sync message, with a fixed
        // scene of API_INVOKE.
        val eventData = com.alibaba.fastjson.JSONObject()
        eventData["sessionId"] = sessionId
        eventData["queryId"] = originQueryId
        eventData["scene"] = "API_INVOKE"
        eventData["command"] = command
        logger.info("processSyncMessage create event data: $eventData")

        // The stream request is interrupted by the incoming id before any component is notified.
        RemoteStreamRequest.interruptBySync(queryId)
        //中断chat
        val chatComponent = ServiceLoader.findService(IDataComponent::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        // The fallback to an empty string only satisfies the non-null parameter, since
        // originQueryId was already checked non-empty, and a missing service is skipped by the
        // safe call.
        chatComponent?.tryInterruptBySync(originQueryId ?: "", JsonUtil.toJson(eventData))
        //中断favorite
        val favoriteComponent = ServiceLoader.findService(IDataComponent::class, ComponentScene.SCENE_QUERY_FAVORITE.scene)
        favoriteComponent?.tryInterruptBySync(originQueryId ?: "", JsonUtil.toJson(eventData))
        //中断squareList
        val squareListService: SquareListService? = ServiceLoader.findService(SquareListService::class, ComponentScene.SCENE_PLAY_GROUND.scene)
        squareListService?.tryInterruptBySync(originQueryId ?: "", JsonUtil.toJson(eventData))
        //中断playground
        PlayGroundLauncher.instance.dispatchTryInterruptBySync(originQueryId ?: "", JsonUtil.toJson(eventData))
        //中断appDetail
        val appDetailService = ServiceLoader.findService(AppFlashDetailService::class, ComponentScene.SCENE_APP_FLASH_DETAIL.scene)
        appDetailService?.tryInterruptBySync(originQueryId ?: "", JsonUtil.toJson(eventData))
        //中断新建页面
        val flashAppMyCreationService = ServiceLoader.findService(FlashAppMyCreationService::class, ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene)
        flashAppMyCreationService?.tryInterruptBySync(originQueryId ?: "", JsonUtil.toJson(eventData))
        // Only this last dispatch is wrapped, so an exception here is logged, while exceptions
        // from the earlier calls reach the caller.
        try {
            ApiInvokeEventHelper.dispatchInterruptBySync(originQueryId ?: "", JsonUtil.toJson(eventData))
        } catch (e: Exception) {
            logger.error("ApiInvokeEventHelper tryInterruptBySync error", e)
        }
    }
}
