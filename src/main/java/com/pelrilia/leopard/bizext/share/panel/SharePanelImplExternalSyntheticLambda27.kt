/*
 * No-argument function bound to a panel that runs a static handler.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda27(val panel: SharePanelImpl) : () -> Any? {

    override fun invoke(): Any? {
        return SharePanelImpl.`clickImageShare$lambda$71`(panel)
    }
}
