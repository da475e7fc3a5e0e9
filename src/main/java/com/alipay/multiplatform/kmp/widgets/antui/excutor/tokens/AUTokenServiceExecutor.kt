/*
 * Widgets use this interface to read design tokens and to learn of UI-mode and variant changes.
 * Each token getter turns one enum key into a value. Each register call has a matching unregister
 * that takes the same listener object.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicSize
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.SizeToken

/** Design tokens (colour, opacity, size), UI mode and the listeners for their changes. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface AUTokenServiceExecutor {
    /** Key of the token view model in the view-model store. */
    val aUTokenKey: String

    /**
     * A getter returns a DynamicColor or a DynamicSize holder, not a single plain value.
     */
    fun getColorToken(token: ColorToken): DynamicColor
    fun getOpacityToken(token: OpacityToken): Float
    fun getSizeToken(token: SizeToken): DynamicSize
    /**
     * These report the mode as it is at call time; callers read them again after a change notice.
     */
    fun isDarkMode(): Boolean
    fun isOldMode(): Boolean
    /**
     * Registering here pairs with the unregister methods below, matched by listener object.
     */
    fun registerUIModeChangedListener(listener: IUIModeChangedListener)
    fun registerUnifyVariantsChangeListener(listener: IUnifyVariantsChangedListener)
    fun unregisterUIModeChangedListener(listener: IUIModeChangedListener)
    fun unregisterUnifyVariantsChangeListener(listener: IUnifyVariantsChangedListener)
}

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface IUIModeChangedListener {
    /**
     * The callback carries no data, so the listener asks the token service for the new state.
     */
    fun onUIModeChanged()
}

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface IUnifyVariantsChangedListener {
    fun onUnifyVariantsChanged()
}
