/*
 * Holds one page of app wall results: whether it is the first page, whether more pages follow, and
 * the items it loaded.
 */
package com.pelrilia.leopard.appwall.component

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
data class AppWallData(
    val firstPage: Boolean,
    val hasMore: Boolean,
    val appWallListData: List<FlashAppInfoVOPB>
)
