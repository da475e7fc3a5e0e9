/*
 * Relays drawer close and open events to the live-call history component, whose pending request
 * and view this listener reads.
 */
package com.pelrilia.leopard.livecall

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import android.support.v4.widget.DrawerLayout.SimpleDrawerListener as DrawerListenerAdapter

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens")
class LiveCallDrawerListener(private val component: LiveCallHistoryComponent) : DrawerListenerAdapter() {

    override fun onDrawerClosed(view: View) {
        // rpcReq is null once a query has finished, because the query callback clears it on
        // success and on failure, so then nothing is hidden.
        component.rpcReq?.hideLoading()
    }

    override fun onDrawerOpened(view: View) {
        // A null view fails this check, so opening the drawer before the view exists does nothing.
        if (component.view?.visibility == View.VISIBLE) {
            component.onDrawerOpened()
        }
    }
}
