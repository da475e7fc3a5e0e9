/*
 * Passes the tips component's interrupt click to the container as a ClickInterrupt UI event, so
 * the click goes through the same dispatch path as other UI events.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LoadTipsComponentListener(private val component: LiveCallContainerComponent) : LiveCallTipsComponent.Listener {
    override fun onClickInterrupt() {
        component.dispatchUIEvent(LiveCallUIEvent.ClickInterrupt)
    }
}
