/*
 * Runs an action only when no login is needed: each helper logs the scene and guest mode, then
 * asks AccountManagerService.checkAndLogin. When that returns true, it pauses online music and
 * skips the block; otherwise it runs the block inline.
 */
package com.pelrilia.leopard.extension

import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 检查登录状态,需要登录则拦截,否则执行传入的逻辑
 *
 * @param scene 业务场景标识
 * @param block 需要执行的逻辑
 */
inline fun invokeWithLoginCheck(scene: String, block: () -> Unit) {
  val logger = ServiceLoader.findGlobalService(Logger::class)
  val isGuestMode = AccountManagerService.isGuestMode()
  logger?.info("[LoginCheck] Scene: $scene, isGuestMode: $isGuestMode")
  // A true result means login is required and the block is skipped. The extras map carries
  // appClearTop as the string "false".
  val checkAndLogin = AccountManagerService.checkAndLogin(scene, mutableMapOf("appClearTop" to "false"))
  if (checkAndLogin) {
    logger?.info("[LoginCheck] Scene: $scene, need login, action skipped")
    // An exception thrown by pauseMP3 here reaches the caller.
    MusicOnlineManager.getInstance().pauseMP3()
  } else {
    logger?.info("[LoginCheck] Scene: $scene, execute action")
    block.invoke()
  }
}

/**
 * 带返回值的登录检查
 * 登录成功返回block执行结果，登录失败返回null
 */
inline fun <T> invokeWithLoginCheckOrNull(scene: String, block: () -> T): T? {
  val logger = ServiceLoader.findGlobalService(Logger::class)
  val isGuestMode = AccountManagerService.isGuestMode()
  logger?.info("[LoginCheck] Scene: $scene, isGuestMode: $isGuestMode")
  // Unlike invokeWithLoginCheck, no extras map is passed.
  val checkAndLogin = AccountManagerService.checkAndLogin(scene, null)

  return if (checkAndLogin) {
    logger?.info("[LoginCheck] Scene: $scene, need login, return null")
    // 停止播放，失败时只记录日志
    runCatching {
      MusicOnlineManager.getInstance().pauseMP3()
    }.onFailure {
      logger?.error("[LoginCheck] pauseMP3 failed", it)
    }
    null
  } else {
    logger?.info("[LoginCheck] Scene: $scene, execute action")
    block.invoke()
  }
}
