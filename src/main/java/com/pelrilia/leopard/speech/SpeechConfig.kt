/*
 * Exposes three long-press speech recognition settings, each read from ConfigService under its own
 * key with a default. The properties are computed on first access and then stay fixed, while the
 * read functions query the service on every call, so callers choose between a stable value and the
 * current one.
 */
package com.pelrilia.leopard.speech

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.LazyThreadSafetyMode
import com.pelrilia.leopard.callbacks6.SpeechConfigFunction
import com.pelrilia.leopard.callbacks6.SpeechConfigSendDelayFunction
import com.pelrilia.leopard.callbacks6.SpeechConfigShortAudioCancelFunction

/**
 * config
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object SpeechConfig {
    /**
     * Casts the given object to a no-argument function; R is not checked here, so a mismatched
     * result type fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

    /**
     * Synchronized lazy: the first read computes the value once under a lock, and later reads
     * reuse it.
     */
    val longpressLatencyOptimizationEnabled: Boolean by lazy(LazyThreadSafetyMode.SYNCHRONIZED, fn0<Boolean>(SpeechConfigFunction()))
    val longpressSendDelayTimeMs: Long by lazy(LazyThreadSafetyMode.SYNCHRONIZED, fn0<Long>(SpeechConfigSendDelayFunction()))
    val longpressShortAudioCancelEnabled: Boolean by lazy(LazyThreadSafetyMode.SYNCHRONIZED, fn0<Boolean>(SpeechConfigShortAudioCancelFunction()))

    // Reads the current config value directly, bypassing the cached property
    @JvmStatic
    fun readLongpressSendDelayTimeMs(): Long {
        return longpressSendDelayTimeMsLambda()
    }

    @JvmStatic
    fun readLongpressShortAudioCancelEnabled(): Boolean {
        return longpressShortAudioCancelEnabledLambda()
    }

    @JvmStatic
    fun readLongpressLatencyOptimizationEnabled(): Boolean {
        return longpressLatencyOptimizationEnabledLambda()
    }

    fun longpressLatencyOptimizationEnabledLambda(): Boolean {
        val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
        return configService.getConfigBoolean("LP_LONGPRESS_ASR_SEND_LATENCY_OPTIMIZATION", true)
    }

    fun longpressSendDelayTimeMsLambda(): Long {
        val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
        // When the key is absent the service is given 200 as the default, which widens to 200L.
        return configService.getConfigInt("LP_LONGPRESS_ASR_SEND_DELAY_TIME", 200).toLong()
    }

    fun longpressShortAudioCancelEnabledLambda(): Boolean {
        val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
        return configService.getConfigBoolean("LP_LONGPRESS_ASR_SHORT_AUDIO_CANCEL_ENABLE", true)
    }
}
