/*
 * Builds lens detail generation requests from chat messages and creates query ids. The request is
 * read from the message's extInfo map and logged with its build time.
 */
package com.pelrilia.leopard.lensdetail.util

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object RpcUtil {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RpcUtil")

    /**
     * Never returns null: if extInfo is null, has no "data" entry, or that entry is another type,
     * a new empty LensDetailGenerationRequest is returned.
     */
    fun assembleChatRequest(message: Message): LensDetailGenerationRequest? {
        val start = SystemClock.uptimeMillis()
        var request = LensDetailGenerationRequest()
        if (message.extInfo != null && message.extInfo["data"] != null) {
            if (message.extInfo["data"] is LensDetailGenerationRequest) {
                val requestJSO = message.extInfo["data"] as LensDetailGenerationRequest
                request = requestJSO
            }

        }
        // Logs at error level, serializing the whole request to JSON on every call.
        logger.error("assembleChatRequest cost  : ${SystemClock.uptimeMillis() - start} ms ${JSON.toJSONString(request)}")
        return request
    }


    fun createQueryId(): String {
        // The current epoch time in milliseconds as a decimal string, so two calls within the same
        // millisecond return equal ids.
        return "${System.currentTimeMillis()}"
    }

}
