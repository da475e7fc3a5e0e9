/*
 * Binds a panel to a View callback forwarding the view and panel to a static SharePanelImpl
 * handler.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View

class SharePanelImplExternalSyntheticLambda9(val panel: SharePanelImpl) : (View) -> Any? {

    override fun invoke(view: View): Any? {
        return SharePanelImpl.`clickPanel$lambda$55`(panel, view)
    }
}
