/*
 * The list's published service: updateCurrentVersion posts a version switch to its web views,
 * ignoring blank versions, and query runs a one-shot, non-retrying created-app dispatch.
 */
package com.pelrilia.leopard.flashApp.mycreation.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface EditorOverlayListService : ComponentService {

    fun updateCurrentVersion(currentVersion: String?)

    fun query(queryId: String?)
}
