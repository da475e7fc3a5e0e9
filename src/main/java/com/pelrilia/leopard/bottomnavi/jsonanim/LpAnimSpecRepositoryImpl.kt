/*
 * Resolves a parsed animation spec by name. It asks the sources in list order and takes the first
 * raw spec that is not null. If the cached entry's token equals that raw spec's token, the cached
 * spec is returned. Otherwise the raw JSON is parsed, cached and returned. A missing source result
 * or a parse failure gives null.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.animation4.RawSpecLoader
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LpAnimSpecRepositoryImpl(
    private val parser: LpAnimParser,
    private val sources: List<LpAnimRawSpecSource>,
    private val keyPrefix: String
) : LpAnimSpecRepository {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LpAnimSpecRepo")
    
    // 内部缓存：Key -> ParsedSpec
    private val cache = ConcurrentHashMap<String, CacheItem>()

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class CacheItem(val token: String, val spec: LpAnimSpec)

    override fun loadSpec(jsonName: String): LpAnimSpec? {
        // 1. 遍历 Source 寻找 Raw Spec
        // 这里简单遍历 sources，找到第一个非空的源，作为优先级最高的
        val rawSpec = sources
            .asSequence()
            .mapNotNull(RawSpecLoader(jsonName) as (LpAnimRawSpecSource) -> LpAnimRawSpec?)
            .firstOrNull() ?: return null

        // 2. 检查内存缓存 (Token Check)
        val cached = cache[jsonName]
        if (cached != null && cached.token == rawSpec.cacheToken) {
            return cached.spec
        }

        // 3. 解析 (仅 Cache Miss 时执行)
        return try {
            val spec = parser.parse(rawSpec.rawJson)
            cache[jsonName] = CacheItem(rawSpec.cacheToken, spec)
            spec
        } catch (e: Throwable) {
            logger.error("parse animation spec failed, name=$jsonName, source=${rawSpec.sourceTag}", e)
            null
        }
    }

    companion object {
        @JvmStatic
        fun findRawSpec(jsonName: String, source: LpAnimRawSpecSource): Any? = source.load(jsonName)
    }
}
