/*
 * Exposes remote config switches as Kotlin delegated properties: each factory function builds a
 * typed config object holding a key and a default, and every read of a property delegated to it
 * calls getValue, which asks the ConfigService for the key and logs key, default and result.
 * getValue keeps no copy of the result, so each property access queries the service again and
 * writes a log line.
 */
package com.evdetra.account.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.ConfigServiceImpl
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KProperty

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
object SwitchConfig {

    /**
     * Shared by all three config classes.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SwitchConfig")

    /**
     * 促活登录样式
     */
    val enablePromoLoginStyle by boolean("ALU_FLASH_PROMO_BTN_STYLE", true)

    /**
     * Meant for use with by, as with enablePromoLoginStyle, so the value is resolved on each read
     * rather than once.
     */
    fun boolean(
        key: String,
        default: Boolean
    ) = BooleanConfig(key, default)

    fun int(
        key: String,
        default: Int
    ) = IntConfig(key, default)

    fun string(
        key: String,
        default: String
    ) = StringConfig(key, default)

    /**
     * 布尔类型配置
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    class BooleanConfig(private val key: String, private val default: Boolean) {
        // Each config object builds its own ConfigServiceImpl on its first read.
        val configService: ConfigService by lazy { ConfigServiceImpl() }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
            // The default is passed to the service as its fallback.
            return configService.getConfigBoolean(key, default).also {
                logger.info("boolean, key=$key, default=$default, value=$it")
            }
        }
    }

    /**
     * 数字类型配置
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    class IntConfig(private val key: String, private val default: Int) {
        val configService: ConfigService by lazy { ConfigServiceImpl() }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
            // Ints are fetched as strings and parsed: "12" gives 12, while "abc" or "3.5" make
            // toIntOrNull return null, so default is used.
            return (configService.getConfigString(key, default.toString())
                .toIntOrNull()
                ?: default)
                .also {
                    logger.info("int, key=$key, default=$default, value=$it")
                }
        }
    }

    /**
     * 字符串类型配置
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    class StringConfig(private val key: String, private val default: String) {
        val configService: ConfigService by lazy { ConfigServiceImpl() }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
            // Returned exactly as the service gives it, without parsing.
            return configService.getConfigString(key, default)
                .also {
                    logger.info("string, key=$key, default=$default, value=$it")
                }
        }
    }
}
