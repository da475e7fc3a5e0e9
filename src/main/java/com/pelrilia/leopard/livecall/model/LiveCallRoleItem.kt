package com.pelrilia.leopard.livecall.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * 通话角色数据
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
data class LiveCallRoleItem(
    val roleId: String = "",
    val roleName: String = "",
    val roleDesc: String = "",
    val roleAvatar: String = "",
): Serializable
