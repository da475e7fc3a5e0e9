/*
 * Turns a panel into a two-string callback that passes the panel, text and link unchanged to a
 * static SharePanelImpl handler.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda15(val panel: SharePanelImpl) : (String?, String?) -> Any? {

    override fun invoke(text: String?, link: String?): Any? {
        return SharePanelImpl.`getActivityCode$lambda$24`(panel, text, link)
    }
}
