/*
 * Keeps the generic type ArrayList<ImageInfo> at runtime through fastjson's TypeReference, so a
 * JSON array can be parsed into ImageInfo elements.
 */
package com.pelrilia.leopard.picture

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.ui.ImageInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
class ImageInfoListType : TypeReference<ArrayList<ImageInfo>>()
