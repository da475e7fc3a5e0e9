package com.pelrilia.leopard.appwall.detail

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 菜单 ID
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
@Retention(AnnotationRetention.SOURCE)
annotation class MenuItemId
