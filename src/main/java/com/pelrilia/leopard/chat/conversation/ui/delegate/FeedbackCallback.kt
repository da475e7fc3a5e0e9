/*
 * Handles the reply to a feedback submit RPC for a footer item by logging the submitted value
 * through the delegate's logger.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.cognicore.biz.service.rpc.feedback.result.FeedbackSubmitResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FeedbackCallback(
    private val delegate: FooterItemViewDelegate,
    private val feedbackValue: String
) : RpcCallback<FeedbackSubmitResultPB>() {
    override fun onSuccess(t: FeedbackSubmitResultPB) {
        delegate.logger.info("feedback success:${feedbackValue}")
        // This is an exact, case-sensitive match. Only "effective" leads on to the rating check,
        // and any other value is only logged.
        if (feedbackValue == "effective") {
            delegate.checkEffectiveShowRating()
        }
    }
}
