/*
 * Holds a ShareItem, the panel and a string-to-string parameter map; a View invocation passes all
 * of them with the view to a static SharePanelImpl handler.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View

class SharePanelImplExternalSyntheticLambda4(
    val item: ShareItem,
    val panel: SharePanelImpl,
    val params: Map<String, String>
) : (View) -> Any? {

    override fun invoke(view: View): Any? {
        return SharePanelImpl.`shareItemView$lambda$9`(item, panel, params, view)
    }
}
