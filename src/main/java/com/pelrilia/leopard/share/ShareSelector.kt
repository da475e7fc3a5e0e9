/*
 * Component service through which other parts read the share list's state: the first selected
 * title and the built sections.
 */
package com.pelrilia.leopard.share

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
interface ShareSelector : ComponentService {
    fun getFirstSelectSectionTitle(): String

    fun getSelectSection(): List<ShareSection>
}
