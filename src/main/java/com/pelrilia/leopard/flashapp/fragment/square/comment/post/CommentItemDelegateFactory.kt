/*
 * Supplies the MultiTypeAdapter with the row delegate for comment items. create returns either the
 * delegate given to the constructor or a new CommentItemViewDelegate on each call. getViewType
 * reports one fixed type whatever the data.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.DelegateFactory
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItemViewDelegate

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentItemDelegateFactory : DelegateFactory<CommentItem, MultiTypeAdapter.ViewHolder> {
    /**
     * Stays null when the no-argument constructor is used, so create builds a new delegate on
     * every call.
     */
    private var delegate: CommentItemViewDelegate? = null

    constructor()

    /**
     * Built with a delegate, the factory returns that same delegate on every call, so all comment
     * rows share one delegate instance.
     */
    constructor(delegate: CommentItemViewDelegate) {
        this.delegate = delegate
    }

    override fun create(): ItemViewDelegate<CommentItem, MultiTypeAdapter.ViewHolder> {
        return (delegate ?: CommentItemViewDelegate()) as ItemViewDelegate<CommentItem, MultiTypeAdapter.ViewHolder>
    }

    /**
     * Returns the same constant for every item and position, so every row made by this factory
     * falls under one view type.
     */
    override fun <T> getViewType(data: T, position: Int): Int {
        // 评论条目的视图类型
        return 1092
    }
}
