/*
 * Captures a panel so a channel-selection callback can be passed around as a function; each call
 * hands the chosen ShareHelper.Channel and the panel to a static SharePanelImpl handler.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.pelrilia.leopard.utils.ShareHelper

class SharePanelImplExternalSyntheticLambda1(val panel: SharePanelImpl) : (ShareHelper.Channel) -> Any? {

    override fun invoke(channel: ShareHelper.Channel): Any? {
        return SharePanelImpl.`initPanel$lambda$10$lambda$1$lambda$0`(panel, channel)
    }
}
