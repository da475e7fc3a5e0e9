/*
 * Resets the current chat. It reports a leave event, restarts the title controller, stops the
 * background lens, and hides and disables the create-app guide. The two overloads run the same
 * steps in the same order and differ only in how they find services: one looks them up in a
 * ComponentContext, the other through ServiceLoader by scene. Any service that is not found is
 * skipped by the safe calls, and the remaining steps still run.
 */
package com.pelrilia.leopard.chat.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.CreateAppMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object ChatHelper {
  /**
   * Always calls restartChat with toast and new-chat both true, which matches the defaults of the
   * scene overload.
   */
  fun newChat(componentContext: ComponentContext) {
    // The leave event is reported before any service lookup, so it is sent even when none of the
    // services are found.
    QueryRecovery.reportLeaveEvent()
    componentContext.findService(TitleController::class)?.restartChat(true, true)
    componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
    componentContext.findService(CreateAppMessenger::class)?.hideCreateAppGuide()
    componentContext.findService(Messenger::class)?.disableCreateAppGuide()
  }

  /**
   * withToast and isNewChat are passed straight to restartChat; the other steps ignore them.
   */
  fun newChat(scene: String, withToast: Boolean = true, isNewChat: Boolean = true) {
    QueryRecovery.reportLeaveEvent()
    ServiceLoader.findService(TitleController::class, scene)?.restartChat(withToast, isNewChat)
    ServiceLoader.findService(ChatBackgroundControl::class, scene)?.directStopLens()
    ServiceLoader.findService(CreateAppMessenger::class, scene)?.hideCreateAppGuide()
    ServiceLoader.findService(Messenger::class, scene)?.disableCreateAppGuide()
  }
}
