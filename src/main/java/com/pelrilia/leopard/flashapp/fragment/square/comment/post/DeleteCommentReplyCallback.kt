/*
 * Applies the outcome of a reply-deletion request on the UI handler. onResult does no work itself:
 * it packs the success flag, the content component, the reply item and the parent component into a
 * FeedDeleteReplyRunnable and posts it to UiHandler. notifyDeleteResult holds the UI work. On
 * success it removes the reply from the component and dispatches a render-removal event to the
 * parent tagged with the component's id. On failure it shows a toast with a fixed message.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.event.FlashAppCommentUIEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareRpcResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.comment2.FeedDeleteReplyRunnable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DeleteCommentReplyCallback constructor(component: FeedPostDetailContentComponent,
                                             item: UserCommentItem,
                                             parentComponent: FeedPostDetailContentComponent): SquareRpcResult {
    private val component = component
    private val item = item
    private val parentComponent = parentComponent

    /**
     * Nothing touches views here. The result only takes effect when UiHandler runs the posted
     * runnable.
     */
    override fun onResult(success: Boolean) {
        UiHandler.post(FeedDeleteReplyRunnable(success, component, item, parentComponent));
    }

    companion object {
        /**
         * Every value arrives as a parameter, so it depends on no instance state of this callback.
         */
        fun notifyDeleteResult(
            success: Boolean,
            component: FeedPostDetailContentComponent,
            item: UserCommentItem,
            parentComponent: FeedPostDetailContentComponent
        ) {
            if (success) {
                // The reply is removed through removeCommentReply before the event reaches
                // parentComponent. The event carries the component's id from getComponentId.
                FeedPostDetailContentComponent.removeCommentReply(component, item)
                FlashAppCommentUIEventHelper.dispatchRemoveRenderCommentReply(parentComponent, item, FeedPostDetailContentComponent.getComponentId(component))
            } else {
                ("删除失败").toast()
            }
        }
    }
}
