/*
 * Routes every adapter change notification to a full comment-index refresh. Each callback ignores
 * its positions, counts and payload and calls FeedPostDetailContentComponent.refreshCommentIndex
 * on the component captured at construction. As a result, even a one-item update rebuilds the
 * index the same way a full data change does.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentIndexDataObserver constructor(component: FeedPostDetailContentComponent) : RecyclerView.AdapterDataObserver(){

    private val component = component

    override fun onChanged() {
        FeedPostDetailContentComponent.refreshCommentIndex(component)
    }
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int)  {
        FeedPostDetailContentComponent.refreshCommentIndex(component)
    }
    /**
     * The base class's payload version falls back to the two-argument version. Overriding it here
     * still gives exactly one refresh per notification.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        FeedPostDetailContentComponent.refreshCommentIndex(component)
    }
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        FeedPostDetailContentComponent.refreshCommentIndex(component)
    }
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        FeedPostDetailContentComponent.refreshCommentIndex(component)
    }
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        FeedPostDetailContentComponent.refreshCommentIndex(component)
    }
}
