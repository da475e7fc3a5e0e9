package com.pelrilia.leopard.chat.conversation.rpc.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * One footer action of an answer (retry, copy, like, share ...); selected is its toggle state.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class GRPCFooterData(
    var type: String? = null,
    var title: String? = null,
    var selected: Boolean = false
)
