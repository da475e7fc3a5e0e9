/*
 * Turns a panel into a (text, link) callback that forwards both strings and the panel to a static
 * handler.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda26(val panel: SharePanelImpl) : (String?, String?) -> Any? {

    override fun invoke(text: String?, link: String?): Any? {
        return SharePanelImpl.`clickImageShare$lambda$67`(panel, text, link)
    }
}
