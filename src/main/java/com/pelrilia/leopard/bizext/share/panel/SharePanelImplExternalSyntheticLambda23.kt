/*
 * Binds a panel to a View callback that forwards the view and panel to a static SharePanelImpl
 * handler.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View

class SharePanelImplExternalSyntheticLambda23(val panel: SharePanelImpl) : (View) -> Any? {

    override fun invoke(view: View): Any? {
        return SharePanelImpl.`initActivityInfo$lambda$20$lambda$10$lambda$9`(panel, view)
    }
}
