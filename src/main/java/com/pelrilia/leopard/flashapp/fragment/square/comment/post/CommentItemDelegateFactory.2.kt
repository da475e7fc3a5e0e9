package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.DelegateFactory
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItemViewDelegate

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentItemDelegateFactory constructor(delegate: CommentItemViewDelegate):
        DelegateFactory<CommentItem, CommentItemViewDelegate.ViewHolder> {
    private val delegate = delegate

    /**
     * Returns the same delegate on every call, so all comment rows share one delegate instance.
     */
    override fun create(): ItemViewDelegate<CommentItem, CommentItemViewDelegate.ViewHolder> {
        return delegate
    }

    /**
     * Data and position are ignored, so every item this factory handles gets view type 1092.
     */
    override fun getViewType(data: Any?, position: Int): Int {
        // 评论条目固定使用的 viewType
        return 1092
    }
}
