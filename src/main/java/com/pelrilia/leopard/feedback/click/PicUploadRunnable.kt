/*
 * Runnable that carries one picture's upload response, together with the shared counters, path
 * list and dialog, into the uploadPic callback's recordUploadResult handler. Because index and
 * count are Ref.IntRef holders and paths is mutable, several runnables in one batch can share and
 * update the same state.
 */
package com.pelrilia.leopard.feedback.click

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.pelrilia.leopard.feedback.FeedbackReportActivity
import com.pelrilia.leopard.feedback.`FeedbackReportActivity$uploadPic$1`
import com.evdetra.account.component.LoadingDialog
import kotlin.jvm.internal.Ref

// 将单张图片的上传结果交给 uploadPic 回调处理
class PicUploadRunnable(@JvmField var index: Ref.IntRef, @JvmField var activity: FeedbackReportActivity, @JvmField var picPath:String, @JvmField var uploadRsp: APImageUploadRsp, @JvmField var paths:MutableList<String>, @JvmField var dialog: LoadingDialog?, @JvmField var count: Ref.IntRef) : Runnable {
    override fun run() {
        // The dialog is nullable and passed on as is, so the handler must handle null.
        `FeedbackReportActivity$uploadPic$1`.recordUploadResult(index,activity,picPath,uploadRsp,paths,dialog,count)
    }
}
