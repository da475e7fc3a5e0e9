/*
 * Shows a MarsPlayView animation as a list item for SkeletonItem data. onCreateViewHolder builds
 * the view through MarsViewManager.createSkeletonMarsView, passing a callback that does nothing
 * when playback finishes. Each onBindViewHolder logs the item as JSON and starts playback on the
 * holder's player. The holder keeps the view in a nullable field that its getter returns.
 */
package com.pelrilia.leopard.lensdetail.component

import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.widget.MarsPlayView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.SkeletonItem
import com.pelrilia.leopard.lensdetail.util.MarsViewManager
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class SkeletonViewDelegate : ItemViewDelegate<SkeletonItem, SkeletonViewDelegate.ViewHolder> {

    /**
     * Resolved when the delegate is constructed; the !! throws if no global Logger service is
     * found, so construction fails in that case.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("SkeletonItem")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        return ViewHolder(
            MarsViewManager.createSkeletonMarsView(
                parent.context, object : MarsNativePlayer.PlayCallback() {
                    override fun onPlayFinish() {
                        // nothing to do when the skeleton animation finishes
                    }
                })
        )
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: SkeletonItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // fastjson serializes the whole item on every bind.
        logger.info("onBindViewHolder:${JSON.toJSONString(data)}")
        // The safe calls skip play() when the player is null; play is called again on every
        // rebind, including rebinds of a recycled holder.
        viewHolder.getMarPlayView()?.player?.play()
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: MarsPlayView) : MultiTypeAdapter.ViewHolder(view) {

        /**
         * Assigned from the constructor argument in init, so for any constructed holder the getter
         * returns that view.
         */
        private var marPlayView: MarsPlayView? = null

        init {
            this.marPlayView = view
        }

        fun getMarPlayView(): MarsPlayView? {
            return marPlayView
        }
    }
}
