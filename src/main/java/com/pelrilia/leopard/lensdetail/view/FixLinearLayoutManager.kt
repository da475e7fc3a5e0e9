/*
 * LinearLayoutManager that keeps an IndexOutOfBoundsException in a layout pass from escaping.
 * onLayoutChildren runs the normal LinearLayoutManager layout; if that throws this exception, it
 * logs the error under its own tag and returns. Any other exception still propagates to the
 * caller. The class also declares RecyclerViewV2711.ScrollVectorProvider alongside
 * LinearLayoutManager.
 */
package com.pelrilia.leopard.lensdetail.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",Level = "product",Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",ExportJarName = "unknown")
public class FixLinearLayoutManager : LinearLayoutManager, RecyclerViewV2711.ScrollVectorProvider {

    /**
     * 日志输出
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FixLinearLayoutManager")

    /**
     * Orientation and reverseLayout are passed unchanged to LinearLayoutManager; this class adds
     * no state of its own beyond the logger.
     */
    public constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (changeQuickRedirect != null) {
            // This two-argument method packs its arguments and their parameter types into one
            // array, unlike the single-argument PatchProxy calls in the other files.
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(`recycler`, `state`, RecyclerView.Recycler::class.java, RecyclerView.State::class.java, java.lang.Void.TYPE), this, changeQuickRedirect, "1")
            if (proxy.isSupported) {
                return
            }
        }
        try {
            super.onLayoutChildren(`recycler`, `state`)
        } catch (e: IndexOutOfBoundsException) {
            logger.error("onLayoutChildren", e)
        }
    }

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
