/*
 * Declares access to a font level, read as a FontLevel property and written through FontLevel or
 * Int overloads, with separate scale factors for text and icons.
 */
package com.pelrilia.aijk.android.ijkbiz.api.font.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.font.FontLevel

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
interface FontLevelService {

    val fontLevel: FontLevel

    fun setFontLevel(newLevel: FontLevel)

    /**
     * The level argument is optional, and overrides inherit its null default.
     */
    fun adptiveIconSize(iconSize: Float, level: FontLevel? = null): Float

    fun getIconScaleFactor(): Float

    fun getScaleFactor(): Float

    /**
     * Int counterpart to setFontLevel(FontLevel).
     */
    fun setFontLevel(newLevel: Int)
}
