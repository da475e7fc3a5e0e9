/*
 * Implements the Compose metrics tracker client that ComposeMetricManager installs; each owner
 * attach or detach callback only logs its token under the ComposeMetricManager tag.
 */
package com.alipay.multiplatform.kmp.framework.track

import androidx.compose.ui.metrics.ComposeMetricsTrackerClient

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
class ComposeMetricTrackerClient : ComposeMetricsTrackerClient {

    override fun onAttachOwner(token:String) {
        Logger.i("ComposeMetricManager",  "onAttachOwner --token:$token")
    }

    override fun onDetachOwner(token:String) {
        Logger.i("ComposeMetricManager",  "onDetachOwner --$token--")
    }
}
