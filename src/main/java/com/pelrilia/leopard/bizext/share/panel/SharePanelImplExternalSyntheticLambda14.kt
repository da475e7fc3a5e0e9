/*
 * Binds a panel to a one-string callback, forwarding the possibly null text with the panel to a
 * static handler.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda14(val panel: SharePanelImpl) : (String?) -> Any? {

    override fun invoke(text: String?): Any? {
        return SharePanelImpl.`initActivityInfo$lambda$20$lambda$19$lambda$18`(panel, text)
    }
}
