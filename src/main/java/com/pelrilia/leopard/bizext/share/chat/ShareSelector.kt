/*
 * Declares a component service that supplies the sections offered for share selection and reports
 * the title of the first selected one, or null.
 */
package com.pelrilia.leopard.bizext.share.chat

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface ShareSelector : ComponentService {
    /**
     * 返回分享选择场景的数据集合（默认初始 selected=false）
     */
    fun getSelectSection(): List<ShareSection>

    /**
     * 返回第一个选中 section 的标题
     */
    fun getFirstSelectSectionTitle(): String?
}
