/*
 * Marks the shared list component as stopped when the observed lifecycle reaches onStop, by
 * setting its hasStop flag after the superclass handling.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class BackgroundLifeCycleObserver(
    private val listComponent: ListComponent
) : SimpleLifeCycleObserver() {

    override fun onStop() {
        super.onStop()
        // The flag is only ever set to true here and is never cleared.
        listComponent.hasStop = true
    }
}
