/*
 * Shows a full-width, 500dp-high ErrorLayoutView as a list item for an RpcErrorItem.
 * onCreateViewHolder builds this view in code instead of inflating a layout. onBindViewHolder
 * passes the item's errorType to the view and connects its retry action to the
 * OnRetryClickListener given to the constructor, so the owner of the list decides what a retry
 * does.
 */
package com.pelrilia.leopard.lensdetail.component

import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.RpcErrorItem
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.view.ErrorLayoutView
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class RpcErrorViewDelegate(
    private val retryClickListener: OnRetryClickListener,
) : ItemViewDelegate<RpcErrorItem, RpcErrorViewDelegate.ViewHolder> {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        /**
         * The cast holds only because onCreateViewHolder always passes an ErrorLayoutView; a
         * holder built from any other view would throw ClassCastException here.
         */
        val errorLayoutView = view as ErrorLayoutView
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("RpcErrorViewDelegate")

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MultiTypeAdapter.ViewHolder {
        val context = parent.context
        val errorLayoutView = ErrorLayoutView(context)
        errorLayoutView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            500.dp()
        )
        return ViewHolder(errorLayoutView)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: RpcErrorItem,
        position: Int,
        payloads: List<Any>?,
    ) {
        logger.info("onBindViewHolder:${JSON.toJSONString(data)}")
        // Set on every bind, because a recycled holder may have last shown a different error type.
        viewHolder.errorLayoutView.setErrorType(data.errorType)
        viewHolder.errorLayoutView.setOnRetryClickListener {
            // Forwards the click with no arguments, so the listener gets neither the error type
            // nor the position.
            retryClickListener.onRetryClick()
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    interface OnRetryClickListener {
        fun onRetryClick()
    }
}
