/*
 * Binds a panel and the channel fixed at creation, so a later (text, link) result reaches the
 * static handler together with the channel it was requested for.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.pelrilia.leopard.utils.ShareHelper

class SharePanelImplExternalSyntheticLambda16(
    val panel: SharePanelImpl,
    val channel: ShareHelper.Channel
) : (String?, String?) -> Any? {

    override fun invoke(text: String?, link: String?): Any? {
        return SharePanelImpl.`getShareLink$lambda$35$lambda$34`(panel, channel, text, link)
    }
}
