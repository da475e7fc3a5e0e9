package com.pelrilia.aijk.android.ijkbiz.api.font.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.font.FontLevel

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
interface FontLevelService {

    var fontLevel: FontLevel

    fun adptiveIconSize(iconSize: Float, level: FontLevel? = null): Float

    val iconScaleFactor: Float

    val scaleFactor: Float

    /**
     * Int counterpart to the fontLevel property setter, which takes a FontLevel instead.
     */
    fun setFontLevel(newLevel: Int)
}
