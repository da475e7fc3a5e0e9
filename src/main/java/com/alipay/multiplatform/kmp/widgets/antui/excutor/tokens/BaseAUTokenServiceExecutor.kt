/*
 * The fallback token service, backed by AUTokenLocalData's static maps. A missing token gives a
 * zero value instead of throwing. Dark mode and old mode are both fixed at false, and registration
 * keeps no listener, so no listener is ever notified.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenLocalData
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicSize
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.SizeToken

/** Default token service: the built-in token tables, light and normal mode, no mode changes. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BaseAUTokenServiceExecutor : AUTokenServiceExecutor {
    /**
     * The getter returns a fixed literal, so every instance uses the same key.
     */
    override val aUTokenKey: String
        get() = "view_model_autoken"

    /**
     * A token absent from the map gives DynamicColor(0L, 0L) instead of null. Opacity falls back
     * to 0F and size to DynamicSize(0F, 0F) in the same way.
     */
    override fun getColorToken(token: ColorToken): DynamicColor = AUTokenLocalData.mColorMap[token] ?: DynamicColor(0L, 0L)
    override fun getOpacityToken(token: OpacityToken): Float = AUTokenLocalData.mOpacityMap[token] ?: 0F
    override fun getSizeToken(token: SizeToken): DynamicSize = AUTokenLocalData.mSizeMap[token] ?: DynamicSize(0F, 0F)
    override fun isDarkMode(): Boolean = false
    override fun isOldMode(): Boolean = false
    /**
     * No reference to the listener is kept, so the unregister calls have nothing to remove.
     */
    override fun registerUIModeChangedListener(listener: IUIModeChangedListener) {}
    override fun registerUnifyVariantsChangeListener(listener: IUnifyVariantsChangedListener) {}
    override fun unregisterUIModeChangedListener(listener: IUIModeChangedListener) {}
    override fun unregisterUnifyVariantsChangeListener(listener: IUnifyVariantsChangedListener) {}
}
