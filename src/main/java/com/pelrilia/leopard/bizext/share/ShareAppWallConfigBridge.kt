/*
 * Supplies share texts and promotion on/off state and time values, first asking AppWall helper
 * objects that are loaded by class name through reflection, then falling back to ConfigService
 * keys with built-in defaults. The helper() method reads an object's static INSTANCE field, and
 * invokeString, invokeBoolean and invokeLong wrap each call in runCatching, so any failure or
 * wrong return type comes back as null. Each public getter turns that null into its fallback with
 * the elvis operator. Promotion fallbacks parse a JSON config value holding startTime and endTime
 * in milliseconds through parseMillis and compare it with the current clock. Nothing is cached, so
 * config() looks up the service on every call.
 */
package com.pelrilia.leopard.bizext.share

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 分享侧读取 AppWall 导出配置桥接：统一收口字符串读取与兼容降级。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object ShareAppWallConfigBridge {
  /**
   * Field names read from the promotion time JSON; both phases use the same names.
   */
  private const val KEY_START_TIME = "startTime"
  private const val KEY_END_TIME = "endTime"
  /**
   * Defaults passed to getConfigString for the phase one and phase two time keys, so they apply
   * only when the config value is absent.
   */
  private const val PROMO_TIME_DEFAULT = "{\"startTime\":1776614400000,\"endTime\":1779292799000}"
  private const val PROMO_TIME_S2_DEFAULT = "{\"startTime\":1782057600000,\"endTime\":1783267199000}"

  /**
   * Resolved by name at runtime; when a class cannot be loaded, every getter that uses it drops to
   * its config fallback.
   */
  private const val FLASH_APP_CONFIG_HELPER_CLASS = "com.pelrilia.leopard.appwall.config.FlashAppConfigHelper"
  private const val FLASH_MARKET_CONFIG_HELPER_CLASS = "com.pelrilia.leopard.appwall.config.FlashMarketConfigHelper"
  private const val FLASH_MARKET_CONFIG_HELPER_V2_CLASS = "com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2"
  /**
   * Default values for getConfigString when neither the helper nor the config supplies a text.
   */
  private const val FALLBACK_CHATLIST_SHARE_TEXT = "灵光怎么说"
  private const val FALLBACK_FEEDS_SHARE_TEXT = "查看我在灵光圈发现的宝藏："
  private const val FALLBACK_FLASH_APP_SHARE_TEXT = "看看我在灵光 App 一句话创建的闪应用："
  private const val FALLBACK_FLASH_APP_SHARE_TEXT_OTHER = "看看我在灵光 App 发现的超厉害的闪应用："

  fun config(): ConfigService = ServiceLoader.findGlobalService(ConfigService::class)

  fun getChatListShareText(): String =
    invokeString(FLASH_APP_CONFIG_HELPER_CLASS, "getChatListShareText")
      ?: config().getConfigString(ShareConfigKeys.LP_CHATLIST_SHARETEXT, FALLBACK_CHATLIST_SHARE_TEXT)

  fun getFeedsShareText(): String =
    invokeString(FLASH_APP_CONFIG_HELPER_CLASS, "getFeedsShareText")
      ?: config().getConfigString(ShareConfigKeys.LP_PLAZA_SHARETEXT, FALLBACK_FEEDS_SHARE_TEXT)

  /**
   * Calls the helper's two-argument overload with a null listener; any reflection failure or
   * non-String result falls through to getFlashAppShareTextFallback.
   */
  fun getFlashAppShareText(userId: String? = null): String =
    runCatching {
      helper(FLASH_APP_CONFIG_HELPER_CLASS).javaClass
        .getMethod("getFlashAppShareText", String::class.java, LeopardConfigService.OnConfigChangeListener::class.java)
        .invoke(helper(FLASH_APP_CONFIG_HELPER_CLASS), userId, null) as? String
    }.getOrNull() ?: getFlashAppShareTextFallback(userId)

  fun getFlashAppShareTextFallback(userId: String?): String {
    // If the account lookup throws, selfUserId is null, so any non-empty userId counts as another
    // user.
    val selfUserId = runCatching { AccountManagerService.getAlipayUserId() }.getOrNull()
    // Example: userId "a" with self "b" picks the other-user text, while a null or empty userId,
    // or one equal to self, picks the own text.
    val isOtherUser = !userId.isNullOrEmpty() && userId != selfUserId
    return if (isOtherUser) {
      config().getConfigString(
        ShareConfigKeys.LP_FLASHAPP_OTHER_SHARETEXT,
        FALLBACK_FLASH_APP_SHARE_TEXT_OTHER
      )
    } else {
      config().getConfigString(ShareConfigKeys.LP_FLASHAPP_SHARETEXT, FALLBACK_FLASH_APP_SHARE_TEXT)
    }
  }

  /**
   * Returns the helper's answer when it yields a Boolean; otherwise the phase one time window
   * decides.
   */
  fun isPromoOn(): Boolean =
    invokeBoolean(FLASH_MARKET_CONFIG_HELPER_CLASS, "isPromoOn")
      ?: isPromoOnFallback(
        ShareConfigKeys.LP_FLASHAPP_PROMOTION_EVENT_TIME,
        PROMO_TIME_DEFAULT
      )

  fun isPromoOnS2(): Boolean =
    invokeBoolean(FLASH_MARKET_CONFIG_HELPER_V2_CLASS, "isPromoOn")
      ?: isPromoOnFallback(
        ShareConfigKeys.LP_FLASHAPP_PROMOTION_EVENT_S2_TIME,
        PROMO_TIME_S2_DEFAULT
      )

  /**
   * Order: helper value, then the phase two JSON field, then 0L when both are missing or not
   * positive.
   */
  fun getPromoStartTimeS2(): Long =
    invokeLong(FLASH_MARKET_CONFIG_HELPER_V2_CLASS, "getPromoStartTime") ?: getPromoTimeFallback(KEY_START_TIME) ?: 0L

  fun getPromoEndTimeS2(): Long =
    invokeLong(FLASH_MARKET_CONFIG_HELPER_V2_CLASS, "getPromoEndTime") ?: getPromoTimeFallback(KEY_END_TIME) ?: 0L

  /**
   * A Kotlin object exposes its singleton as the static INSTANCE field, read here with a null
   * receiver; a missing class or field throws, and callers catch it.
   */
  @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
  fun helper(className: String): Any =
    Class.forName(className).getField("INSTANCE").get(null)

  fun invokeBoolean(className: String, methodName: String): Boolean? =
    runCatching {
      val helper = helper(className)
      // The as? cast makes a wrong return type yield null, the same as a thrown exception.
      helper.javaClass.getMethod(methodName).invoke(helper) as? Boolean
    }.getOrNull()

  fun invokeLong(className: String, methodName: String): Long? =
    runCatching {
      val helper = helper(className)
      helper.javaClass.getMethod(methodName).invoke(helper) as? Long
    }.getOrNull()

  fun invokeString(className: String, methodName: String): String? =
    runCatching {
      val helper = helper(className)
      helper.javaClass.getMethod(methodName).invoke(helper) as? String
    }.getOrNull()

  fun isPromoOnFallback(configKey: String, defaultValue: String): Boolean {
    val jsonStr = config().getConfigString(configKey, defaultValue)
    // Unparsable JSON or a missing or invalid time makes the promotion count as off.
    val json = runCatching { JSON.parseObject(jsonStr) }.getOrNull() ?: return false
    val startMs = parseMillis(json, KEY_START_TIME) ?: return false
    val endMs = parseMillis(json, KEY_END_TIME) ?: return false
    val now = System.currentTimeMillis()
    // Example: start 100, end 200, now 150 gives true; now 250 gives false; a start after the end
    // is never on.
    return startMs <= endMs && startMs <= now && now <= endMs
  }

  /**
   * Always reads the phase two key, since only the phase two time getters call it.
   */
  fun getPromoTimeFallback(key: String): Long? {
    val jsonStr = config().getConfigString(
      ShareConfigKeys.LP_FLASHAPP_PROMOTION_EVENT_S2_TIME,
      PROMO_TIME_S2_DEFAULT
    )
    val json = runCatching { JSON.parseObject(jsonStr) }.getOrNull() ?: return null
    return parseMillis(json, key)
  }

  fun parseMillis(json: JSONObject, key: String): Long? {
    // Accepts numbers or strings of digits only: " 123 " becomes 123, while "-5" or "1e3" become
    // null; fractional numbers are truncated by toLong.
    val v: Long? = when (val any = json.get(key)) {
      is Long -> any
      is Int -> any.toLong()
      is Number -> any.toLong()
      is String -> any.trim().takeIf { it.isNotEmpty() && it.all { ch -> ch in '0'..'9' } }?.toLongOrNull()
      else -> null
    }
    // Zero or negative values become null, so callers treat them as missing.
    return v?.takeIf { it > 0L }
  }
}
