package com.pelrilia.leopard.flashApp.user.relation.fans

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListService

/**
 * 粉丝列表
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FansListService : ComponentService, BaseRefreshListService
