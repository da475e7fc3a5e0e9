/*
 * Tells the running platform by comparing the shared platformName string with fixed spellings.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.platformName

/**
 * 平台相关工具方法
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object PlatformUtil {
    private const val TAG = "CommonUtil"

    /**
     * Comparisons are exact and case-sensitive; "ohos" is lowercase while the others are
     * capitalised.
     */
    fun isAndroidPlatform(): Boolean {
        return platformName == "Android"
    }

    fun isOhosPlatform(): Boolean {
        return platformName == "ohos"
    }

    fun isiOSPlatform(): Boolean {
        return platformName == "iOS"
    }
}
