/*
 * Defines an overridable base for reacting to MxcGenericEvent objects, each delivered with
 * nullable changed JSON data, a card instance and a JS callback. Both hooks return false unless
 * overridden, so a subclass that overrides neither handles nor intercepts anything. The Boolean
 * each hook returns is the only result it reports.
 */
package com.belrovia.wealth.ichat.afwealth.generic

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antcardsdk.api.CSJSCallback
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * It has no abstract members, so an empty subclass is valid and subclasses override only the hooks
 * they need.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "WealthAnna", Level = "product", BundleName = "android-phone-wallet-wealth_anna_api")
abstract class MxcGenericCallback {
    /**
     * 默认的事件
     */
    @MpaasClassInfo(ExportJarName = "api", Product = "WealthAnna", Level = "product", BundleName = "android-phone-wallet-wealth_anna_api")
    object DefaultImplEvent {
        //全屏方案打开MXC小方块
        const val OPEN_FULL_SCREEN_CUBE = "openFullScreenCube"

        //全屏方案关闭MXC小方块
        const val CLOSE_FULL_SCREEN_CUBE = "closeFullScreenCube"
    }

    /**
     * 处理Source发出的事件，默认不处理
     */
    open fun handleEvent(event: MxcGenericEvent, changedData: JSONObject?, instance: CSCardInstance?, callback: CSJSCallback?): Boolean = false

    /**
     * 拦截Source发出的原始事件，默认不拦截
     */
    open fun interceptEvent(event: MxcGenericEvent, changedData: JSONObject?, instance: CSCardInstance?, callback: CSJSCallback?): Boolean = false
}
