package com.alipay.multiplatform.kmp.widgets.antui.excutor.fontScale

import com.alipay.mobile.framework.MpaasClassInfo

/** Text scale of the system font setting, and a listener for its changes. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface FontScaleExecutor {
    val scaleTextSize: Double

    fun registerScaleListener(updateScaleCallback: (Double) -> Unit)
}
