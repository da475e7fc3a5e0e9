/*
 * Renders a comment-count row in a multi-type list. onCreateViewHolder inflates the row layout
 * into a ViewHolder that looks up its TextView once, and onBindViewHolder writes text built from
 * the item's replyCount into that view. The delegate's only state is a tagged logger obtained at
 * construction.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class CommentItemViewDelegate : ItemViewDelegate<CommentItem, CommentItemViewDelegate.ViewHolder> {
    private lateinit var logger: Logger

    init {
        // The logger comes from the global service registry and is tagged with the class name, so
        // every bind leaves a log line carrying the count.
        logger = ServiceLoader.findGlobalService(Logger::class).tag("CommentItemViewDelegate")
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: CommentItem, position: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder, replyCount=${data.replyCount}")
        // Any count below 1, zero or negative, shows the fixed placeholder text. Otherwise the
        // count is put into the template, so a replyCount of 3 gives "共 3 条评论".
        if (data.replyCount < 1) {
            viewHolder.getCommentText().text = "暂无评论"
        } else {
            viewHolder.getCommentText().text = "共 ${data.replyCount} 条评论"
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false lets the layout's XML params be resolved
        // against the parent while the adapter attaches the view itself.
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.biz_cmp_flash_post_comment_item,
                viewGroup, false
            )
        )
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        private lateinit var commentText: TextView

        init {
            // The lookup runs once per holder, so repeated binds reuse the cached view.
            commentText = itemView.findViewById(R.id.tv_comment_item)
        }

        fun getCommentText(): TextView {
            return commentText
        }
    }
}
