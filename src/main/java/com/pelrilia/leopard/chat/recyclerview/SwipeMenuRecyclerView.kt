/*
 * Carries mPaaS bundle metadata for this file and defines a private TAG string holding the class
 * name.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.chat.recyclerview

import com.alipay.mobile.framework.MpaasClassInfo

private const val TAG = "SwipeMenuRecyclerView"
