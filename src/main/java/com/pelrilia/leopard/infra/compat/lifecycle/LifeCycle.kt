/*
 * Declares a contract through which callers register and unregister LifeCycleObserver instances
 * with a lifecycle source.
 */
package com.pelrilia.leopard.infra.compat.lifecycle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration"
)
interface LifeCycle {
    fun addObserver(observer: LifeCycleObserver)
    /**
     * Undoes addObserver; how an unregistered or duplicate observer is handled is left to each
     * implementation.
     */
    fun removeObserver(observer: LifeCycleObserver)
}
