/*
 * Callback for home status events; every method has an empty default body, so an implementer
 * overrides only the ones it needs.
 */
package com.alipay.mobile.framework.state.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-APHomeStatusCenter_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-APHomeStatusCenter_api")
interface StateChangeListener {
    fun onStateChange(type: String, lastState: HomeType, currentState: HomeType) {}
    fun onStateConflict(type: String, lastState: HomeType, currentState: HomeType) {}
    fun onRpcGetSuccess() {}
}
