/*
 * Exposes remote switches as read-only properties of a singleton, each delegated to a typed config
 * object that holds a key and a fallback. Reading a property calls that delegate's getValue, which
 * asks a ConfigService for the key, logs the key, the default and the result, and returns that
 * result. The service is resolved lazily per delegate on first read through a supplier, so no
 * lookup happens when the object is built. Each property read calls the service again; the value
 * is not kept here.
 */
package com.pelrilia.leopard.constant

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.switchconfig.BooleanConfigSupplier
import com.pelrilia.leopard.switchconfig.IntConfigSupplier
import com.pelrilia.leopard.switchconfig.LongConfigSupplier
import com.pelrilia.leopard.switchconfig.StringConfigSupplier
import kotlin.reflect.KProperty

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
object SwitchConfig {
   /**
    * Shared by all four delegate classes, which reach this member of the enclosing object
    * directly.
    */
   private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SwitchConfig")
   /**
    * The fallback is a JSON document with four tabs, only the first marked selected; it is
    * returned when the service gives back null.
    */
   val flashAppMineTabConfig: String by string("LP_FLASHAPP_MINE_TAB_CONFIG", "{\"tabs\":[{\"name\":\"发布\",\"tabId\":\"publish\",\"selected\":true,\"extInfo\":\"扩展信息\"},\n            {\"name\":\"收藏\",\"tabId\":\"favoritedPost\",\"selected\":false,\"extInfo\":\"扩展信息\"},\n            {\"name\":\"创作历史\",\"tabId\":\"creative\",\"selected\":false,\"extInfo\":\"扩展信息\"},\n            {\"name\":\"赞过\",\"tabId\":\"praise\",\"selected\":false,\"extInfo\":\"扩展信息\"}]}")
   val coldMainMask: Boolean by boolean_("LP_ADDCOLDSTARTCOVERVIEW", true)
   val guestBlockRpc: Boolean by boolean_("LP_GUEST_BLOCK_RPC_ENABLE", true)
   val aigcImageFeedbackSelectEnable: Boolean by boolean_("LP_AIGC_IMAGE_FEEDBACK_SELECT_ENABLE", true)
   val messageCenterEnable: Boolean by boolean_("LP_MESSAGE_CENTER_ENABLE", true)
   val uploadLogEnable: Boolean by boolean_("LP_UPLOAD_LOG_ENABLE", false)
   val historyNeedRetryRb: Boolean by boolean_("LP_HISTORY_NEED_RETRY_RB", false)
   val notificationSettingEnable: Boolean by boolean_("LP_NOTIFICATION_SETTING_ENABLE", true)
   val homeRecNamePattern: String by string(ConfigConst.LP_HOME_REC_NAME_PATTERN, "^灵光[a-zA-Z0-9]{6}$")
   /**
    * Although typed Int, this switch is read as a string and parsed by IntConfig.
    */
   val promoGuidMaxDailyDismiss: Int by int_("LP_PROMO_GUIDE_MAX_DAILY_DISMISS", 2)
   /**
    * Read as a string and parsed by LongConfig, so a non-numeric stored value falls back to 2000.
    */
   val flashAppPromotionAlertDeferPhase2: Long by long_("LP_FlashAPP_Promotion_Alert_Defer_Phase2", 2000L)
   val promotionAlertPhase2MaxDaily: Int by int_("LP_FlashAPP_Promotion_Alert_Phase2", 1)
   val promotionAlertPhase2BgUrl: String by string("LP_PROMO_PHASE2_ALERT_REMOTE_BG_URL", "")
   val enableLiveCallHistoryEntrance: Boolean by boolean_("LP_ENABLE_LIVE_CALL_HISTORY_ENTRANCE", true)
   val defaultKnowledgeTabEnabled: Boolean by boolean_("config_emerald_live_openeye_default_knowledgetab", true)
   
   /**
    * Like the three factories below, this only builds a delegate and reads nothing; the lookup
    * happens when the property is accessed.
    */
   fun boolean_(key: String, `default`: Boolean): BooleanConfig {
      return BooleanConfig(key, `default`)
   }
   
   fun int_(key: String, `default`: Int): IntConfig {
      return IntConfig(key, `default`)
   }
   
   fun long_(key: String, `default`: Long): LongConfig {
      return LongConfig(key, `default`)
   }
   
   fun string(key: String, `default`: String): StringConfig {
      return StringConfig(key, `default`)
   }
   
   @MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
   class BooleanConfig(key: String, `default`: Boolean) {
      private val key: String
      private val defaultValue: Boolean
   init {
         
         this.key = key
         this.defaultValue = `default`
      }
      /**
       * Kotlin's default lazy is synchronized, so each delegate instance runs its supplier at most
       * once, on the first getValue.
       */
      val configService: ConfigService by lazy(BooleanConfigSupplier() as () -> ConfigService)

      companion object {
         // Looks up the global ConfigService and returns it untyped as Any, so a caller must cast
         // it.
         @JvmStatic
         fun provide(): Any = ServiceLoader.findGlobalService(ConfigService::class)
      }
   
      /**
       * The service receives the default too, so a missing key yields the fallback rather than an
       * error.
       */
      operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
         val configValue = configService.getConfigBoolean(key, defaultValue)
         logger.info("boolean, key=$key, default=$defaultValue, value=$configValue")
         return configValue
      }
   }
   
   @MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
   class IntConfig(key: String, `default`: Int) {
      private val key: String
      private val defaultValue: Int
   init {
         
         this.key = key
         this.defaultValue = `default`
      }
      val configService: ConfigService by lazy(IntConfigSupplier() as () -> ConfigService)

      companion object {
         @JvmStatic
         fun provide(): Any = ServiceLoader.findGlobalService(ConfigService::class)
      }
   
      /**
       * The raw string is parsed with toIntOrNull. For example, stored "3" gives 3, while "abc" or
       * "99999999999", which overflows Int, gives the default. A null from the service also gives
       * the default.
       */
      operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
         // The value is stored as a string; fall back to the default when it is not a number
         val configIntValue = configService.getConfigString(key, defaultValue.toString())?.toIntOrNull() ?: defaultValue
         logger.info("int, key=$key, default=$defaultValue, value=$configIntValue")
         return configIntValue
      }
   }
   
   @MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
   class LongConfig(key: String, `default`: Long) {
      private val key: String
      private val defaultValue: Long
   init {
         
         this.key = key
         this.defaultValue = `default`
      }
      val configService: ConfigService by lazy(LongConfigSupplier() as () -> ConfigService)

      companion object {
         @JvmStatic
         fun provide(): Any = ServiceLoader.findGlobalService(ConfigService::class)
      }
   
      /**
       * Same approach as IntConfig but with toLongOrNull. For example, "1500" gives 1500 and
       * "1.5e3" gives the default, because scientific notation is not accepted.
       */
      operator fun getValue(thisRef: Any?, property: KProperty<*>): Long {
         // The value is stored as a string; fall back to the default when it is not a number
         val configLongValue = configService.getConfigString(key, defaultValue.toString())?.toLongOrNull() ?: defaultValue
         logger.info("long, key=$key, default=$defaultValue, value=$configLongValue")
         return configLongValue
      }
   }
   
   @MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
   class StringConfig(key: String, `default`: String) {
      private val key: String
      private val defaultValue: String
   init {
         
         this.key = key
         this.defaultValue = `default`
      }
      val configService: ConfigService by lazy(StringConfigSupplier() as () -> ConfigService)

      companion object {
         @JvmStatic
         fun provide(): Any = ServiceLoader.findGlobalService(ConfigService::class)
      }
   
      /**
       * The default is passed to the service and also applied after the call, so a null from the
       * service still returns the fallback. The log line, though, shows the raw null.
       */
      operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
         val configString = configService.getConfigString(key, defaultValue)
         logger.info("string, key=$key, default=$defaultValue, value=$configString")
         return configString ?: defaultValue
      }
   }
}
