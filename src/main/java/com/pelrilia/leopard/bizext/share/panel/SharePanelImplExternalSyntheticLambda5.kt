/*
 * Keeps a panel and a fixed text; invoking it with a View hands panel, text and view to a static
 * handler and returns its result.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View

class SharePanelImplExternalSyntheticLambda5(
    val panel: SharePanelImpl,
    val text: String
) : (View) -> Any? {

    override fun invoke(view: View): Any? {
        return SharePanelImpl.`copyStringToClipboard4$lambda$7$lambda$5$lambda$4`(panel, text, view)
    }
}
