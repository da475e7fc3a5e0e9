/*
 * Brackets scroll performance sessions on a SquareListComponent by following RecyclerView scroll
 * states. Dragging or settling starts a session and returning to idle stops one, so a session
 * spans the whole gesture including any fling.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.support.v7.widget.RecyclerView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product",
        Product = "默认业务")
class SquareListPerfScrollListener(
    private val component: SquareListComponent
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // When PatchProxy reports the call as handled, neither the start nor the stop of a session
        // happens here.
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    recyclerView,
                    java.lang.Integer.valueOf(newState),
                    RecyclerView::class.java,
                    Int::class.javaPrimitiveType,
                    Void.TYPE
                ),
                this,
                changeQuickRedirect,
                "1"
            ).isSupported
        ) {
            return
        }
        when (newState) {
            // Start is called on each move into DRAGGING or SETTLING, so a drag followed by a
            // fling calls it twice before the single stop at IDLE.
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> component.startScrollPerformanceSession()
            RecyclerView.SCROLL_STATE_IDLE -> component.stopScrollPerformanceSession()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
