/*
 * Declares the service type that FollowListComponent implements and publishes from defineServices,
 * combining component-service and refresh-list behaviour.
 */
package com.pelrilia.leopard.flashApp.user.relation.follow

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.record.base.BaseRefreshListService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FollowListService : ComponentService, BaseRefreshListService
