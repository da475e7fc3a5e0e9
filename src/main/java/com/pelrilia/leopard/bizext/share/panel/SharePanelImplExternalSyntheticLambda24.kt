/*
 * Captures a panel and an Activity so a later (text, link) result can be handed, together with
 * both, to a static SharePanelImpl handler.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity

class SharePanelImplExternalSyntheticLambda24(
    val panel: SharePanelImpl,
    val activity: Activity
) : (String?, String?) -> Any? {

    override fun invoke(text: String?, link: String?): Any? {
        return SharePanelImpl.`notifyAlipayCode$lambda$42`(panel, activity, text, link)
    }
}
