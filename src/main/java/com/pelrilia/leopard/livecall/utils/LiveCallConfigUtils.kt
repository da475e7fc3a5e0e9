/*
 * Reads live-call switches and tuning values from two config sources, and falls back to built-in
 * defaults when a value is missing, cannot be parsed or the read throws. String-valued keys go
 * through getConfig, which asks the micro-application context's config service. Boolean keys go
 * through the ServiceLoader ConfigService. Some values are read on every call. Others are cached
 * in volatile fields after their first successful read, tracked by a null check or a loaded flag,
 * and the camera flag changes only through refreshCameraEnabled. The lp_support_live_call switch
 * is also watched: a change callback, registered once, updates the cache and notifies every
 * listener in a copy-on-write list.
 */
package com.pelrilia.leopard.livecall.utils

import android.text.TextUtils
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityConfig
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 实时通话配置工具类
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName ="unknown", Level ="product", Product =":multiplatform-phone-product_lens")
object LiveCallConfigUtils {

    private const val TAG = "LiveCallConfigUtils"
    /**
     * The logger is resolved when the object is first initialised, so the global Logger service
     * must be available before any member here is touched.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * Keys read as raw strings through getConfig; each reader below falls back to its own default.
     */
    private const val CONFIG_EMERALD_LIVE_RECONNECT_MAX_COUNT = "config_emerald_live_reconnect_max_count"
    private const val CONFIG_EMERALD_LIVE_CALL_CHECK_SILENCE_DURATION = "config_emerald_live_call_check_silence_duration"
    private const val CONFIG_EMERALD_ENABLE_POORNETWORK_CONNECTERROR = "config_emerald_enable_poornetwork_connecterror"
    private const val CONFIG_EMERALD_ENABLE_POORNETWORK_NUMBER = "config_emerald_enable_poornetwork_number"
    /**
     * Public, unlike the keys around it; getConnectTimeout reads it here.
     */
    const val CONFIG_EMERALD_ENABLE_POORNETWORK_TIME = "config_emerald_enable_poornetwork_time"
    const val CONFIG_EMERALD_ENABLE_POORNETWORK_STATE = "config_emerald_enable_poornetwork_state"
    private const val CONFIG_EMERALD_ENABLE_POORNETWORK_INFO = "config_live_call_enable_poornetwork_info"
    private const val CONFIG_EMERALD_ENABLE_POORNETWORK_T2 = "config_emerald_enable_poornetwork_t2"

    /**
     * Defaults used when a key is unset, empty, unparsable, or its read throws.
     */
    private const val DEFAULT_SHOW_BAD_NETWORK_THRESHOLD = 5
    /**
     * Connect timeout in milliseconds, 8000 ms.
     */
    private const val DEFAULT_AMA_CONNECT_TIMEOUT_THRESHOLD = 8000L
    private const val DEFAULT_NO_LLM_TIMEOUT_MS = 3000L
    private const val DEFAULT_NO_TTS_TIMEOUT_MS = 4000L
    private const val DEFAULT_CREATE_SUCCESS_DISMISS_DELAY_MS = 200L
    /**
     * Poor-network fallbacks; they are also used one field at a time when the JSON config lacks
     * that field.
     */
    private const val DEFAULT_RTT_THRESHOLD = 4000.0
    private const val DEFAULT_LOST_RATE_THRESHOLD = 0.15
    private const val DEFAULT_AVAILABLE_BANDWIDTH_THRESHOLD = 200.0
    private const val DEFAULT_AVAILABLE_BANDWIDTH_WITH_CAMERA_THRESHOLD = 500.0
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private const val DEFAULT_LIVE_CALL_CHECK_SILENCE_DURATION = 5 * 60 * 1000L

    const val DEFAULT_3A_TYPE = "software"
    const val DEFAULT_VIDEO_FPS = 15

    // 配置缓存
    @Volatile
    private var cameraEnabledCached: Boolean = false
    /**
     * null means not read yet; it is filled by the registration in
     * ensureLiveCallEnableConfigListenerRegistered, by its change callback, or by the fallback in
     * isLiveCallEnable.
     */
    @Volatile
    private var liveCallEnableCached: Boolean? = null
    /**
     * null until isLiveCallV2Enable succeeds once; nothing here resets it afterwards.
     */
    @Volatile
    private var liveCallV2EnableCached: Boolean? = null
    /**
     * null until isRealtimeActivityEnabled succeeds once, then returned without re-reading.
     */
    @Volatile
    private var cachedRealtimeActivityEnabled: Boolean? = null
    /**
     * null until get3AType succeeds once, then returned without re-reading.
     */
    @Volatile
    private var cached3AType: String? = null
    /**
     * null until isSubtitlePlainTextMode succeeds once, then returned without re-reading.
     */
    @Volatile
    private var subtitlePlainTextModeCached: Boolean? = null

    /**
     * 监听 lp_support_live_call 配置变更。
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    interface LiveCallEnableListener {
        /**
         * Called once with the current value when added with notifyImmediately, then on each
         * config change on whatever thread delivers that change.
         */
        fun onLiveCallEnableChanged(enabled: Boolean)
    }

    /**
     * Copy-on-write, so the forEach in the change callback walks a snapshot while listeners are
     * being added or removed.
     */
    private val liveCallEnableListeners = CopyOnWriteArrayList<LiveCallEnableListener>()

    /**
     * Volatile so the unsynchronized first check in ensureLiveCallEnableConfigListenerRegistered
     * sees a write made under the lock.
     */
    @Volatile
    private var liveCallEnableConfigListenerRegistered: Boolean = false

    /**
     * Adding an equal listener twice keeps one entry, because of the contains check.
     */
    fun addLiveCallEnableListener(listener: LiveCallEnableListener, notifyImmediately: Boolean = true) {
        if (!liveCallEnableListeners.contains(listener)) {
            liveCallEnableListeners.add(listener)
        }
        // Registering here makes sure an added listener also receives later changes. If
        // registration throws, the exception reaches the caller after the listener is already in
        // the list.
        ensureLiveCallEnableConfigListenerRegistered()
        if (notifyImmediately) {
            // The immediate call uses isLiveCallEnable, so it gets the cached value or false on
            // error. A listener exception is logged, not rethrown.
            runCatching {
                listener.onLiveCallEnableChanged(isLiveCallEnable())
            }.onFailure { e ->
                logger.error("addLiveCallEnableListener notifyImmediately error", e)
            }
        }
    }

    /**
     * Double-checked locking on the object monitor, so the config callback is registered at most
     * once per process.
     */
    fun ensureLiveCallEnableConfigListenerRegistered() {
        logger.info("ensureLiveCallEnableConfigListenerRegistered: ${liveCallEnableConfigListenerRegistered}")
        if (liveCallEnableConfigListenerRegistered) return
        synchronized(this) {
            // Second check inside the lock: a thread that waited on the lock returns here once
            // another thread has registered.
            if (liveCallEnableConfigListenerRegistered) return
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            // The initial value defaults to true. Later changes are parsed by
            // parseBooleanOrDefaultFalse, so a key that becomes blank turns the switch off: "TRUE"
            // gives true, and "" or "yes" gives false.
            liveCallEnableCached = configService.getConfigBoolean("lp_support_live_call", true) { newValue ->
                val enabled = parseBooleanOrDefaultFalse(newValue)
                val old = liveCallEnableCached
                liveCallEnableCached = enabled
                logger.info("isLiveCallEnable onChanged newValue=$newValue parsedEnable=$enabled oldEnable=$old")
                // Each listener runs in its own runCatching, so one failing listener does not stop
                // the others.
                liveCallEnableListeners.forEach { listener ->
                    runCatching {
                        listener.onLiveCallEnableChanged(enabled)
                    }.onFailure { e ->
                        logger.error("LiveCallEnableListener callback error", e)
                    }
                }
            }
            // Set last. If getConfigBoolean throws, the flag stays false and the next call tries
            // again.
            liveCallEnableConfigListenerRegistered = true
        }
    }

    /**
     * Only drops the listener; the config callback stays registered and the flag stays true.
     */
    fun removeLiveCallEnableListener(listener: LiveCallEnableListener) {
        liveCallEnableListeners.remove(listener)
    }

    /**
     * 获取连接超时时间，单位毫秒
     */
    fun getConnectTimeout(): Long {
        // Read on every call, not cached. "12000" gives 12000, while "" or "abc" give 8000 through
        // toLongOrNull.
        return try {
            val timeout = getConfig(CONFIG_EMERALD_ENABLE_POORNETWORK_TIME)?.takeIf {
                !TextUtils.isEmpty(it)
            }?.toLongOrNull() ?: DEFAULT_AMA_CONNECT_TIMEOUT_THRESHOLD
            logger.info("getConnectTimeout timeout=$timeout")
            timeout
        } catch (e: Throwable) {
            logger.error("getConnectTimeout error", e)
            DEFAULT_AMA_CONNECT_TIMEOUT_THRESHOLD
        }
    }

    fun getShowBadNetWorkThreshold(): Int {
        return try {
            // toInt throws on text such as "abc"; the catch then returns the default 5.
            val threshold = getConfig(CONFIG_EMERALD_ENABLE_POORNETWORK_NUMBER)?.takeIf {
                !TextUtils.isEmpty(it)
            }?.toInt() ?: DEFAULT_SHOW_BAD_NETWORK_THRESHOLD
            logger.info("getShowBadNetWorkThreshold threshold=$threshold")
            threshold
        } catch (e: Throwable) {
            logger.error("getShowBadNetWorkThreshold error", e)
            DEFAULT_SHOW_BAD_NETWORK_THRESHOLD
        }
    }

    /**
     * A getter-only property with no backing field, so every access reads the config again. An
     * unset or empty value gives 6, and non-numeric text throws in toInt and also gives 6.
     */
    val getLiveReconnectMaxCount: Int
        get() {
            return try {
                val count = getConfig(CONFIG_EMERALD_LIVE_RECONNECT_MAX_COUNT)?.takeIf {
                    !TextUtils.isEmpty(it)
                }?.toInt() ?: 6
                logger.info("getLiveReconnectMaxCount threshold=$count")
                count
            } catch (e: Throwable) {
                logger.error("getLiveReconnectMaxCount error", e)
                6
            }
        }

    /**
     * Loads lazily on the first call. If the refresh throws, the loaded flag stays false, the
     * defaults are returned, and the next call retries.
     */
    fun getRTTThreshold(): Double {
        if (!poorNetworkInfoLoaded) {
            refreshPoorNetworkInfo()
        }
        return cachedRttThreshold
    }

    fun getLostRateThreshold(): Double {
        if (!poorNetworkInfoLoaded) {
            refreshPoorNetworkInfo()
        }
        return cachedLostRateThreshold
    }

    fun getAvailableBandwidthThreshold(): Double {
        if (!poorNetworkInfoLoaded) {
            refreshPoorNetworkInfo()
        }
        return cachedAvailableBandwidthThreshold
    }

    fun getAvailableBandwidthWithCameraThreshold(): Double {
        if (!poorNetworkInfoLoaded) {
            refreshPoorNetworkInfo()
        }
        return cachedAvailableBandwidthWithCameraThreshold
    }

    /**
     * Start at the defaults, so the getters return them even before or without a successful
     * refresh.
     */
    @Volatile private var cachedRttThreshold: Double = DEFAULT_RTT_THRESHOLD
    @Volatile private var cachedLostRateThreshold: Double = DEFAULT_LOST_RATE_THRESHOLD
    @Volatile private var cachedAvailableBandwidthThreshold: Double = DEFAULT_AVAILABLE_BANDWIDTH_THRESHOLD
    @Volatile private var cachedAvailableBandwidthWithCameraThreshold: Double = DEFAULT_AVAILABLE_BANDWIDTH_WITH_CAMERA_THRESHOLD
    /**
     * Not guarded by a lock; concurrent first calls may each refresh, and each refresh writes
     * values read from the same key.
     */
    @Volatile private var poorNetworkInfoLoaded: Boolean = false

    /**
     * 刷新弱网信息配置（冷启动只读一次）
     */
    fun refreshPoorNetworkInfo() {
        // Public, so callers can force a re-read. For example, {"rtt":3000} sets rtt to 3000 and
        // leaves the other three at their defaults.
        try {
            val configValue = getConfig(CONFIG_EMERALD_ENABLE_POORNETWORK_INFO)
            if (!configValue.isNullOrEmpty()) {
                // Malformed JSON throws here, before any field is written, so the catch leaves all
                // four values unchanged and the loaded flag false.
                val json = JSONObject(configValue)
                cachedRttThreshold = json.optDouble("rtt", DEFAULT_RTT_THRESHOLD)
                cachedLostRateThreshold = json.optDouble("lostrate", DEFAULT_LOST_RATE_THRESHOLD)
                cachedAvailableBandwidthThreshold = json.optDouble("availableBandwidth", DEFAULT_AVAILABLE_BANDWIDTH_THRESHOLD)
                cachedAvailableBandwidthWithCameraThreshold = json.optDouble("availableBandwidthWithCamera", DEFAULT_AVAILABLE_BANDWIDTH_WITH_CAMERA_THRESHOLD)
            } else {
                // 使用默认值
                cachedRttThreshold = DEFAULT_RTT_THRESHOLD
                cachedLostRateThreshold = DEFAULT_LOST_RATE_THRESHOLD
                cachedAvailableBandwidthThreshold = DEFAULT_AVAILABLE_BANDWIDTH_THRESHOLD
                cachedAvailableBandwidthWithCameraThreshold = DEFAULT_AVAILABLE_BANDWIDTH_WITH_CAMERA_THRESHOLD
            }
            // Set only after a successful read, so a failed read is retried on the next getter
            // call.
            poorNetworkInfoLoaded = true
            logger.info("refreshPoorNetworkInfo: rtt=$cachedRttThreshold, lostrate=$cachedLostRateThreshold, bandwidth=$cachedAvailableBandwidthThreshold, bandwidthWithCamera=$cachedAvailableBandwidthWithCameraThreshold")
        } catch (e: Throwable) {
            logger.error("refreshPoorNetworkInfo error", e)
        }
    }

    /**
     * Same lazy pattern as the poor-network getters: read once, then the cached value is served.
     */
    fun getSilenceDialogDuration(): Long {
        if (!silenceDialogDurationLoaded) {
            refreshSilenceDialogDuration()
        }
        return cachedSilenceDialogDuration
    }

    @Volatile private var cachedSilenceDialogDuration: Long = DEFAULT_LIVE_CALL_CHECK_SILENCE_DURATION
    @Volatile private var silenceDialogDurationLoaded: Boolean = false

    /**
     * 刷新静默对话检查时长配置（冷启动只读一次）
     */
    fun refreshSilenceDialogDuration() {
        try {
            // An unset, empty or non-numeric value gives 300000 ms.
            cachedSilenceDialogDuration = getConfig(CONFIG_EMERALD_LIVE_CALL_CHECK_SILENCE_DURATION)?.takeIf {
                !TextUtils.isEmpty(it)
            }?.toLongOrNull() ?: DEFAULT_LIVE_CALL_CHECK_SILENCE_DURATION
            // Not set when the read throws, so the next getSilenceDialogDuration call retries.
            silenceDialogDurationLoaded = true
            logger.info("refreshSilenceDialogDuration: $cachedSilenceDialogDuration")
        } catch (e: Throwable) {
            logger.error("refreshSilenceDialogDuration error", e)
        }
    }

    /**
     * 实时通话是否可用（开关 lp_support_live_call）
     */
    fun isLiveCallEnable(): Boolean {
        return try {
            // Registration fills the cache, so the fallback read below runs only if the cache is
            // still null afterwards.
            ensureLiveCallEnableConfigListenerRegistered()
            val enable = liveCallEnableCached ?: run {
                val configService = ServiceLoader.findGlobalService(ConfigService::class)
                val value = configService.getConfigBoolean("lp_support_live_call", true, null)
                liveCallEnableCached = value
                value
            }
            logger.info("isLiveCallEnable enable=$enable")
            enable
        } catch (e: Throwable) {
            logger.error("isLiveCallEnable error", e)
            // Any failure reports the feature as off, even though the config default is true.
            false
        }
    }

    /**
     * 开关 lp_support_live_call_v2，首次读取后缓存
     */
    fun isLiveCallV2Enable(): Boolean {
        // Only a successful read is cached; after an exception the next call reads again.
        liveCallV2EnableCached?.let {
            return it
        }
        return try {
            val enable = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_support_live_call_v2", false, null)
            liveCallV2EnableCached = enable
            logger.info("isLiveCallV2Enable read once, enable=$enable")
            enable
        } catch (e: Throwable) {
            logger.error("isLiveCallV2Enable error", e)
            false
        }
    }

    /**
     * 获取 AI 生成文本，未配置时返回默认文本
     */
    fun getAiGeneratedText(defaultText: String): String {
        return try {
            // isNotBlank treats whitespace-only text as unset, which is stricter than the
            // TextUtils.isEmpty checks elsewhere.
            getConfig("LEOPARD_AI_TEXT")?.takeIf {
                it.isNotBlank()
            } ?: defaultText
        } catch (e: Throwable) {
            logger.error("getAiGeneratedText error", e)
            defaultText
        }
    }

    /**
     * 获取3A配置
     */
    fun get3AType(): String {
        try {
            // 使用缓存值（冷启动只读一次）
            cached3AType?.let {
                logger.info("get3AType: cached=$it")
                return it
            }

            // Any non-blank string is returned as is, without checking it against known types.
            // Blank or null gives "software".
            val configValue = getConfig("lp_live_call_hard_3a_enable")
            val result = if (!configValue.isNullOrBlank()) {
                configValue
            } else {
                DEFAULT_3A_TYPE
            }

            // 缓存结果（冷启动后只读一次）
            cached3AType = result
            logger.info("get3AType: configValue=$configValue, result=$result")
            return result
        } catch (e: Throwable) {
            logger.error("get3AType error", e)
            return DEFAULT_3A_TYPE
        }
    }

    /**
     * lp_livecall_coorded_exit_anim_enabled
     */
    fun getCoordinatedExitAnimEnable(): Boolean {
        try {
            // Read on every call, not cached; false on failure.
            return ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_livecall_coorded_exit_anim_enabled", false, null)
        } catch (e: Throwable) {
            logger.error("coordinatedExitAnimEnable error", e)
            return false
        }
    }

    /**
     * lp_livecall_coorded_entry_anim_enabled
     */
    fun getCoordinatedEntryAnimEnable(): Boolean {
        try {
            // Read on every call; true both by config default and on failure.
            return ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("lp_livecall_coorded_entry_anim_enabled", true, null)
        } catch (e: Throwable) {
            logger.error("coordinatedEntryAnimEnable error", e)
            return true
        }
    }

    fun isShowChangeRole(): Boolean {
        return try {
            // Read on every call; true by default and on failure.
            val isEnable = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_live_call_show_change_role", true, null)
            logger.info("isShowChangeRole show=$isEnable")
            isEnable
        } catch (e: Throwable) {
            logger.error("isShowChangeRole error", e)
            true
        }
    }

    /**
     * 无大模型回复的超时时长（ms）
     */
    fun getNoLlmTimeoutMs(): Long {
        return try {
            // Milliseconds; "abc" or empty gives 3000.
            val value = getConfig("lp_live_call_no_llm_timeout")?.takeIf {
                !TextUtils.isEmpty(it)
            }?.toLongOrNull() ?: DEFAULT_NO_LLM_TIMEOUT_MS
            logger.info("noLlmTimeoutMs=$value")
            value
        } catch (e: Throwable) {
            logger.error("noLlmTimeoutMs error", e)
            DEFAULT_NO_LLM_TIMEOUT_MS
        }
    }

    /**
     * 无 TTS 回复的超时时长（ms）
     */
    fun getNoTtsTimeoutMs(): Long {
        return try {
            // Milliseconds; "abc" or empty gives 4000.
            val value = getConfig("lp_live_call_no_tts_timeout")?.takeIf {
                !TextUtils.isEmpty(it)
            }?.toLongOrNull() ?: DEFAULT_NO_TTS_TIMEOUT_MS
            logger.info("noTtsTimeoutMs=$value")
            value
        } catch (e: Throwable) {
            logger.error("noTtsTimeoutMs error", e)
            DEFAULT_NO_TTS_TIMEOUT_MS
        }
    }

    /**
     * 创建成功后延迟关闭的时长（ms），不小于 0
     */
    fun getCreateSuccessDismissDelayMs(): Long {
        return try {
            val value = getConfig("lp_live_call_create_success_dismiss_delay")?.takeIf {
                !TextUtils.isEmpty(it)
            }?.toLongOrNull() ?: DEFAULT_CREATE_SUCCESS_DISMISS_DELAY_MS
            // The log shows the value before clamping.
            logger.info("createSuccessDismissDelayMs=$value")
            // Negative values are clamped, so "-100" gives 0, while "500" stays 500.
            value.coerceAtLeast(0L)
        } catch (e: Throwable) {
            logger.error("createSuccessDismissDelayMs error", e)
            DEFAULT_CREATE_SUCCESS_DISMISS_DELAY_MS
        }
    }

    /**
     * 是否启用视频流（lp_live_call_camera_enable），值由 refreshCameraEnabled 刷新。
     */
    fun isCameraEnabled(): Boolean {
        // Stays false until refreshCameraEnabled has run; this getter does not load lazily.
        return cameraEnabledCached
    }

    /**
     * On failure it writes false instead of keeping the previous value, so a failed refresh turns
     * the camera flag off.
     */
    fun refreshCameraEnabled() {
        var enabled = false
        try {
            enabled = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_live_call_camera_enable", false, null)
        } catch (e: Throwable) {
            logger.error("refreshCameraEnabled error", e)
        }
        cameraEnabledCached = enabled
        logger.info("refreshCameraEnabled enable=$cameraEnabledCached")
    }

    // ==================== 数据融合 Dump 开关 ====================

    @Volatile private var cachedFusionDumpEnable: Boolean = false
    /**
     * Volatile pair that makes getFusionDumpEnable read the config once and then serve the cached
     * value.
     */
    @Volatile private var fusionDumpEnableLoaded: Boolean = false

    /**
     * 数据融合 Dump 开关（lp_live_call_fusion_dump_enable），冷启动只读一次。
     */
    fun getFusionDumpEnable(): Boolean {
        // If the refresh throws, the loaded flag stays false and false is returned until a later
        // call succeeds.
        if (!fusionDumpEnableLoaded) {
            refreshFusionDumpEnable()
        }
        return cachedFusionDumpEnable
    }

    fun refreshFusionDumpEnable() {
        try {
            val enabled = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_live_call_fusion_dump_enable", false, null)
            cachedFusionDumpEnable = enabled
            fusionDumpEnableLoaded = true
            logger.info("refreshFusionDumpEnable: $cachedFusionDumpEnable")
        } catch (e: Throwable) {
            logger.error("refreshFusionDumpEnable error", e)
        }
    }

    /**
     * Uses the micro-application context's config service rather than the ServiceLoader one. It
     * returns null when the context is missing or the service is not the expected type. Nothing is
     * caught here, so exceptions reach the callers' own try blocks. Every key and value is logged.
     */
    fun getConfig(key: String): String? {
        val mc = LauncherApplicationAgent.getInstance().microApplicationContext
        if (mc == null) {
            logger.error("getConfig, mc is null")
            return null
        }
        val configService = mc.findServiceByInterface<Any>(
            com.alipay.mobile.base.config.ConfigService::class.java.name
        )
        if (configService is com.alipay.mobile.base.config.ConfigService) {
            val result = configService.getConfig(key)
            logger.info("getConfig, key=$key, config=$result")
            return result
        }
        return null
    }

    /**
     * 是否启用不安全的音频播放
     * 开关 lp_live_call_enable_unsafe_audio_play
     */
    fun getUnsafeAudioPlayEnable(): Boolean {
        return try {
            // Read on every call; true by config default and on failure.
            val isEnabled = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_live_call_enable_unsafe_audio_play", true, null)
            logger.info("unsafeAudioPlayEnable enable=$isEnabled")
            isEnabled
        } catch (e: Throwable) {
            logger.error("unsafeAudioPlayEnable error", e)
            // 发生异常时默认启用
            true
        }
    }

    /**
     * 获取视频帧率配置
     * 开关 lp_live_call_video_fps
     *
     * 配置值为整数字符串，例如 "15"、"30"。如果配置无效或未设置，返回默认值 15。
     *
     * @return 视频帧率（FPS）
     */
    fun getVideoFps(): Int {
        return try {
            val configValue = getConfig("lp_live_call_video_fps")
            // The value is trimmed before parsing, so " 30 " gives 30. "0", "-5", "abc" or null
            // give 15.
            val fps = configValue?.trim()?.toIntOrNull()?.takeIf { it > 0 } ?: DEFAULT_VIDEO_FPS
            logger.info("getVideoFps: configValue=$configValue, result=$fps")
            fps
        } catch (e: Throwable) {
            logger.error("getVideoFps error", e)
            DEFAULT_VIDEO_FPS
        }
    }

    fun getWelcomeAudioEnable(): Boolean {
        // Read on every call; true by default and on failure.
        return try {
            val isTripleAnimEnabled = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_live_call_enable_welcome_audio", true, null)
            logger.info("welcomeAudioEnable enable=$isTripleAnimEnabled")
            isTripleAnimEnabled
        } catch (e: Throwable) {
            logger.error("welcomeAudioEnable error", e)
            true
        }
    }

    /**
     * 是否启用三球动画
     * 开关 leopard_triple_sphere_animation_enabled
     */
    fun getTripleAnimationEnable(): Boolean {
        return try {
            // The config default is true, but an exception returns false.
            val isEnabled = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("leopard_triple_sphere_animation_enabled", true, null)
            logger.info("getTripleAnimationEnable enable=$isEnabled")
            isEnabled
        } catch (e: Throwable) {
            logger.error("getTripleAnimationEnable error", e)
            false
        }
    }

    fun getLiveCallWelcomeContent(): String {
        return try {
            // Falls back to the built-in welcome text when the key is unset; a null result becomes
            // "".
            val contentStr = ServiceLoader.findGlobalService(ConfigService::class).getConfigString("config_emerald_livecall_welcometext", "嗨，我是灵光，工作、生活上的问题都可以跟我聊聊哦，比如，  \n“为什么黄金一直在涨价呀？”  \n“普通人赚够多少钱才可以退休？”  \n“晚上几点睡不算熬夜？”")
            logger.info("getLiveCallWelcomeContnt value=$contentStr")
            contentStr ?: ""
        } catch (e: Throwable) {
            logger.error("getLiveCallWelcomeContnt error", e)
            ""
        }
    }

    /**
     * 开关 lp_support_live_call_activity，首次读取后缓存
     */
    fun isRealtimeActivityEnabled(): Boolean {
        return try {
            // The return inside let leaves the function directly with the cached value.
            cachedRealtimeActivityEnabled?.let {
                logger.info("isRealtimeActivityEnabled: cached=$it")
                return it
            }
            val value = getConfig("lp_support_live_call_activity")
            // Parsing is delegated to LiveCallRealtimeActivityConfig.parseConfigEnabled, which
            // receives the raw value, including null.
            val parseEnabled = LiveCallRealtimeActivityConfig.parseConfigEnabled(value)
            cachedRealtimeActivityEnabled = parseEnabled
            logger.info("isRealtimeActivityEnabled: configValue=$value, result=$parseEnabled")
            parseEnabled
        } catch (e: Throwable) {
            logger.error("isRealtimeActivityEnabled error", e)
            // The failure result is true and is not cached, so the next call reads again.
            true
        }
    }

    /**
     * 是否字幕纯文本模式 开关 lp_live_call_subtitle_plain_text_mode
     */
    fun isSubtitlePlainTextMode(): Boolean {
        // 使用缓存值（冷启动只读一次）
        subtitlePlainTextModeCached?.let {
            // Returned without a config read once cached.
            return it
        }
        // Only a successful read is cached; on an exception true is returned and the next call
        // retries.
        return try {
            val enable = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("lp_live_call_subtitle_plain_text_mode", true, null)
            // 缓存结果（冷启动后只读一次）
            subtitlePlainTextModeCached = enable
            logger.info("isSubtitlePlainTextMode=$enable")
            enable
        } catch (e: Throwable) {
            logger.error("isSubtitlePlainTextMode error", e)
            true
        }
    }

    /**
     * 将配置值解析为Boolean，"true"（忽略大小写）或 "1" 为 true，其余为 false
     * @param value 配置值
     * @return 解析后的Boolean值
     */
    fun parseBooleanOrDefaultFalse(value: String?): Boolean {
        // "true" in any case and "1" give true. Null, "", " ", "yes", "0" and " true" with spaces
        // give false, because the text is not trimmed before comparison.
        return value?.isNotBlank() == true &&
                (value.equals("true", true) || value == "1")
    }
}
