/*
 * Declares what a competition list component offers through the component framework: closing its
 * activity, updating one favourite by instance id, and retrying the request.
 */
package com.pelrilia.leopard.appwall.competition

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface CompetitionListService : ComponentService {

    fun finishActivity()

    fun updateFavoriteItem(instanceId: String)

    fun tryAgainRequest(isFirst: Boolean)
}
