/*
 * View holder that gives its web view back to a pool when it is recycled. The pool is keyed by the
 * query id tagged on the item view. Flash-app holders go to the shared pool or to the list's own
 * flash-app pool, depending on useSharedFlashAppPool. All other holders go to the non-flash-app
 * pool. The holder is built with true and null passed to the base ViewHolder.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager

/**
 *
 * HtmlItemViewDelegate.ViewHolder created in HtmlItemViewDelegate.onCreateViewHolder
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
class HtmlItemViewDelegateOnCreateViewHolder1(
    private val delegate: HtmlItemViewDelegate,
    itemView: View,
    webView: StreamWebView,
): HtmlItemViewDelegate.ViewHolder(itemView, true, webView, null) {


    override fun onViewRecycled() {
        super.onViewRecycled()
        delegate.logger.info("recycle view holder, position:$bindPosition, isFlashApp:$isFlashApp")
        // Detaching comes first so that the pooled web view can be added to a new parent later.
        // Android throws if a view that still has a parent is added. The cast assumes the parent
        // is a ViewGroup.
        webView.parent?.let {
            (it as ViewGroup).removeView(webView)
        }
        // If there is no query id tag, the web view is detached but not pooled. A tag that is not
        // a String makes this cast throw.
        val queryId = itemView.getTag(R.id.view_screen_shot_query_id) as String?
        queryId?.also { _queryId ->
            if (isFlashApp) {
                if (delegate.useSharedFlashAppPool()) {
                    ReuseWebViewManager.recycleSharedFlashAppWebView(_queryId, this.webView)
                } else {
                    delegate.listUnit.webViewManager.recycleFlashAppWebView(_queryId, this.webView)
                }
            } else {
                delegate.listUnit.webViewManager.recycleNoFlashAppWebView(_queryId, this.webView)
            }
        }
    }
}
