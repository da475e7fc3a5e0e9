package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 文本指令发送链路参数。
 */
@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
public data class EditInstructionSendOptions(
    val createQueryHint: String? = null,
    val keepUploadPanelImage: Boolean = false,
    val inputParams: Map<String, Any>? = null,
    val forceOrdinaryDisplay: Boolean = false,
)
