/*
 * Converts a flat string map to JSON text and back, as a compact string form of tracking
 * parameters. Both directions catch serialisation or parsing errors, log them and return an empty
 * result, so callers never see an exception.
 */
package com.pelrilia.leopard.chat.util

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object LpSpmBizHelper {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LpSpmBizHelper")

    fun mapToSpmStrParams(params: Map<String, String>): String {
        if (params.isEmpty()) {
            return ""
        }

        try {
            return JSON.toJSONString(params)
        } catch (e: Exception) {
            logger.info("mapToSpmStrParams error: $e")
            return ""
        }
    }

    /**
     * Each top-level key is copied through getString, so non-string values come back as text, and
     * "{}" yields an empty map.
     */
    fun spmStrParamsToMap(spmInfo: String): Map<String, String> {
        if (spmInfo.isEmpty()) {
            return HashMap()
        }

        try {
            val map = HashMap<String, String>()
            val jsonObject = JSON.parseObject(spmInfo)
            jsonObject.keys.forEach { key -> map[key] = jsonObject.getString(key) }
            return map
        } catch (e: Exception) {
            logger.info("getSpmCommonParams error: $e")
            return HashMap()
        }
    }
}
