/*
 * Holds one hot-ranking entry as an immutable value; every field has a default, so it can be built
 * with no arguments, giving empty text and rank zero.
 */
package com.pelrilia.leopard.flashApp.search.entity

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api",
        Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
/**
 * Keep stops code shrinking from removing or renaming this class, so its declared property names
 * stay available at runtime.
 */
@Keep
data class HotRankEntity(val contentId: String = "",
                         val title: String = "",
                         val coverUrl: String = "",
                         val authorNickName: String = "",
                         val authorAvatar: String = "",
                         val hotScore: String = "",
                         val rank: Int = 0,
                         val darkTagImageUrl: String = "",
                         val lightTagImageUrl: String = "",
                         val templateData: String = "")
