/*
 * Component listener for edits to a flash app instance: its name, its remix switch and its cover
 * image. Each method has an empty default body, so an implementer overrides only the changes it
 * cares about and ignores the rest.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FlashAppModifyEventService : ComponentService {
    fun onFlashAppNameModify(instanceId: String, newAppName: String) {}
    fun onFlashAppRemixSwitchModify(instanceId: String, remixSwitchOn: Boolean) {}
    fun onFlashAppCoverModify(instanceId: String, newImageUrl: String, width: Int, height: Int) {}
}
