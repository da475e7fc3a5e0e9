/*
 * Renders a list item as a horizontally scrolling row of selectable chips, one per result, each
 * with an optional image and title. onBindViewHolder clears the scroll view, adds a new horizontal
 * container and asks generateView for one chip per result, passing its position as the index.
 * Selection state lives in the delegate, not the holder: currentIndex and currentView are shared
 * by every holder it binds, so a chip is drawn selected when its index equals currentIndex, and a
 * click moves both fields to the clicked chip.
 */
package com.pelrilia.leopard.lensdetail.component

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.MultiResultListItem
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.lensdetail.util.singleClick
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class MultiResultViewDelegate : ItemViewDelegate<MultiResultListItem, MultiResultViewDelegate.ViewHolder> {
    /**
     * Starting at 0 means the first chip of a newly bound list is drawn selected until another is
     * clicked.
     */
    private var currentIndex = 0
    private var currentView: View? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MultiResultComponent")

    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val horizontalScrollView: HorizontalScrollView = view.findViewById(R.id.hsv_result)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        val context = viewGroup.context
        val v = LayoutInflater.from(context)
            .inflate(R.layout.biz_item_multi_result, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: MultiResultListItem,
        position: Int,
        payloads: List<Any>?
    ) {
        val results = data.results
        // Clearing first keeps chips from an earlier bind from piling up on a reused holder; a
        // container is added only when ListUtil reports results as non-empty, otherwise the row
        // stays blank.
        viewHolder.horizontalScrollView.removeAllViews()
        if(!ListUtil.isEmpty(results)){
            val container = LinearLayout(viewHolder.horizontalScrollView.context)
            container.orientation = LinearLayout.HORIZONTAL
            viewHolder.horizontalScrollView.addView(container)
            val size = results.size
            for(i in 0 until size){
                val context = viewHolder.horizontalScrollView.context
                // A null chip is skipped, so the container may hold fewer chips than results while
                // indexes still follow positions in results.
                generateView(context, results[i], i)?.apply {
                    container.addView(this)
                }
            }
        }
    }

    fun generateView(
        context: Context?,
        data: MultiResultListItem.ResultModel?,
        index: Int
    ): LinearLayout? {
        if(data != null && context != null){
            val ll = LinearLayout(context)
            // The height is fixed at 36dp and the width wraps, so a chip's width follows its image
            // and title.
            ll.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 36.dp())
            ll.orientation = LinearLayout.HORIZONTAL
            ll.setBackgroundResource(R.drawable.bg_item_multi_result)
            // A missing image or title only logs and leaves that part out; a chip with neither is
            // still added as a bare background.
            if(TextUtils.isEmpty(data.imageUrl)){
                logger.error("generate ImageView fail, imageUrl is null")
            } else {
                val imageView = ImageView(context)
                imageView.layoutParams = ViewGroup.LayoutParams(26.dp(), 26.dp())
                imageView.loadUrl(data.imageUrl, 10.dp())
                ll.addView(imageView)
            }
            if(TextUtils.isEmpty(data.title)){
                logger.error("generate TextView fail, title is null")
            } else {
                val textView = TextView(context)
                textView.setTextColor(Color.WHITE)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                textView.text = data.title
                ll.addView(textView)
            }
            // Example: with three results and currentIndex 0, chip 0 gets alpha 0.7 and is
            // selected, while chips 1 and 2 get 0.3.
            if(currentIndex == index){
                ll.isSelected = true
                ll.alpha = 0.7f
                currentView = ll
            }else{
                ll.isSelected = false
                ll.alpha = 0.3f
            }
            ll.singleClick {
                logger.info("click is multi resurt index $index currentIndex: $currentIndex")
                // Clicking the selected chip returns early; continuing the example, clicking chip
                // 2 dims chip 0 to 0.3, raises chip 2 to 0.7 and sets currentIndex to 2.
                if(currentIndex == index){
                    logger.error("click is currentIndex return")
                    return@singleClick
                }
                currentView?.apply {
                    isSelected = false
                    currentView?.alpha = 0.3f
                }
                currentView = it
                currentView?.isSelected = true
                currentView?.alpha = 0.7f
                currentIndex = index
            }
            return ll
        }else{
            // Null data or context yields null, which the caller's ?.apply turns into no chip.
            logger.error("generateView fail,data is null = ${data == null} context is null = ${context == null}")
        }
        return null
    }
}
