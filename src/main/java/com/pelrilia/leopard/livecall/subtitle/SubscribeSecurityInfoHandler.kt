/*
 * Handles a security info value from the live-call state. It first clears the value from the view
 * model, then for codes 916 and 917 shows a three-second alert that cannot be cancelled and
 * removes chat messages. Code 917 also releases the live-call API.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.container.SecurityInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class SubscribeSecurityInfoHandler(private val component: LiveCallSubtitleChatComponent) {

  suspend operator fun invoke(info: SecurityInfo?) {
    component.logger.info("selectSubscribe securityInfo: $info")
    // A null info returns here, so the state is left untouched.
    if (info == null) {
      return
    }
    // Clear the handled security info from the state
    component.liveCallViewModel.setState { copy(securityInfo = null) }
    // A dialog is built for every non-null info, but it is shown only for securityNo 916 or 917.
    // Any other code only clears the state.
    val alertDialog = LiveCallSubtitleAlertDialog(component.requireContext())
    alertDialog.setCancelable(false)
    alertDialog.setTouchOutside(false)
    alertDialog.setDuration(3000L)
    // For 916, both the last AI message and the last user message are removed before the alert
    // shows.
    if (info.securityNo == 916) {
      alertDialog.setIcon(R.drawable.ic_livecall_unsupported_content)
      alertDialog.setText(
        component.requireContext().getString(R.string.live_call_unsupported_content)
      )
      component.subtitleAdapter?.removeLastAIMessage()
      component.subtitleAdapter?.removeLastUserMessage()
      alertDialog.show()
    } else if (info.securityNo == 917) {
      alertDialog.setIcon(R.drawable.ic_livecall_unsupported_content)
      alertDialog.setText(
        component.requireContext().getString(R.string.live_call_unsupported_content_917)
      )
      component.subtitleAdapter?.removeLastAIMessage()
      alertDialog.show()
      LiveCallInstance.getLiveCallApi().release()
    }
  }
}
