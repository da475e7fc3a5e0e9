/*
 * Holds a FlashAppInfoVOPB together with a FlashMetadata. The no-argument constructor creates
 * both, so neither property is ever unset.
 */
package com.pelrilia.leopard.chat.conversation.model.flash

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    Level = "product", Product = "默认业务",
    ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class FlashAppInfo {

    var flashAppInfoPB: FlashAppInfoVOPB
    var metadata: FlashMetadata

    constructor(){
        flashAppInfoPB = FlashAppInfoVOPB()
        metadata = FlashMetadata()
    }

}
