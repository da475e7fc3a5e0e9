/*
 * Keeps an in-memory lookup from session id to scene code. put fills it from session lists, and
 * getSceneCode reads it, falling back to the LEOPARD scene code when an id is unknown or maps to
 * an empty string. The lookup is a ConcurrentHashMap.
 */
package com.pelrilia.leopard.chat.util

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product")
object HistoryDateHelper {
    /**
     * The lookup result is force-unwrapped, so first use of this object throws if no global Logger
     * service is registered.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("HistoryDateHelper")
    fun getSceneCode(sessionId: String): String {
        val result = sceneCodeMap[sessionId]
        logger.info("getSceneCode, sessionId: $sessionId, sceneCode: $result")
        return if (result.isNullOrEmpty()) {
            SceneCode.LEOPARD.value
        } else {
            result
        }
    }

    fun put(list: List<ChatSessionVOPB>) {
        for (item in list) {
            // Sessions that lack an id or a scene code are skipped and leave any earlier entry in
            // place. A later session with the same id overwrites the earlier one.
            val sessionId = item.sessionId ?: continue
            val sceneCode = item.sceneCode ?: continue
            sceneCodeMap[sessionId] = sceneCode
        }
    }

    /**
     * 128 is only the initial capacity. Entries are added but never removed here.
     */
    private val sceneCodeMap: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>(128)
}
