/*
 * Shows the top image row of a MultiTypeAdapter list with fading edges. onCreateViewHolder
 * inflates the layout into a ViewHolder holding one FadeEdgeImageView. onBindViewHolder sets the
 * fade on that view and then picks an image source from the TopImageItem. An inline base64 image
 * wins over a remote image id, and when neither is present the view is cleared.
 */
package com.pelrilia.leopard.lensdetail.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.TopImageItem
import com.pelrilia.leopard.lensdetail.util.ImageUtils
import com.pelrilia.leopard.lensdetail.util.setImageFromBase64
import com.pelrilia.leopard.lensdetail.widget.FadeEdgeImageView
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class TopImageViewDelegate : ItemViewDelegate<TopImageItem, TopImageViewDelegate.ViewHolder> {

    private var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("TopImageViewDelegate")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_top_image, parent, false);
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: TopImageItem, itemPosition: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder:${JSON.toJSONString(data)}")
        // The fade settings are reapplied on every bind, so each holder gets the same edge
        // treatment whatever it showed before.
        viewHolder.ivImageView.setFadeEdges(8)
        viewHolder.ivImageView.setFadeRatio(1.0f)
        // A client-side base64 image takes precedence over the remote image id
        if (!TextUtils.isEmpty(data.clientImageUrl)) {
            // The !! cannot throw here, because TextUtils.isEmpty returns true for null, so this
            // branch is reached only with a non-empty string.
            viewHolder.ivImageView.setImageFromBase64(data.clientImageUrl!!)
        } else if (!TextUtils.isEmpty(data.imageId)) {
            // The callback only logs progress, success and failure and makes no change to the view
            // itself.
            ImageUtils.loadImage(data.imageId, null, viewHolder.ivImageView, object : APImageDownLoadCallback {
                override fun onProcess(p0: String?, p1: Int) {
                    logger.info("loadTopImage onProcess: $p1")
                }

                override fun onSucc(rsp: APImageDownloadRsp) {
                    logger.info("loadTopImage onSuccess")
                }

                override fun onError(p0: APImageDownloadRsp?, p1: Exception?) {
                    logger.error("loadTopImage onError: $p1")
                }
            })
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous item's image
            // when this item has no source.
            viewHolder.ivImageView.setImageDrawable(null)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {

        /**
         * Assigned once inside the holder from the layout's image view, so binds reuse it rather
         * than searching the view tree again.
         */
        var ivImageView: FadeEdgeImageView
            private set

        init {
            ivImageView = view.findViewById(R.id.iv_top_bg)
        }
    }
}
