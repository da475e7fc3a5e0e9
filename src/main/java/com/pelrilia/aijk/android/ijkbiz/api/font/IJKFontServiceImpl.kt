/*
 * Acts as the mPaaS-facing font service by forwarding each call to another object. Scale listeners
 * and fontScale go to a FontScaleService, level and icon calls go to a FontLevelService, and root
 * view registration goes to RootTravelFontSizeManager. Both services come from factories and are
 * created lazily, on first use.
 */
package com.pelrilia.aijk.android.ijkbiz.api.font

import android.os.Bundle
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.FontLevelService
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.FontScaleService
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.IJKFontService
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.OnFontScaleChangeListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-aijk-android-ijkbiz",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-aijk-android-ijkbiz"
)
class IJKFontServiceImpl : IJKFontService() {

    /**
     * by lazy calls the factory on first access and reuses that same instance afterwards, so
     * register and unregister reach the same service.
     */
    val fontScaleService: FontScaleService by lazy {
        FontScaleServiceFactory.get()
    }

    val fontLevelService: FontLevelService by lazy { FontLevelServiceFactory.get() }

    //<editor-fold desc="LifeCycle">
    override fun onCreate(params: Bundle?) {

    }

    /**
     * Neither lifecycle hook does any work, so the delegates are created only when a font call
     * first needs them.
     */
    override fun onDestroy(params: Bundle?) {

    }
    //</editor-fold>

    override fun registerFontScaleChange(listener: OnFontScaleChangeListener) {
        fontScaleService.registerFontScaleChange(listener)
    }

    override fun unregisterFontScaleChange(listener: OnFontScaleChangeListener) {
        fontScaleService.unregisterFontScaleChange(listener)
    }

    override fun registerRootTravelView(view: View) {
        RootTravelFontSizeManager.registerView(view)
    }

    override fun unregisterRootTravelView(view: View) {
        RootTravelFontSizeManager.unregisterView(view)
    }

    override fun fontScale(): Float {
        return fontScaleService.fontScale()
    }

    override fun adptiveIconSize(iconSize:Float,level:FontLevel?):Float {
        return fontLevelService.adptiveIconSize(iconSize,level)
    }

    override fun setFontLevel(newLevel: Int) {
        fontLevelService.setFontLevel(newLevel)
    }

    /**
     * The level is exposed as its integer value, matching the Int that setFontLevel takes.
     */
    override fun getFontLevel(): Int {
        return fontLevelService.fontLevel.value
    }

    /**
     * No level is passed, so the factor comes from the service's current level.
     */
    override fun getIconScaleFactor(): Float {
        return fontLevelService.getIconScaleFactor()
    }
}
