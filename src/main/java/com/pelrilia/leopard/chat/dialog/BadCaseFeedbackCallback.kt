/*
 * Handles the reply to a bad-case feedback submission from DialogueFeedbackDialog. A failure shows
 * a retry toast and leaves the dialog open. A success logs the returned feedback id, shows a
 * thank-you toast and closes the dialog.
 */
package com.pelrilia.leopard.chat.dialog

import com.alipay.cognicore.biz.service.rpc.feedback.result.FeedbackSubmitResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BadCaseFeedbackCallback(private val dialog: DialogueFeedbackDialog) : RpcCallback<FeedbackSubmitResultPB>() {
    override fun onFail(error: RpcError) {
        // Runs the inherited RpcCallback failure handling before picking which toast to show.
        super.onFail(error)
        // error code 6: no network connection
        if (error.errorCode == 6) {
            toast("无网络连接，请重试")
        } else {
            // Any other error code shows the red fail icon, while the no-network case shows text
            // only.
            toast("提交失败，请重试", R.drawable.icon_red_fail)
        }
    }

    override fun onSuccess(t: FeedbackSubmitResultPB) {
        dialog.logger.info("badCaseFeedback success feedbackId:${t.feedbackId}")
        toast("提交成功，感谢您的反馈", R.drawable.icon_green_select)
        dialog.dismiss()
    }
}
