/*
 * Handles the result of loading a title image by setting a shared MutableState<Boolean> (r1) to
 * true once the image loads, which lets composables react to the completed load. A failed load
 * only logs the load source, image data and exception, so the flag stays as it was.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import androidx.compose.runtime.MutableState as r1

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component",
    Product = "登录")
class NFCPayDeliverViewTitleCallback(
    var loadedState: r1<Boolean>) : ImageLoadCallback {
  override fun onError(rsp: ImageLoadResult?, e: Exception?) {
    AppLogger.d("NFCPayDeliverView",
        "AUImage title load onError rsp=" + rsp?.loadFrom + ",imageData=" + rsp?.imageData + ",e=" + e)
  }

  override fun onSuccess(rsp: ImageLoadResult?) {
    AppLogger.d("NFCPayDeliverView", "AUImage title load success")
    // The flag is set after the log line. Repeated successes just write true again.
    loadedState.value = true
  }

  override fun onProcess(path: String?, percentage: Int) {

  }
}
