/*
 * Lifecycle contract with a single teardown callback, onDestroy, which IViewModel extends so that
 * every view model can be destroyed through it.
 */
package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface IMviLifeCycle {

    fun onDestroy()

}
