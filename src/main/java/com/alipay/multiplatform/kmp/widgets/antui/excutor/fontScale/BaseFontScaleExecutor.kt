package com.alipay.multiplatform.kmp.widgets.antui.excutor.fontScale

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * ====================================================
 * 类说明：基础的默认实现，不配置无效
 * ====================================================
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BaseFontScaleExecutor : FontScaleExecutor {
    /**
     * 缩放比例
     */
    override val scaleTextSize: Double
        get() = 1.0

    /**
     * 注册更新回调
     * @param updateScaleCallback 更新尺寸回调
     */
    override fun registerScaleListener(updateScaleCallback: Function1<Double, Unit>) {
    }
}
