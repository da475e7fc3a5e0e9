/*
 * Declares one no-argument callback, onCustomViewHidden, for implementers to supply.
 */
package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface CustomViewCallback
{
    fun onCustomViewHidden()
}
