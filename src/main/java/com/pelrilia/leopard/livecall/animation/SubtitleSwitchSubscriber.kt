/*
 * Applies a subtitle on/off change to a LiveCallChatBgAnimationComponent: it logs the change,
 * stores the flag, then lets the component react.
 */
package com.pelrilia.leopard.livecall.animation

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens",
)
internal object SubtitleSwitchSubscriber {

    suspend fun handle(component: LiveCallChatBgAnimationComponent, subtitleOn: Boolean) {
        if (component.isDestroyed) return
        component.logger.info("selectSubscribe subtitleOn: $subtitleOn")
        // Stored first, so the field already matches the argument during handleSubtitleSwitch.
        component.subtitleOn = subtitleOn
        component.handleSubtitleSwitch(subtitleOn)
    }
}
