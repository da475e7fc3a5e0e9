package com.alipay.multiplatform.common.mpaas_content_api.channel.async

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelResponse

/**
 * Promise 回调数据类
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
data class PromiseCallbacks(
    val onResolve: (ChannelResponse) -> Unit,
    val onReject: (ChannelResponse) -> Unit
)
