/*
 * Receives the outcome of a request to delete a comment reply and moves the handling onto
 * UiHandler. onResult wraps the flag and the three component and item references in a
 * PostDeleteReplyRunnable and posts it. handleDeleteResult holds the outcome logic. On success it
 * removes the reply from component and dispatches a removal event to parentComponent. On failure
 * it shows a toast.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.comment2.PostDeleteReplyRunnable
import com.pelrilia.leopard.flashApp.event.FlashAppCommentUIEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareRpcResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DeleteCommentReplyResult(
    private val component: PostContentComponent,
    private val item: UserCommentItem,
    private val parentComponent: PostContentComponent
) : SquareRpcResult {

    override fun onResult(success: Boolean) {
        // Posting defers the work to UiHandler instead of running it inside the result callback.
        UiHandler.post(onDeleteResult(success, component, item, parentComponent))
    }

    companion object {

        fun handleDeleteResult(
            isSuccess: Boolean,
            component: PostContentComponent,
            item: UserCommentItem,
            parentComponent: PostContentComponent
        ) {
            // The early return means the failure toast is shown only when the delete did not
            // succeed.
            if (isSuccess) {
                PostContentComponent.removeReplyItem(component, item)
                FlashAppCommentUIEventHelper.dispatchRemoveRenderCommentReply(
                    parentComponent,
                    item,
                    PostContentComponent.getEventSourceOf(component)
                )
                return
            }
            toast("删除失败")
        }

        /**
         * Only builds the runnable; nothing runs until UiHandler executes it.
         */
        private fun onDeleteResult(
            isSuccess: Boolean,
            component: PostContentComponent,
            item: UserCommentItem,
            parentComponent: PostContentComponent
        ) = PostDeleteReplyRunnable(isSuccess, component, item, parentComponent)
    }
}
