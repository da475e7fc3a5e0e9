/*
 * Listens for window insets while holding a panel, a view and an initial padding value; each
 * dispatch hands those plus the callback's own view and insets to a static SharePanelImpl handler,
 * whose WindowInsets it returns.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.view.View
import android.view.WindowInsets

class SharePanelImplExternalSyntheticLambda20(
    val panel: SharePanelImpl,
    val view: View,
    val initialPadding: Int
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        return SharePanelImpl.`onCreate$lambda$11`(panel, view, initialPadding, v, insets)
    }
}
