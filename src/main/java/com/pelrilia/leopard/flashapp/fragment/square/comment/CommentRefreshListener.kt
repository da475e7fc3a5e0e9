/*
 * Connects the comment list's refresh layout to paging. Pull-to-refresh is ignored, and each
 * load-more request is logged and then asks CommentListComponent to fetch comments for
 * listComponent.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.widget.RefreshLoadMoreLayout

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentRefreshListener(private val listComponent: CommentListComponent
) :
    RefreshLoadMoreLayout.RefreshListener {

    override fun onRefresh() {}

    override fun onLoadMore() {
        CommentListComponent.getLogger(listComponent).info("onLoadMore ")
        CommentListComponent.fetchComments(listComponent)
    }
}
