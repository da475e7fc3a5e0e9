/*
 * Builds a GenStreamRequestPB stream request from a chat Message. Fields are copied only when the
 * message's extInfo holds a LensDetailGenerationRequest under "data"; otherwise the returned
 * request stays empty. The entity and extInfo are converted to protobuf types by serializing them
 * with fastjson and parsing them with SyncUtils. Before extInfo is copied, the theme and an
 * activeInput flag are written into the source request, so the caller's object is changed. The
 * build time and the request JSON are logged.
 */
package com.pelrilia.leopard.lensdetail.util

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenStreamRequestPB
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONObject

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
object GRPCUtil {

    private val logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("GRPCUtil")

    /**
     * 组装对话请求结构
     */
    fun assembleChatRequest(message: Message): GenStreamRequestPB {
        val startTime = SystemClock.uptimeMillis()
        val chatRequest = GenStreamRequestPB()
        // If the value under "data" is absent or of any other type, every field of the request is
        // left unset, including sceneCode.
        if (message.extInfo["data"] != null && message.extInfo["data"] is LensDetailGenerationRequest) {
            val requestData = message.extInfo["data"] as LensDetailGenerationRequest
            chatRequest.entity = SyncUtils.parseEntityFromJson(JSONObject(JSON.toJSONString(requestData.entity)))
            // This writes into requestData.extInfo in place. When extInfo is null, both writes and
            // the later copy are skipped.
            requestData.extInfo?.put("clientTheme", if (AppCompatDelegate.getUiMode() == UiMode.DARK) "dark" else "light")
            if (requestData.fromInput) {
                requestData.extInfo?.put("activeInput", "Y")
            }
            // The copy runs after the theme and activeInput entries are added, so those entries
            // reach chatRequest.extInfo.
            requestData.extInfo?.let {
                chatRequest.extInfo = SyncUtils.parseMapStringStringFromJson(JSONObject((JSON.toJSONString(it))))
            }
            chatRequest.imageId = requestData.imageId
            chatRequest.intentId = requestData.intentId
            // queryId takes the same chatQueryId value that is assigned to chatQueryId below.
            chatRequest.queryId = requestData.chatQueryId
            chatRequest.subEntityId = requestData.subEntityId
            chatRequest.sessionId = requestData.sessionId
            chatRequest.version = requestData.version
            chatRequest.chatSessionId = requestData.chatSessionId
            chatRequest.chatQueryId = requestData.chatQueryId
            chatRequest.queryContent = requestData.queryContent
            chatRequest.sceneCode = "LEOPARD_EYES"
        }
        // Elapsed time is measured with uptimeMillis from the start of the method. The whole
        // serialized request is logged at error level.
        logger.error("assembleChatRequest cost  : ${SystemClock.uptimeMillis() - startTime} ms ${JSON.toJSONString(chatRequest)}")
        return chatRequest
    }
}
