/*
 * Shows an empty-comments illustration whose row height is set per item. onCreateViewHolder
 * inflates the layout, and the ViewHolder caches its ImageView. On each bind, onBindViewHolder
 * first applies the item's height, or wrap content when the height is null, to the row's layout
 * params, then picks the dark or light drawable from the global AppCompatDelegate.uiMode. No state
 * is kept in the delegate itself.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class FeedPostDetailEmptyCommentItemViewDelegate : ItemViewDelegate<FeedPostDetailEmptyCommentItem, FeedPostDetailEmptyCommentItemViewDelegate.ViewHolder> {

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: FeedPostDetailEmptyCommentItem,
        position: Int,
        payloads: List<Any>?,
    ) {
        // The params come from inflating with the parent, so they already match the parent's type.
        val params = viewHolder.itemView.layoutParams
        // The height must be written on every bind, because a recycled holder still carries the
        // previous item's height. For example, 240 gives a 240 px row, while null resets the row
        // to WRAP_CONTENT.
        params.height = data.getHeight() ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning the params through the setter requests a new layout; mutating the object
        // alone would not.
        viewHolder.itemView.layoutParams = params
        // Any mode other than DARK uses the light drawable.
        if (AppCompatDelegate.uiMode == UiMode.DARK) {
            viewHolder.getImage().setImageResource(R.drawable.icon_post_comment_empty_dark)
        } else {
            viewHolder.getImage().setImageResource(R.drawable.icon_post_comment_empty_light)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.biz_cmp_feed_post_detail_empty_comment,
                viewGroup, false
            )
        )
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        private lateinit var image: ImageView

        init {
            image = itemView.findViewById(R.id.iv_empty_comment)
        }

        fun getImage(): ImageView {
            return image
        }
    }
}
