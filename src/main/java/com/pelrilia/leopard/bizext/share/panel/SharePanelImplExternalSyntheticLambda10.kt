/*
 * Binds a panel to a one-string callback that passes the nullable text and panel to a static
 * SharePanelImpl handler.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda10(val panel: SharePanelImpl) : (String?) -> Any? {

    override fun invoke(text: String?): Any? {
        return SharePanelImpl.`getShareLink$lambda$37$lambda$36`(panel, text)
    }
}
