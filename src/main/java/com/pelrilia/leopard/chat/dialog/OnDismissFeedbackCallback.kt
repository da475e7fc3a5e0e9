/*
 * Takes the reply to a feedback submission whose success log is tagged onDismiss. A success only
 * writes the returned feedback id to the dialog's logger. Failures are left to the inherited
 * RpcCallback handling.
 */
package com.pelrilia.leopard.chat.dialog

import com.alipay.cognicore.biz.service.rpc.feedback.result.FeedbackSubmitResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OnDismissFeedbackCallback(private val dialog: DialogueFeedbackDialog) : RpcCallback<FeedbackSubmitResultPB>() {
    override fun onSuccess(t: FeedbackSubmitResultPB) {
        dialog.logger.info("onDismiss badCaseFeedback success feedbackId:${t.feedbackId}")
    }
}
