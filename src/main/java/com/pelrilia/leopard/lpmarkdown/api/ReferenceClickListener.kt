/*
 * Callback for a tapped reference marker, passed the clicked reference index together with the
 * list of ReferenceInfo entries.
 */
package com.pelrilia.leopard.lpmarkdown.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface ReferenceClickListener {
    fun onReferenceClick(referenceIndex: Int, references: List<ReferenceInfo>)
}
