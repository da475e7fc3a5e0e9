/*
 * Runnable that hands the shared index and count holders, the path list and the optional loading
 * dialog to the uploadPic callback's failure-count handler.
 */
package com.pelrilia.leopard.feedback.click

import com.pelrilia.leopard.feedback.`FeedbackReportActivity$uploadPic$1`
import com.evdetra.account.component.LoadingDialog
import kotlin.jvm.internal.Ref

// 交给 uploadPic 回调处理上传失败计数
class PicUploadFinishRunnable(@JvmField var index: Ref.IntRef, @JvmField var count: Ref.IntRef, @JvmField var paths: MutableList<String>, @JvmField var dialog: LoadingDialog?) : Runnable {
    override fun run() {
        // The IntRef holders are shared by reference, so changes the handler makes stay visible to
        // other users.
        `FeedbackReportActivity$uploadPic$1`.handleUploadFailureCount(index,count,paths,dialog)
    }
}
