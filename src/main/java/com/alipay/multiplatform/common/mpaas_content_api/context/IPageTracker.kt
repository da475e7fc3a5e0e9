/*
 * Declares a contract for building page SPM extension parameters as a string map from launch
 * parameters; implementations must accept a null argument.
 */
package com.alipay.multiplatform.common.mpaas_content_api.context

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 页面跟踪器
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = "内容KMP基础框架"
)
public interface IPageTracker {
    public abstract fun getPageSpmExtParams(baseLaunchParams: com.alipay.multiplatform.common.mpaas_content_api.context.BaseLaunchParams?): Map<String, String>

    public companion object {
        public const val TAG: String = "IPageTracker"
    }
}
