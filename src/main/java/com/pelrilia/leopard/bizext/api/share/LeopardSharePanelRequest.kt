/*
 * Carries the inputs for opening a share panel as one immutable value; every field is nullable and
 * defaults to null, so callers pass only the parts they have by name, and onResult takes a
 * LeopardShareResult plus two strings.
 */
package com.pelrilia.leopard.bizext.api.share

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
data class LeopardSharePanelRequest(
    val flashAppInfo: FlashAppInfoVOPB? = null,
    val appMap: Map<String, String>? = null,
    val metadata: LeopardShareMetadata? = null,
    val original: LeopardShareOriginal? = null,
    val shareFrom: LeopardShareFrom? = null,
    val format: LeopardShareFormat? = null,
    val onResult: ((LeopardShareResult, String, String) -> Unit)? = null,
)
