/*
 * Keeps one process-wide mute flag and tells registered listeners when it flips. onInitialized
 * reads a config switch; when the switch is off, adding and clearing listeners do nothing.
 * Otherwise it seeds the flag from the persisted default-mute preference unless a flag already
 * exists. Every setter goes through setMute2, which notifies listeners only on a real change.
 * saveDefaultMuteEnabled writes the preference and moves the live flag along with it, but it does
 * not mute again after userUnmute.
 */
package com.pelrilia.leopard.flashApp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil

/**
 * Encapsulates mute icon visibility, last mute state, and mute-state listeners,
 * with persistence strategy:
 * - default mute preference: persisted via SpUserUtil
 * - current session mute state/user interaction: kept in memory
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object AudioMuteManager {
  fun interface MuteListener {
    fun onMuteChanged(mute: Boolean)
  }

  private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AudioMuteManager")

  /**
   * null means not yet resolved. getDefaultMute and onInitialized fill it in, and after that
   * nothing sets it back to null.
   */
  private var muteState: Boolean? = null
  private val muteListeners = mutableListOf<MuteListener>()
  private var enabled = true
  private var defaultMuteEnabled = true
  private var mutePinned = false
  // 持久化语义：
  // true  -> 默认静音，下次进入自动静音
  // false -> 默认不静音，下次进入自动放声
  private const val KEY_LUMINA_LAND_DEFAULT_MUTE = "LP_LUMINA_DEFAULT_MUTE_V2"
  // 默认静音的配置项，静音状态未初始化时作为兜底值
  private const val CONFIG_ENABLE_DEFAULT_MUTE = "LP_SQUARE_DEFAULT_MUTE"

  // 会话级标记：用户本次会话是否主动取消静音
  private var userUnmutedThisSession = false

  fun addMuteListener(listener: MuteListener) {
    if (!enabled) {
      return
    }
    muteListeners.add(listener)
  }

  /**
   * 结束时清理静音监听。
   */
  fun onFinalized() {
    if (!enabled) {
      logger.info("onFinalized, enabled is false")
      return
    }
    logger.info("onFinalized, clear mute listeners")
    muteListeners.clear()
  }

  fun isDefaultMuteEnabled(): Boolean = defaultMuteEnabled

  /** Current mute state (the default until someone sets it); callers read it as isDefaultMute. */
  fun isDefaultMute(): Boolean = getDefaultMute()

  /**
   * Both setters change only the live state. Neither writes the persisted preference or
   * defaultMuteEnabled.
   */
  fun setDefaultMute(mute: Boolean) = setMute2(mute)

  fun setMute(mute: Boolean) = setMute2(mute)

  fun getDefaultMute(): Boolean {
    muteState?.let {
      return it
    }

    // Caching the config value here means a later onInitialized finds a non-null state and keeps
    // it instead of applying the stored preference.
    return ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
        CONFIG_ENABLE_DEFAULT_MUTE, false,
    ).also {
      muteState = it
    }
  }

  /**
   * 获取静音按钮显示控制值
   */
  fun isMuteIconEnabled(): Boolean {
    return ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
        "LP_SQUARE_ENABLE_MUTE_ICON", true,
    )
  }

  fun onInitialized() {
    enabled = isMuteIconEnabled()
    if (!enabled) {
      logger.info("onInitialized, enabled is false")
      return
    }
    // A state set earlier in the process, by a setter or by getDefaultMute, wins over the stored
    // preference. Only defaultMuteEnabled is refreshed.
    if (muteState != null) {
      defaultMuteEnabled = loadDefaultMuteEnabled()
      logger.info("onInitialized, keep existing session mute state, defaultMuteEnabled=${defaultMuteEnabled}, isMute=${muteState}, userUnmutedThisSession=${userUnmutedThisSession}")
      return
    }

    defaultMuteEnabled = loadDefaultMuteEnabled()
    if (defaultMuteEnabled) {
      muteState = true
      logger.info("onInitialized, defaultMuteEnabled=true, isMute=true")
    } else {
      muteState = false
      logger.info("onInitialized, defaultMuteEnabled=false, isMute=false")
    }
  }

  fun isEnabled() = enabled

  fun loadDefaultMuteEnabled(): Boolean {
    return try {
      // An unset preference and a read error both give true, so the flag then starts muted.
      SpUserUtil.getBoolean(KEY_LUMINA_LAND_DEFAULT_MUTE, true)
    } catch (e: Exception) {
      logger.error("loadDefaultMuteEnabled failed, use default true", e)
      true
    }
  }

  /**
   * 标记后 isMuteActive 始终返回 false。
   */
  fun lockMute() {
    mutePinned = true
  }

  /**
   * 持久化默认静音开关并切换当前静音状态：
   * 关闭时取消静音；开启时仅在用户本次会话未主动取消静音时静音。
   */
  fun saveDefaultMuteEnabled(enabled: Boolean) {
    val persisted = SpUserUtil.putBooleanSync(KEY_LUMINA_LAND_DEFAULT_MUTE, enabled)
    // The in-memory flag follows the argument even when the synchronous commit reports failure.
    // persisted is only logged.
    defaultMuteEnabled = enabled

    logger.info("saveDefaultMuteEnabled: persist=$enabled, commitSuccess=$persisted")

    if (!enabled) {
      setMute2(false)
      logger.info("saveDefaultMuteEnabled: false, setMute(false)")
    } else if (!userUnmutedThisSession) {
      // 仅在用户未主动取消静音时生效
      setMute2(true)
      logger.info("saveDefaultMuteEnabled: true, setMute(true)")
    }
  }

  fun setMute2(mute: Boolean) {
    // Repeating the current value does nothing, so listeners hear only real transitions. They run
    // synchronously, in the order they were registered.
    if (muteState != mute) {
      muteState = mute
      muteListeners.forEach { it.onMuteChanged(mute) }
    }
  }


  /**
   * 当前是否处于开启 default 的静音状态（未被 lockMute 标记时）
   */
  fun isMuteActive(): Boolean {
    // Example: after setMute(true) with the stored preference false, this returns false, because
    // defaultMuteEnabled gates the result.
    return !mutePinned && defaultMuteEnabled && (muteState == true)
  }

  /**
   * 用户在当前会话中取消静音。
   */
  fun userUnmute() {
    userUnmutedThisSession = true
    setMute2(false)
    logger.info("userUnmute: session unmuted, isMute=false")
  }
}
