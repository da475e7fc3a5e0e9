/*
 * Marker interface that extends `ServiceProvider` and declares no members of its own.
 */
package com.pelrilia.leopard.component.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider

@MpaasClassInfo(ExportJarName="api", Product="默认业务", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-leopard_bizext")
public interface ComponentService : ServiceProvider {
}
