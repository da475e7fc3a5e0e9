/*
 * Supplies campaign copy, navigation targets and an on/off state for a flash-app promotion. Copy
 * comes from one remote config key as JSON. parseAndApplyConfig merges that JSON into mutable
 * fields, and postPromoTextUpdate or applyPromoText reapply it when the value changes. isPromoOn
 * reads a second key on every call and compares server time against its start and end values. The
 * text getters return the configured copy only while the promotion is on, and fixed fallbacks
 * otherwise. preloadAlertBg fetches a background image and records a preloaded mark through
 * handleAlertBgResult.
 */
package com.pelrilia.leopard.appwall.config

import android.graphics.Bitmap
import com.pelrilia.leopard.appwall.callbacks.FlashMarketApplyConfigTask
import com.pelrilia.leopard.appwall.callbacks.FlashMarketBitmapResultFunction
import com.pelrilia.leopard.appwall.callbacks.FlashMarketConfigChangeListener
import com.pelrilia.leopard.appwall.callbacks.FlashMarketConfigUpdateListener
import com.pelrilia.leopard.appwall.callbacks.FlashMarketInitTask
import android.support.annotation.Keep

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.sp.PromotionAlertPhase2Sp
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
object FlashMarketConfigHelperV2 {

    /**
     * 第2期营销活动的时间配置Key
     */
    const val CONFIG_KEY_PROMO_TIME: String = "LP_FlashAPP_Promotion_Switch_Phase2"

    /**
     * Fallback window JSON for the time key. isPromoOn and getPromoTime pass this same default, so
     * they parse the same window.
     */
    private const val DEFAULT_PROMO_TIME_CONFIG: String = "{\"startTime\":1782057600000,\"endTime\":1783267199000}"

    private const val KEY_START_TIME: String = "startTime"
    private const val KEY_END_TIME: String = "endTime"

    /**
     * The logger is resolved once, when the object is initialized.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashMarketConfigHelperV2")

    // 闪应用tab栏tip
    private var tabTip: String = "闪应用"

    /**
     * Copy fields hold built-in defaults until parseAndApplyConfig overwrites them; the private
     * ones are exposed only through getters that check isPromoOn.
     */
    private var createTip: String = "你可以用这些例子练练手\n原创高质量的闪应用才有机会冲刺万元激励哦"

    private var publishTip: String = "发布赢激励"

    private var publishDesc: String = "发布即可参与活动，其他用户可访问和使用你的闪应用"

    private var actionSheetTip: String = "发布到灵光圈赢激励"

    private var publishButtonText: String = "发布赢激励"

    private var createButtonTip: String = "创建赢激励"
    /**
     * Public copy with no promo check on read, unlike the private tips above.
     */
    var alertSubTitle: String = "邀请好友助力点赞，\n拿最高100元红包！"
    var alertRecord: String = "查看我的激励记录"
    /**
     * The private setter leaves parseAndApplyConfig as the only writer of both scheme fields.
     */
    var promoBannerScheme: String = "leopards://platformapi/startapp?appId=20002117&target=h5&url=https%3A%2F%2Frender.alipay.com%2Fp%2Fyuyan%2F180020010001291599%2FshareActivity.html&transparentTitle=always&showOptionMenu=NO&backgroundColor=0&titlePenetrate=YES&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&&enableScrollBar=NO&showProgress=NO&minVersion=1.1.80"
        private set
    var publishAlertScheme: String = "leopards://platformapi/startapp?appId=20002117&target=h5&url=https%3A%2F%2Frender.alipay.com%2Fp%2Fyuyan%2F180020010001291599%2FshareActivity.html%3Fmainpagefrom%3Dpublish&transparentTitle=always&showOptionMenu=NO&backgroundColor=0&titlePenetrate=YES&pullRefresh=NO&canPullDown=NO&allowsBounceVertical=NO&&enableScrollBar=NO&showProgress=NO&minVersion=1.1.80"
        private set

    /**
     * Callers register (Boolean) -> Unit callbacks here; notifyPromoListeners passes each one the
     * current isPromoOn result.
     */
    val promoListeners: MutableList<(Boolean) -> Unit> = mutableListOf()

    /**
     * Runs on first access to the object. The text value is applied immediately and a change
     * listener is passed along; the time-key read only hands over its listener, and its returned
     * value is discarded.
     */
    init {
        // 从统一的业务配置对象读取配置，文案变更后在主线程重新应用
        parseAndApplyConfig(ServiceLoader.findGlobalService(ConfigService::class).getConfigString("LP_FlashAPP_Promotion_Text_Phase2", "", FlashMarketConfigChangeListener()))
        // 注册开关实时监听
        ServiceLoader.findGlobalService(ConfigService::class).getConfigString(CONFIG_KEY_PROMO_TIME, DEFAULT_PROMO_TIME_CONFIG, FlashMarketConfigUpdateListener())
    }

    // ---- The config listeners' steps, run by the appwall/callbacks pieces under their names ----

    @JvmStatic
    fun postPromoTextUpdate(newValue: String?) {
        // Posts to the UI handler so the copy fields are rewritten on the main thread, as the init
        // comment requires.
        UiHandler.post(FlashMarketApplyConfigTask(newValue))
    }

    @JvmStatic
    fun applyPromoText(newValue: String?) {
        logger.info("onConfigChanged: LP_FlashAPP_Promotion_Text_Phase2 updated")
        parseAndApplyConfig(newValue)
    }

    @JvmStatic
    fun onPromoTimeChanged(newValue: String?) {
        logger.info("onConfigChanged: LP_FlashAPP_PROMOTION_EVENT_S2_TIME newValue=$newValue")
        // 在主线程通知所有已注册的监听器
        ui(FlashMarketInitTask())
    }

    @JvmStatic
    fun notifyPromoListeners() {
        try {
            // Iterates a snapshot copy, so a listener can add or remove itself during notification
            // without breaking the loop. Each callback triggers a fresh isPromoOn, which re-reads
            // and re-parses the config.
            for (listener in promoListeners.toList()) {
                listener(isPromoOn())
            }
        } catch (e: Exception) {
            // The try encloses the whole loop, so one throwing listener stops delivery to every
            // listener after it.
            logger.error("notify promoListeners error", e)
        }
    }

    /**
     * Each copy getter follows this pattern: configured text while the promo is on, a fixed
     * fallback otherwise.
     */
    fun getActionSheetTipString(): String {
        if (isPromoOn()) {
            return actionSheetTip
        }
        // 发布到灵光圈
        return "发布到灵光圈"
    }

    fun getCreateButtonString(): String {
        if (isPromoOn()) {
            return createButtonTip
        }
        // 创建闪应用
        return "创建闪应用"
    }

    fun getCreateTipString(): String {
        if (isPromoOn()) {
            return createTip
        }
        // Empty when the promotion is off.
        return ""
    }

    /**
     * 活动结束时间（毫秒）。
     * 从 LP_FlashAPP_Promotion_Switch_Phase2 配置中读取 EndTime。
     */
    fun getPromoEndTime(): Long {
        // 0 stands for missing, unparsable or non-positive values.
        return getPromoTime(KEY_END_TIME) ?: 0L
    }

    /**
     * 活动开始时间（毫秒）。
     * 从 LP_FlashAPP_Promotion_Switch_Phase2 配置中读取 StartTime。
     */
    fun getPromoStartTime(): Long {
        return getPromoTime(KEY_START_TIME) ?: 0L
    }

    /**
     * Uses the same read-and-parse steps as isPromoOn but yields one field. It returns null on
     * blank config, on a parse exception or on a null parse result.
     */
    private fun getPromoTime(key: String): Long? {
        val configSvc = (ServiceLoader.findGlobalService(ConfigService::class))
        val configJson = configSvc.getConfigString(CONFIG_KEY_PROMO_TIME, DEFAULT_PROMO_TIME_CONFIG)
        if (configJson.isNullOrBlank()) {
            logger.info("getPromoTime: config is empty, return null")
            return null
        }
        // The return inside catch exits getPromoTime itself, not just the try expression.
        val jsonConfig = try {
            JSON.parseObject(configJson)
        } catch (e: Exception) {
            logger.info("getPromoTime: failed to parse config json: $e")
            return null
        }
        if (jsonConfig == null) {
            return null
        }
        return parseMillis(jsonConfig, key)
    }

    fun getPublishButtonText(): String {
        if (isPromoOn()) {
            return publishButtonText
        }
        // 发布到灵光圈
        return "发布到灵光圈"
    }

    fun getPublishDescString(): String {
        if (isPromoOn()) {
            return publishDesc
        }
        return "发布后，你的闪应用将被其他用户访问和使用"
    }

    fun getPublishTipString(): String {
        if (isPromoOn()) {
            return publishTip
        }
        // 发布到灵光圈
        return "发布到灵光圈"
    }

    fun getTabTipString(): String {
        if (isPromoOn()) {
            return tabTip
        }
        return "闪应用"
    }

    fun isDirectNavContentWhenLogin(): Boolean {
        // 登录后直接跳转分享内容页
        return ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_SHARE_DIRECT_NAV_CONTENT_WHEN_LOGIN", true)
    }

    fun isPromoOn(): Boolean {
        val configSvc = (ServiceLoader.findGlobalService(ConfigService::class))
        val configJson = configSvc.getConfigString(CONFIG_KEY_PROMO_TIME, DEFAULT_PROMO_TIME_CONFIG)
        if (configJson.isNullOrBlank()) {
            logger.info("isPromoOn: config is empty, return false")
            return false
        }

        val jsonConfig = try {
            JSON.parseObject(configJson)
        } catch (e: Exception) {
            logger.info("isPromoOn: failed to parse config json: $e")
            return false
        }
        if (jsonConfig == null) {
            logger.info("isPromoOn: parsed json is null, return false")
            return false
        }
        val startTime = parseMillis(jsonConfig, KEY_START_TIME)
        if (startTime == null) {
            logger.info("isPromoOn: invalid StartTime, return false")
            return false
        }
        val endTime = parseMillis(jsonConfig, KEY_END_TIME)
        if (endTime == null) {
            logger.info("isPromoOn: invalid EndTime, return false")
            return false
        }

        val now = ServerTimeUtils.getCurrentServerTime()
        // A non-positive server time is treated as unknown rather than as a time before the
        // window.
        if (now <= 0) {
            logger.info("isPromoOn: server time invalid ($now), return false")
            return false
        }
        // Example: start=100, end=200. now=150 gives true, and the range is inclusive, so now=200
        // is also true; now=201 gives false. start=300, end=200 gives false for any now.
        val result = startTime <= endTime && now in startTime..endTime
        logger.info("isPromoOn: now=$now start=$startTime end=$endTime result=$result")
        return result
    }

    /**
     * 导航到营销活动ACTIVITY
     */
    fun navigateToPromoActivity() {
        try {
            // Failures are logged rather than thrown, so a bad scheme does not reach the caller.
            LeopardBizSchemeUtil.goLpSchemeInner(promoBannerScheme)
        } catch (t: Exception) {
            logger.error("navigateToPromoActivity error", t)
        }
    }

    /**
     * 导航到发布激励提示页面
     */
    fun navigateToPublishAlert() {
        try {
            LeopardBizSchemeUtil.goLpSchemeInner(publishAlertScheme)
        } catch (t: Exception) {
            logger.error("navigateToPublishAlert error", t)
        }
    }

    private fun parseAndApplyConfig(configJson: String?) {
        // A null or empty value keeps every current field.
        if (configJson.isNullOrEmpty()) {
            return
        }

        // The trailing elvis handles a parse that returns null instead of throwing.
        val jsonConfig = try {
            JSON.parseObject(configJson)
        } catch (e: Exception) {
            logger.info("parseAndApplyConfig: failed to parse config json: $e")
            return
        } ?: return

        // Keys are applied independently. A missing key or JSON null keeps the previous value, so
        // a partial config overrides only the fields it names.
        this.tabTip = jsonConfig.getString("tabTip") ?: this.tabTip
        this.createTip = jsonConfig.getString("createTip") ?: this.createTip
        this.publishTip = jsonConfig.getString("publishTip") ?: this.publishTip
        this.publishDesc = jsonConfig.getString("publishDesc") ?: this.publishDesc
        this.actionSheetTip = jsonConfig.getString("actionSheetTip") ?: this.actionSheetTip
        this.publishButtonText = jsonConfig.getString("publishButtonText") ?: this.publishButtonText
        this.createButtonTip = jsonConfig.getString("createButtonTip") ?: this.createButtonTip
        this.alertSubTitle = jsonConfig.getString("alertSubTitle") ?: this.alertSubTitle
        this.alertRecord = jsonConfig.getString("alertRecord") ?: this.alertRecord
        this.promoBannerScheme = jsonConfig.getString("promoBannerScheme") ?: this.promoBannerScheme
        this.publishAlertScheme = jsonConfig.getString("publishAlertScheme") ?: this.publishAlertScheme
    }

    private fun parseMillis(json: JSONObject, key: String): Long? {
        // An absent key and an explicit JSON null both yield null.
        val v = json.get(key) ?: return null

        logger.info("parseMillis, key=$key, value=$v")

        // Examples: 1700 (Int) gives 1700; " 1700 " gives 1700 after trimming; "-5" and "1.5" give
        // null.
        val longValue = when (v) {
            is Long -> v
            is Int -> v.toLong()
            is String -> {
                // 仅接受纯数字字符串
                val s = v.trim()
                if (s.isEmpty()) return null
                // Signs, decimals and inner spaces are rejected here, so toLongOrNull below fails
                // only on overflow, such as a 20-digit string.
                if (s.any { it !in '0'..'9' }) return null
                s.toLongOrNull() ?: return null
            }
            is Number -> v.toLong()
            else -> return null
        }

        // 只有当时间大于零时才返回具体值
        return longValue.takeIf { it > 0 }
    }

    // ── 预加载与回调 ──────────────────────────────────────────────────────────────

    /**
     * 预加载发布激励弹窗背景图。
     */
    fun preloadAlertBg() {
        val url = SwitchConfig.promotionAlertPhase2BgUrl
        // With no URL configured, the same preloaded mark as a successful load is recorded.
        if (url.isEmpty()) {
            logger.info("preloadAlertBg: url is empty, skip")
            PromotionAlertPhase2Sp.markBgPreloaded()
            return
        }
        // loadImageOnly takes a five-argument function type. Generic arguments are erased, so this
        // cast is unchecked and a mismatch would appear only when the callback runs.
        @Suppress("UNCHECKED_CAST")
        ImageUtils.loadImageOnly(url, FlashMarketBitmapResultFunction() as Function5<Boolean, String, Bitmap?, String?, Exception?, Unit>)
    }

    @JvmStatic
    fun handleAlertBgResult(success: Boolean, url: String?, bitmap: Bitmap?, message: String?, throwable: Exception?): Any {
        // Only success sets the mark; a failure leaves it as it was and just logs the exception.
        if (success) {
            logger.info("preloadAlertBg: success")
            PromotionAlertPhase2Sp.markBgPreloaded()
        } else {
            logger.error("preloadAlertBg: failed", throwable)
        }
        // The return type is Any, so Unit is returned explicitly.
        return Unit
    }
}
