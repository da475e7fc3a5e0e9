/*
 * Forwards color, opacity and size token lookups and the dark and old mode flags straight to
 * AUTokenService. It also wraps each widget-side listener in an adapter that implements the
 * matching AUTokenService listener type. Each map keeps the link from a caller's listener to its
 * adapter, so unregistering hands AUTokenService the same adapter object it was given at
 * registration. Unregistering a listener that was never registered does nothing.
 */
package com.alipay.multiplatform.kmp.framework.excutor.tokens

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens.AUTokenServiceExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens.IUIModeChangedListener
import com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens.IUnifyVariantsChangedListener
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicSize
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.SizeToken

/**
 * 代理 AUTokenService，将监听器转为使用ChangeListener回调
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-common-kmp_framework_compose", Level = "base-component" ,Product = "CMP 框架")
class ProxyAUTokenServiceExecutor : AUTokenServiceExecutor {

    /**
     * Maps each caller's listener to the adapter registered with AUTokenService. The map is
     * created on first use and keeps insertion order.
     */
    val uiModeListenerMap: MutableMap<IUIModeChangedListener, AUTokenService.UIModeChangedListener> by lazy { LinkedHashMap() }
    val variantsListenerMap: MutableMap<IUnifyVariantsChangedListener, AUTokenService.UnifyVariantsChangedListener> by lazy { LinkedHashMap() }

    /**
     * The same fixed key is returned on every read.
     */
    override val aUTokenKey: String get() {
        return "view_model_autoken"
    }

    override fun getColorToken(token: ColorToken): DynamicColor {
        return AUTokenService.getColorToken(token)
    }

    override fun getOpacityToken(token: OpacityToken): Float {
        return AUTokenService.getOpacityToken(token)
    }

    override fun getSizeToken(token: SizeToken): DynamicSize {
        return AUTokenService.getSizeToken(token)
    }

    /**
     * Reads the flag from AUTokenService on every call rather than caching it, so callers see the
     * current mode.
     */
    override fun isDarkMode(): Boolean {
        return AUTokenService.isDarkMode
    }

    override fun isOldMode(): Boolean {
        return AUTokenService.isOldMode
    }

    override fun registerUIModeChangedListener(listener: IUIModeChangedListener) {
        // A listener already registered here keeps its existing adapter.
        if (uiModeListenerMap.containsKey(listener)) return
        // A new adapter is made for each new listener, so only this map entry lets it be found
        // again when unregistering.
        val spaceObjectInfo = UIModeChangedListenerAdapter(listener)
        uiModeListenerMap[listener] = spaceObjectInfo
        AUTokenService.registerUIModeChangedListener(spaceObjectInfo)
    }

    override fun registerUnifyVariantsChangeListener(listener: IUnifyVariantsChangedListener) {
        // Duplicate registration is ignored, so AUTokenService holds at most one adapter per
        // listener and a single unregister removes it fully.
        if (variantsListenerMap.containsKey(listener)) return
        val spaceObjectInfo = UnifyVariantsChangedListenerAdapter(listener)
        variantsListenerMap[listener] = spaceObjectInfo
        AUTokenService.registerUnifyVariantsChangeListener(spaceObjectInfo)
    }

    override fun unregisterUIModeChangedListener(listener: IUIModeChangedListener) {
        // The remove call returns the adapter stored at registration, or null if the listener is
        // unknown or was already removed, in which case nothing is passed on.
        val spaceObjectInfo = uiModeListenerMap.remove(listener)
        if (spaceObjectInfo != null) {
            AUTokenService.unregisterUIModeChangedListener(spaceObjectInfo)
        }
    }

    override fun unregisterUnifyVariantsChangeListener(listener: IUnifyVariantsChangedListener) {
        val futureBridge = variantsListenerMap.remove(listener)
        if (futureBridge != null) {
            AUTokenService.unregisterUnifyVariantsChangeListener(futureBridge)
        }
    }


    /**
     * AUTokenService holds this adapter rather than the caller's listener, and each callback is
     * forwarded to the wrapped listener.
     */
    private class UIModeChangedListenerAdapter(val listener: IUIModeChangedListener) :
        AUTokenService.UIModeChangedListener {
        override fun onUIModeChanged() {
            listener.onUIModeChanged()
        }

    }

    private class UnifyVariantsChangedListenerAdapter(val listener: IUnifyVariantsChangedListener) :
        AUTokenService.UnifyVariantsChangedListener {
        override fun onUnifyVariantsChanged() {
            listener.onUnifyVariantsChanged()
        }
    }

}
