/*
 * Defines an abstract mPaaS ExternalService for font scaling. Callers register and unregister font
 * scale change listeners and root views through matching method pairs. The level is read and
 * written as a plain Int rather than a FontLevel.
 */
package com.pelrilia.aijk.android.ijkbiz.api.font.interfaces

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.ExternalService
import com.pelrilia.aijk.android.ijkbiz.api.font.FontLevel

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
abstract class IJKFontService : ExternalService() {

    abstract fun registerFontScaleChange(listener: OnFontScaleChangeListener)

    abstract fun unregisterFontScaleChange(listener: OnFontScaleChangeListener)

    abstract fun registerRootTravelView(view: View)

    abstract fun unregisterRootTravelView(view: View)

    abstract fun fontScale(): Float

    abstract fun getFontLevel(): Int
    abstract fun setFontLevel(newLevel: Int)

    /**
     * Subclass overrides inherit this null default for level and cannot redeclare it.
     */
    abstract fun adptiveIconSize(iconSize: Float, level: FontLevel? = null): Float

    abstract fun getIconScaleFactor(): Float
}
