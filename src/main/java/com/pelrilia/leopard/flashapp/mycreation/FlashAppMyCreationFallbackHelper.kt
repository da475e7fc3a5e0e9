/*
 * Forwards flash-app actions from "my creation" to services registered for the main chat scene,
 * looked up through ServiceLoader on every call. If a lookup returns null, that step is skipped
 * without error. The helper keeps no state apart from its logger. The two edit entry points differ
 * only in the model type they take and the Messenger method they call.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务",
)
internal object FlashAppMyCreationFallbackHelper {
  /**
   * One tag is shared by both edit paths, so their log lines can be filtered together.
   */
  private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppMyCreationFallback")

  /**
   * The drawer is always asked to close. The lens is stopped only when stopLens is true. Each
   * service is looked up on its own, so a missing one skips only its own step.
   */
  fun closeDrawerAndStopLens(stopLens: Boolean) {
    ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.closeDrawer()
    if (stopLens) {
      ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.directStopLens()
    }
  }

  fun editFlashApp(flashAppInfo: FlashAppInfo, isFavorite: Boolean, params: HashMap<String, String>) {
    logger.info("editFlashApp fallback")
    ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
      ?.editFlashApp(flashAppInfo, isFavorite, params)
  }

  /**
   * Opening has no separate path: it runs the edit flow with the same arguments.
   */
  fun openFallback(flashAppInfo: FlashAppInfo, isFavorite: Boolean, params: HashMap<String, String>) =
    editFlashApp(flashAppInfo, isFavorite, params)

  /**
   * This path takes the RPC view object rather than FlashAppInfo and hands it to Messenger's
   * FR-card variant.
   */
  fun editFlashAppInFrCard(flashAppInfo: FlashAppInfoVOPB, overActivity: Boolean, params: HashMap<String, String>) {
    logger.info("editFlashAppInFrCard fallback")
    ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
      ?.editFlashAppInFrCard(flashAppInfo, overActivity, params)
  }
}
