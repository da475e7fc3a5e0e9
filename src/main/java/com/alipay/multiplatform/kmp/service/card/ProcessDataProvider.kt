/*
 * Provides a card processing provider that keeps CSProcessProvider behaviour apart from slider
 * styles.
 */
package com.alipay.multiplatform.kmp.service.card

import com.alipay.mobile.antcardsdk.api.CSProcessProvider
import com.alipay.mobile.antcardsdk.api.CSSliderStyle
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
class ProcessDataProvider : CSProcessProvider() {

    /**
     * Returns null for every groupid and groupInfo, so no custom slider style is ever supplied.
     */
    override fun createSliderStyle(groupid: String?, groupInfo: Any?): CSSliderStyle? {
        return null
    }
}
