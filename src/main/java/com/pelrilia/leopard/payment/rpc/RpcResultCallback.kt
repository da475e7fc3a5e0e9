/*
 * Receives one call's outcome: either the parsed JSON output or an error code with its message.
 */
package com.pelrilia.leopard.payment.rpc

import com.alipay.mobile.framework.MpaasClassInfo
import org.json.JSONObject

/**
 * 通用 RPC 结果回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface RpcResultCallback {
    fun onSuccess(data: JSONObject)

    fun onFail(errorCode: Int, errorMsg: String)
}
