/*
 * Runnable holding an Activity and a text; run passes both to a static SharePanelImpl handler
 * without any panel reference.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity

class SharePanelImplExternalSyntheticLambda3(
    val activity: Activity,
    val text: String
) : Runnable {

    override fun run() {
        SharePanelImpl.`notifyAlipayNBSAuto$lambda$39`(activity, text)
    }
}
