/*
 * Holds a panel and text fixed at creation; invoking it with a View passes all three to a static
 * SharePanelImpl handler and returns its result.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View

class SharePanelImplExternalSyntheticLambda18(
    val panel: SharePanelImpl,
    val text: String
) : (View) -> Any? {

    override fun invoke(view: View): Any? {
        return SharePanelImpl.`copyStringToClipboard1$lambda$5$lambda$3$lambda$2`(panel, text, view)
    }
}
