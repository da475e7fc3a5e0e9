/*
 * Binds a panel into a no-argument function that runs a static SharePanelImpl handler and returns
 * its result.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda22(val panel: SharePanelImpl) : () -> Any? {

    override fun invoke(): Any? {
        return SharePanelImpl.`initActivityInfo$lambda$20$lambda$16`(panel)
    }
}
