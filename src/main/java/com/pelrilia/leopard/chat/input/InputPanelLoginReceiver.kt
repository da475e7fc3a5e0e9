/*
 * Reacts to login-success and logout broadcasts for the input panel component. On success it stops
 * and resets the lens, puts back text typed as a guest, reshows the panel without animation,
 * reinitialises voice control for the new user id, hides the video container, re-anchors the input
 * frame and posts a deferred camera open if one was pending. On logout it only re-anchors the
 * input frame. The companion helpers each act on the component passed to them.
 */
package com.pelrilia.leopard.chat.input

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.utils.SpUserUtil
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.callback2.LoginReceiverRunnable
import com.pelrilia.leopard.callback2.LoginReceiverRunnable2

/**
 * 登录成功/退出后的广播接收器
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class InputPanelLoginReceiver(private val component: InputPanelComponent) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS) {
            component.logger.info("onReceive account login success")
            // 保存登录前的输入框文本，在此时恢复
            val guestOpenEyeText = SpUserUtil.getGuestString("guest_input_text")

            // Only the length is logged, and a null string logs "null".
            component.logger.info("get saved guest input text before login, length: ${guestOpenEyeText?.length}")
            // Captures the text shown before any guest text replaces it; it is passed to the
            // runnable posted below.
            val targetText = component.openEyeText

            // The service is looked up twice; when it is absent the null result skips each call.
            val chatBackgroundControl = component.componentContext.findService(
                ChatBackgroundControl::class
            ) as ChatBackgroundControl?
            chatBackgroundControl?.directStopLens()
            (component.componentContext.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)?.loginResetLens()
            // A null or empty saved string leaves the current text in place.
            if (!guestOpenEyeText.isNullOrEmpty()) {
                component.openEyeText = guestOpenEyeText
            }
            // Set before the panel is shown below.
            component.skipNextInputPanelBg = true
            val inputPanelControl = component.componentContext.findService(InputPanelControl::class) as InputPanelControl?
            inputPanelControl?.onShowInputPanelWithoutAnimation()
            component.inputPanelViewControl?.initVoiceControl(AccountManagerService.getAlipayUserId())

            // Posted rather than run inline, so it runs on a later UI handler pass after the steps
            // that follow.
            UiHandler.post(LoginReceiverRunnable2(component, targetText, guestOpenEyeText))
            component.flAllVideoView?.let {
                it.visibility = View.GONE
            }

            val inputView = component.inputView
            // Without an input view there is nothing to re-anchor.
            if (inputView != null) {
                component.updateInputFrameAnchor(inputView)
            }
            if (component.pendingOpenCameraAfterLogin) {
                // Cleared before posting, so a second success broadcast posts no second camera
                // open unless the flag is set again.
                component.pendingOpenCameraAfterLogin = false
                UiHandler.post(LoginReceiverRunnable(component))
            }
        }
        if (intent?.action == LoginReceiver.LEOPARD_ALIPAY_LOGIN_OUT) {
            component.logger.info("onReceive account login out")

            val inputView = component.inputView
            if (inputView != null) {
                component.updateInputFrameAnchor(inputView)
            }
        }
    }

    companion object {

        @JvmStatic
        fun openCameraAfterLogin(it: InputPanelComponent) {
            it.logger.info("open camera icon after login success")
            // Opens the camera through the same path as an icon click, passing true.
            it.onCameraIconClick(true)
        }

        @JvmStatic
        fun restoreOpenEyeText(it: InputPanelComponent, targetText: String, guestOpenEyeText: String?) {
            it.openEyeText = targetText
             // 恢复完成后清空保存的值
             if (!guestOpenEyeText.isNullOrEmpty()) {
                 SpUserUtil.putGuestString("guest_input_text", "")
                 it.logger.info("clear saved guest input text")
             }
        }
    }

}
