/*
 * Listener with three stop callbacks, one per animation; implementers must provide all three,
 * since none has a default body.
 */
package com.pelrilia.leopard.chat.input.listener

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface InputPanelAnimationListener {
    /**
     * 贝塞尔曲线动画停止
     */
    fun onBezierCurveAnimationStop()

    fun on1to4AnimationStop()

    fun on4to1AnimationStop()
}
