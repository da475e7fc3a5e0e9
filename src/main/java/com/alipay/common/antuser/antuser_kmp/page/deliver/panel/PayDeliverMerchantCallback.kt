/*
 * Handles load events for the merchant background image, in the same way as the discount callback
 * but logging under its own tag. The tracking fields are read when onError runs, so later
 * reassignments are what get reported. A failed load is logged with its source and data, then
 * reported as a "Pay" event tagged "failOnCreate".
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.common.antuser.antuser_kmp.reportBizEvent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult

/**
 * 商户背景图的加载回调
 * 保存埋点所需的信息，加载失败时记录日志并上报
 */
@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
class PayDeliverMerchantCallback(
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
            "PayDeliverMerchantView",
            "AUImage load onError rsp=$imgRsp,imageData=$imgData,e=$e"
        )
        // The last argument is the exception message, or null when the exception is absent.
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
        AppLogger.d("PayDeliverMerchantView", "background img success")
    }
}
