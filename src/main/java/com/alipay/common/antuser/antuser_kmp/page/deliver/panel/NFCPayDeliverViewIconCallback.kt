/*
 * Handles the result of loading an icon image by setting a Compose MutableState<Boolean> (imported
 * as r1) to true on success, so composables that read it can recompose. On error it logs the load
 * source, image data and exception and leaves the state unchanged.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import androidx.compose.runtime.MutableState as r1

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component",
    Product = "登录")
class NFCPayDeliverViewIconCallback(
    var loadingState: r1<Boolean>) : ImageLoadCallback {
  override fun onError(rsp: ImageLoadResult?, e: Exception?) {
    AppLogger.d("NFCPayDeliverView",
        "AUImage icon load onError rsp=" + rsp?.loadFrom + ",imageData=" + rsp?.imageData + ",e=" + e)
  }

  override fun onSuccess(rsp: ImageLoadResult?) {
    // The flag is set before logging. Nothing in this class sets it back to false.
    loadingState.value = true
    AppLogger.d("NFCPayDeliverView", "AUImage icon load onSuccess")
  }

  /**
   * Progress callbacks are ignored here.
   */
  override fun onProcess(path: String?, percentage: Int) {

  }
}
