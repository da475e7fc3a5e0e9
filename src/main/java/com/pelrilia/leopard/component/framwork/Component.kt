/*
 * Declares the lifecycle hooks, service list and context attachment each component provides, on
 * top of DataBinding; the interface itself does not fix the order in which hooks are called.
 */
package com.pelrilia.leopard.component.framwork

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface Component<DATA> : DataBinding<DATA> {
    fun onCreate();

    fun onResume();

    fun onPause();

    fun onDestroy();

    fun release();

    fun defineServices(): Array<out KClass<*>?>?

    fun onStart();

    fun onStop();

    fun attachContext(componentContext: ComponentContext)
}
