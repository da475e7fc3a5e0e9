/*
 * Declares the component service through which callers hide the home guide pop, read its bubble
 * guide scene code and report that the page appeared.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface HomeGuidePopControl : ComponentService {
    fun hideGuidePop();
    fun getBubbleGuideSceneCode(consume: Boolean = false): String?
    fun markPageAppear()
}
