/*
 * Holds a panel and a fixed text; invoking it with a possibly null Bitmap passes all three to a
 * static SharePanelImpl handler.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.graphics.Bitmap

class SharePanelImplExternalSyntheticLambda2(
    val panel: SharePanelImpl,
    val text: String
) : (Bitmap?) -> Any? {

    override fun invoke(bitmap: Bitmap?): Any? {
        return SharePanelImpl.`copyStringToClipboard$lambda$7$lambda$5$lambda$4`(panel, text, bitmap)
    }
}
