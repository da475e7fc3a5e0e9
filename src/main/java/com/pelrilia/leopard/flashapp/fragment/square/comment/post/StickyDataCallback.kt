/*
 * Rebinds the sticky header's view when its data position changes. It fetches the row at that
 * position from the component's comment adapter and binds it into the held ViewHolder through the
 * held CommentItemViewDelegate.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.recyclerview.StickyHeadContainer
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItem
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.CommentItemViewDelegate

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class StickyDataCallback constructor(
    component: FeedPostDetailContentComponent,
    delegate: CommentItemViewDelegate,
    holder: CommentItemViewDelegate.ViewHolder
) : StickyHeadContainer.DataCallback {

    private val component = component;
    private val delegate = delegate;
    private val holder = holder;

    override fun onDataChange(position: Int) {
        // The method returns without binding in several cases: no adapter exists, its data is
        // null, the position is out of range, or the row is not a CommentItem. In each of these
        // cases the holder keeps whatever it showed before.
        val adapter = FeedPostDetailContentComponent.getCommentAdapter(component) ?: return
        val item: CommentItem = (adapter.data?.getOrNull(position) as? CommentItem) ?: return
        delegate.onBindViewHolder(holder, item, position, null)
    }
}
