/*
 * Handles the result of loading a background image. A failure is sent to reportFailure with
 * infoType and styleCode read from the view model's current renderStateFlow value and with the
 * view model's updateTimestamp. These are read when the error happens, not when the callback is
 * built. A success only writes a debug log.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.common.antuser.antuser_kmp.BackgroundRenderViewModel
import com.alipay.common.antuser.antuser_kmp.reportFailure
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component",
    Product = "登录")
class PayDeliverViewV2BackgroundCallback(var viewModel: BackgroundRenderViewModel) :
    ImageLoadCallback {
  override fun onError(rsp: ImageLoadResult?, e: Exception?) {
    // If the flow's value or its data is null, infoType and styleCode are reported as null.
    // updateTimestamp takes the place of a start time.
    reportFailure("Pay",
        viewModel.renderStateFlow.value?.data?.infoType,
        viewModel.renderStateFlow.value?.data?.styleCode,
        null, null, viewModel.updateTimestamp, "failOnCreate", e?.message)
  }

  override fun onSuccess(rsp: ImageLoadResult?) {
    AppLogger.d("PayDeliverViewV2", "background img success")
  }

  override fun onProcess(path: String?, percentage: Int) {

  }
}
