/*
 * Handles the result of loading a background image. A failed load is sent to reportFailure with
 * the bizType, bizCode and startTime given at construction; a successful load only writes a debug
 * log.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.common.antuser.antuser_kmp.reportFailure
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component",
    Product = "登录")
class NFCPayDeliverViewBackgroundCallback(
    var bizType: String?, var bizCode: String?, var startTime: Long?) : ImageLoadCallback {
  override fun onError(rsp: ImageLoadResult?, e: Exception?) {
    // Only the exception message varies between calls, and a null exception sends a null message.
    reportFailure("NFCPay", bizType, bizCode, null, null, startTime, "failOnCreate", e?.message)
  }

  override fun onSuccess(rsp: ImageLoadResult?) {
    AppLogger.d("NFCPayDeliverView", "background img success")
  }

  /**
   * Progress updates are ignored; the callback reacts only to the final outcome.
   */
  override fun onProcess(path: String?, percentage: Int) {

  }
}
