/*
 * Feeds a grid of two card kinds. Items whose itemType is CARD_IMAGE get a full-width
 * AspectImageView built in code, showing a light or dark image. Every other item inflates the app
 * card layout with a title, an optional author line and a cover. The view type comes from each
 * item, so onCreateDefViewHolder and convert branch on the same value. convert sets fresh click
 * and long-click listeners at every bind, and they forward to the Callback given through
 * setCallback; with none set, taps do nothing.
 */
package com.pelrilia.leopard.appwall.list

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.AspectImageView

/**
 * 灵应墙网格列表适配器：应用卡片（标题、作者、封面）与图片卡片（运营图）两种条目。
 * 点击、长按交给 [Callback]。
 */
class AppWallListMultiAdapter(data: MutableList<AppWallListMultiItem>) :
    BaseQuickAdapter<AppWallListMultiItem, BaseViewHolder>(data) {

    interface Callback {
        fun onAppCardClick(appInfo: FlashAppInfoVOPB, position: Int)
        fun onAppCardLongClick(appInfo: FlashAppInfoVOPB, position: Int, screenX: Int, screenY: Int, cardHeight: Int)
        fun onImageCardClick(imageItem: AppWallListImageItem, position: Int)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun getDefItemViewType(position: Int): Int = getItem(position).itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Image cards have no layout resource: the view spans the parent's width, and its height
        // follows the aspect ratio that convert sets.
        if (viewType == AppWallListMultiItem.CARD_IMAGE) {
            val imageView = AspectImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return BaseViewHolder(imageView)
        }
        return BaseViewHolder(getItemView(R.layout.biz_app_wall_share_card_layou, parent))
    }

    override fun convert(helper: BaseViewHolder, item: AppWallListMultiItem) {
        // This is an index into the data list rather than the adapter: with one header,
        // layoutPosition 3 gives 2. The listeners keep the value from the moment the row was
        // bound.
        val position = helper.layoutPosition - headerLayoutCount
        if (item.itemType == AppWallListMultiItem.CARD_IMAGE) {
            val imageItem = item.imageItem
            val imageView = helper.itemView as AspectImageView
            // Width and height arrive as strings, and blank or non-numeric ones become 0. In that
            // case no ratio is set, so a recycled view keeps the ratio it already had. For
            // example, width "750" and height "300" give a ratio of 0.4.
            val width = imageItem.width.toFloatOrNull() ?: 0f
            val height = imageItem.height.toFloatOrNull() ?: 0f
            if (width > 0f && height > 0f) {
                imageView.setAspectRatio(height / width)
            }
            val isDark = AppCompatDelegate.getUiMode() == UiMode.DARK
            ImageUtils.loadImage(if (isDark) imageItem.darkImageUrl else imageItem.lightImageUrl,
                getDrawable(R.drawable.icon_app_wall_list_card_image_default), imageView)
            imageView.setOnClickListener { callback?.onImageCardClick(imageItem, position) }
            return
        }
        val appInfo = item.appInfo
        helper.getView<TextView>(R.id.app_wall_item_title_tv).text = appInfo.appName ?: ""
        val authorTv = helper.getView<TextView>(R.id.app_wall_item_author_tv)
        // A null or empty author clears the text and hides the line; otherwise the line shows the
        // label followed by the name.
        authorTv.text = if (TextUtils.isEmpty(appInfo.author)) null else "作者：" + appInfo.author
        authorTv.visibility = if (TextUtils.isEmpty(appInfo.author)) View.GONE else View.VISIBLE
        val coverImv = helper.getView<AspectImageView>(R.id.app_wall_item_iv)
        coverImv.scaleType = ImageView.ScaleType.CENTER_CROP
        val cover = appInfo.coverImage
        if (cover != null && !TextUtils.isEmpty(cover.imageUrl)) {
            // 高宽比不超过配置的上限；缺少尺寸时取上限
            val maxRatio = FlashAppConfigHelper.getPublishAppCardAspectRatio()
            val coverHeight = cover.height ?: 0
            val coverWidth = cover.width ?: 0
            // A cover 600 wide and 900 high gives 1.5, so with a configured cap of 1.4 the view
            // uses 1.4. A 900 by 600 cover keeps about 0.67.
            val ratio = if (coverHeight != 0 && coverWidth != 0) coverHeight * 1f / coverWidth else maxRatio
            coverImv.setAspectRatio(Math.min(ratio, maxRatio))
            ImageUtils.loadImage(cover.imageUrl, getDrawable(R.drawable.icon_app_wall_list_error), coverImv)
        } else {
            coverImv.setAspectRatio(1.4f)
            coverImv.setImageResource(R.drawable.icon_app_wall_list_default)
        }
        helper.itemView.setOnClickListener { callback?.onAppCardClick(appInfo, position) }
        // The long press is consumed only when a callback is set, and that callback receives the
        // card's top-left screen position and its height.
        helper.itemView.setOnLongClickListener { card ->
            val location = IntArray(2)
            card.getLocationOnScreen(location)
            callback?.onAppCardLongClick(appInfo, position, location[0], location[1], card.height)
            callback != null
        }
    }
}
