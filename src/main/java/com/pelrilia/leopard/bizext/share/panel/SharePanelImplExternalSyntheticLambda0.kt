/*
 * Wraps a panel as a no-argument function that calls one static SharePanelImpl handler and returns
 * its result.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda0(val panel: SharePanelImpl) : () -> Any? {

    override fun invoke(): Any? {
        return SharePanelImpl.`initPanel$lambda$0`(panel)
    }
}
