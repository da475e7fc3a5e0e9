/*
 * Handles load events for the discount background image. The user id, trace id and scene code are
 * kept as mutable fields and read only when onError runs, so values changed after construction
 * show up in the report. A failure is logged and reported as a "Pay" event tagged "failOnCreate";
 * progress is ignored and success is only logged.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.common.antuser.antuser_kmp.reportBizEvent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult

/**
 * 优惠背景图的加载回调
 * 保存埋点所需的信息，加载失败时记录日志并上报
 */
@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
class PayDeliverDiscountCallback(
    var userId: String?,
    var traceId: String?,
    var sceneCode: Long?,
) : ImageLoadCallback {

    /**
     * Progress updates are ignored.
     */
    override fun onProcess(url: String?, percent: Int) {
    }

    override fun onError(rsp: ImageLoadResult?, e: Exception?) {
        val imgRsp = rsp?.loadFrom
        val imgData = rsp?.imageData
        AppLogger.d(
            "PayDeliverDiscountView",
            "AUImage load onError rsp=$imgRsp,imageData=$imgData,e=$e"
        )
        // The fourth and fifth arguments are always null, and the last argument is null when no
        // exception was passed.
        reportBizEvent(
            "Pay",
            this.userId,
            this.traceId,
            null,
            null,
            sceneCode,
            "failOnCreate",
            e?.message
        )
    }

    override fun onSuccess(rsp: ImageLoadResult?) {
        AppLogger.d("PayDeliverDiscountView", "background img success")
    }
}
