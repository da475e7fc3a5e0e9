/*
 * Shows or hides a loading animation for a SyncLoadingItem. Bind reads data.show: when true it
 * makes the LoadingMarsView visible and calls play with data.queryId, otherwise it hides the view
 * and calls stop with the same queryId. Every bind logs the chosen branch with isSkeleton and
 * queryId, so a trace shows which query started or stopped the animation.
 */
package com.pelrilia.leopard.lensdetail.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.widget.LoadingMarsView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.SyncLoadingItem
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class SyncLoadingViewDelegate :
    ItemViewDelegate<SyncLoadingItem, SyncLoadingViewDelegate.ViewHolder> {
    /**
     * The !! throws at construction if no global Logger service is registered.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("SyncLoadingViewDelegate"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        logger.error("onCreateViewHolder:")
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.biz_item_sync_loading, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: SyncLoadingItem, position: Int, payloads: List<Any>?) {
        // Both branches set visibility explicitly because holders are recycled, so a holder that
        // last showed the animation is hidden again when show is false.
        if (data.show) {
            viewHolder.loading.visibility = View.VISIBLE
            logger.info("onBindViewHolder play sync: isSkeleton ${data.isSkeleton} queryId: ${data.queryId}")
            // The item's queryId is passed to play here and to stop in the other branch, so each
            // call names the query it belongs to.
            viewHolder.loading.play(data.queryId)
        } else {
            // GONE also removes the view's space from the layout while it is hidden.
            viewHolder.loading.visibility = View.GONE
            viewHolder.loading.stop(data.queryId)
            logger.info("onBindViewHolder stop sync: isSkeleton ${data.isSkeleton} queryId: ${data.queryId}")
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        val loading: LoadingMarsView = view.findViewById(R.id.sync_loading)
    }
}
