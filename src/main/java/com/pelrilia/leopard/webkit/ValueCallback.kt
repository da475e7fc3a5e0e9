package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Callback interface
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface ValueCallback<in T> {

    /**
     * Invoked when the value is available.
     * @param value The value.
     */
    fun onReceiveValue(value: T?)
}
