/*
 * Marker interface with no members of its own; it marks the publish feature as a ComponentService.
 */
package com.pelrilia.leopard.publish

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
interface PublishFunction : ComponentService
