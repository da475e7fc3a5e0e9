/*
 * Generic result callback for agreement operations: onSuccess receives a typed result, and onFail
 * receives an integer code and a message.
 */
package com.pelrilia.leopard.payment.agreement

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 签约回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api",
    Level = "product", Product = "默认业务")
public interface AgreementCallback<T> {
    fun onSuccess(data: T)  // 成功回调
    fun onFail(errorCode: Int, errorMsg: String)  // 失败回调
}
