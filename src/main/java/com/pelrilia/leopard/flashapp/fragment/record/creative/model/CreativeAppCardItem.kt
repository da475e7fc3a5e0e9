/*
 * Holds one FlashAppInfoVOPB record as a CardItem, so that app information can travel anywhere a
 * CardItem is accepted.
 */
package com.pelrilia.leopard.flashApp.fragment.record.creative.model

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.CardItem

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class CreativeAppCardItem(
    val appInfo: FlashAppInfoVOPB
) : CardItem {

    /**
     * The appInfo part comes from that object's own toString, so this text shows only as much
     * detail as FlashAppInfoVOPB prints.
     */
    override fun toString(): String {
        return "CreativeAppCardItem(appInfo=$appInfo)"
    }
}
