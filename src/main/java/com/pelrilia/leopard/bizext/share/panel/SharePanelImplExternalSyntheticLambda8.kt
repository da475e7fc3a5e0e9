/*
 * No-argument function holding a panel; calling it runs a static SharePanelImpl handler.
 */
package com.pelrilia.leopard.bizext.share.panel

class SharePanelImplExternalSyntheticLambda8(val panel: SharePanelImpl) : () -> Any? {

    override fun invoke(): Any? {
        return SharePanelImpl.`checkRefreshPanelDataAndNotifyJs$lambda$63`(panel)
    }
}
