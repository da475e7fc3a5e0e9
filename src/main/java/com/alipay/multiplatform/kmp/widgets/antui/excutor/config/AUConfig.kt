/*
 * Reads the rich-text default-style switch from AUExecutorManager's config once, on first access,
 * and then serves the cached value.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.config

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object AUConfig {

    /**
     * Kotlin's lazy reads the config at most once, so later config changes are not seen.
     */
    private val richTextStyleLazy = lazy {
        AUExecutorManager.config.getConfigBoolean("richTextStyle", false)
    }

    /**
     * 是否开启富文本的默认样式
     */
    val richTextStyleEnable: Boolean get() = richTextStyleLazy.value

}
