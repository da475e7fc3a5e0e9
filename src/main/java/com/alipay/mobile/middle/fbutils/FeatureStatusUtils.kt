/*
 * Checks and requests the dynamically delivered feature bundle named in FeatureConstants through
 * DynamicReleaseCenter, and reports unavailability to bridge callers. downloadIfBundleNotAvailable
 * and queryFeatureStatus read the current state string, while requireFeature starts a load and
 * forwards its callbacks to a caller's observer. The two error helpers build the same shape: a
 * JSON object with success false plus the code and description of a BundleErrorCode, sent through
 * the optional callback.
 */
package com.alipay.mobile.middle.fbutils

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseObserver
import com.alipay.android.phone.mobilesdk.dynamicgateway.api.DynamicReleaseCenter
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 特性状态相关工具类
 */
@MpaasClassInfo(
  ExportJarName = "unknown", Level = "product", Product = "拍呗", BundleName = "android-phone-product_mediafileeditor"
)
object FeatureStatusUtils {

  @JvmStatic
  private val logger = BundleLogger(FeatureStatusUtils::class.java.simpleName)

  /**
   * 特性是否可用，不存在时触发下载
   *
   * @return true：可用；false：不可用
   */
  fun downloadIfBundleNotAvailable(): Boolean {
    logger.d("downloadIfBundleNotAvailable() called")
    val state = DynamicReleaseCenter.getInstance().getFeatureState(FeatureConstants.FEATURE_BUNDLE_NAME)
    logger.d("queryFeatureStatus() called with: state = [$state]")
    // Only "available" returns true; "not_exit" starts a download, and any other state, including
    // null, just returns false.
    if (state == "available") {
      return true
    } else if (state == "not_exit") {
      // The request is fire-and-forget: this observer only logs, and the method returns false
      // without waiting for onFinish, so callers must check again later.
      DynamicReleaseCenter.getInstance()
        .requireFeature(FeatureConstants.FEATURE_BUNDLE_NAME, object : DynamicReleaseObserver() {
          override fun onDownloadFailed(bundleName: String, code: Int, msg: String?) {
            super.onDownloadFailed(bundleName, code, msg)
            logger.e("onDownloadFailed() called with: bundleName = [$bundleName], code = [$code], msg = [$msg]")
          }

          override fun onFinish(needRestart: Boolean) {
            super.onFinish(needRestart)
            logger.i("onFinish() called with: needRestart = [$needRestart]")
          }

          override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
            logger.e("onError() called with: errorCode = [$errorCode], errorMsg = [$errorMsg]")
          }
        })
    }
    return false
  }

  /**
   * 查询 feature 状态
   *
   * @return feature 状态
   */
  fun queryFeatureStatus(): String {
    // Reads the state without triggering any download, unlike downloadIfBundleNotAvailable.
    var state = DynamicReleaseCenter.getInstance().getFeatureState(FeatureConstants.FEATURE_BUNDLE_NAME)
    logger.d("queryFeatureStatus() called with: state = [$state]")
    return state!!
  }

  /**
   * 动态请求依赖
   */
  fun requireFeature(observer: DynamicReleaseObserver?) {
    logger.d("requireFeature() called")
    DynamicReleaseCenter.getInstance()
      .requireFeature(FeatureConstants.FEATURE_BUNDLE_NAME, object : DynamicReleaseObserver() {
        override fun onDownloadFailed(bundleName: String, code: Int, msg: String) {
          super.onDownloadFailed(bundleName, code, msg)
          logger.e("onDownloadFailed() called with: bundleName = [$bundleName], code = [$code], msg = [$msg]")
          observer?.onDownloadFailed(bundleName, code, msg)
        }

        override fun onFinish(needRestart: Boolean) {
          super.onFinish(needRestart)
          logger.i("onFinish() called with: needRestart = [$needRestart]")
          observer?.onFinish(needRestart)
        }

        override fun onError(errorCode: Int, errorMsg: String) {
          super.onError(errorCode, errorMsg)
          logger.e("onError() called with: errorCode = [$errorCode], errorMsg = [$errorMsg]")
          observer?.onError(errorCode, errorMsg)
        }
      })
  }

  /**
   * 依赖不可用时调用的处理
   */
  fun bundleDependenciesNotAvailable(bridgeCallback: BridgeCallback?) {
    // The response is built fresh on each call, and with a null bridgeCallback nothing is sent.
    var result = JSONObject()
    result["success"] = false
    result["error"] = BundleErrorCode.DEPENDENCIES_NOT_AVAILABLE.code
    result["errorDesc"] = BundleErrorCode.DEPENDENCIES_NOT_AVAILABLE.description
    bridgeCallback?.sendJSONResponse(result)
  }

  /**
   * 动态依赖不可用时调用处理
   *
   * @param bridgeCallback 接收错误结果的回调
   */
  fun dynamicBundleNotAvailable(bridgeCallback: BridgeCallback?) {
    var result = JSONObject()
    result["success"] = false
    // Same shape as bundleDependenciesNotAvailable, differing only in the INVOKE_BRIDGE_FAILED
    // code and description.
    result["error"] = BundleErrorCode.INVOKE_BRIDGE_FAILED.code
    result["errorDesc"] = BundleErrorCode.INVOKE_BRIDGE_FAILED.description
    bridgeCallback?.sendJSONResponse(result)
  }

}
