/*
 * Captures a panel so a static SharePanelImpl handler can run later with no arguments, returning
 * its result.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda13(val panel: SharePanelImpl) : () -> Any? {

    override fun invoke(): Any? {
        return SharePanelImpl.`initActivityInfo$lambda$20$lambda$13`(panel)
    }
}
