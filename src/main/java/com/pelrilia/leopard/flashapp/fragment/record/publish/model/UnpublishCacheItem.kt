/*
 * Holds a content id and a cache time as mutable fields with defaults, so the object can be
 * created with no arguments and filled in later.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.model

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class UnpublishCacheItem {

	override fun toString(): String {
		return "UnpublishCacheItem(contentId='$contentId', cacheTime=$cacheTime)"
	}


	var contentId:String = ""

	var cacheTime:Long = 0
}
