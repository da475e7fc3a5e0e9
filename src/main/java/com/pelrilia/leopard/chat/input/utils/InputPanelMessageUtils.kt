/*
 * Reads image details from the quote inside a message's real text content: the first attachment's
 * file URL or file id, or the quote's local path. Each getter logs the whole message and returns
 * null when any link in that chain is null. Any exception is caught and logged, and null is
 * returned instead of throwing.
 */
package com.pelrilia.leopard.chat.input.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * <pre>
 * describe:消息工具
 * </pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
 object InputPanelMessageUtils {
 	
 	private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("InputPanelMessageUtils")
 

    fun getPicFileUrlFromMessage(message: Message): String? {
        try {
            logger.info("getPicFileUrlFromMessage " + message)
            val quote = message.realTextContent?.quote
            val attachmentVO = quote?.attachmentList
            return if (attachmentVO != null) {
                // Only the first attachment is read; an empty list throws on index 0, which the
                // catch turns into a null result.
                attachmentVO[0]?.fileUrl
            } else null
        } catch (e: Exception) {
            logger.error("getPicFileUrlFromMessage error", e)
        }
        return null
    }
    fun getPicLocalPathFromMessage(message: Message): String? {
        try {
            logger.info("getPicLocalPathFromMessage " + message)
            val quote = message.realTextContent?.quote
            if (quote != null) {
                // Returns refLocalPath as is, even when it is null; a missing quote falls through
                // to the final null.
                return quote.refLocalPath
            }
        } catch (e: Exception) {
            logger.error("getPicLocalPathFromMessage error", e)
        }
        return null
    }
    fun getPicResFromMessage(message: Message): String? {
        try {
            logger.info("getPicResFromMessage " + message)
            val quote = message.realTextContent?.quote
            val attachmentVO = quote?.attachmentList
            return if (attachmentVO != null) {
                // Same lookup as getPicFileUrlFromMessage, but returns the attachment's fileId
                // instead of its fileUrl.
                attachmentVO[0]?.fileId
            } else null
        } catch (e: Exception) {
            logger.error("getPicResFromMessage error", e)
        }
        return null
    }
}
