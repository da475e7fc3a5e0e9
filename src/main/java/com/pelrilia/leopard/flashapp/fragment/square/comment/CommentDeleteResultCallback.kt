/*
 * Handles the outcome of a comment delete request. onResult does not act directly: it wraps the
 * success flag, the list component, the deleted item and the parent component in a
 * CommentDeleteTask and posts it through UiHandler. handleDeleteResult does the follow-up work. On
 * success it removes the item from listComponent and dispatches a removal event to
 * parentComponent. On failure it only shows a toast, and both lists stay unchanged.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import com.pelrilia.leopard.comment.callback.CommentDeleteTask
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.event.FlashAppCommentUIEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareRpcResult
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.utils.UiHandler

/**
 * 评论回复回调
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentDeleteResultCallback(
    private val listComponent: CommentListComponent,
    private val commentItem: UserCommentItem,
    private val parentComponent: CommentListComponent
) : SquareRpcResult {

    override fun onResult(success: Boolean) {
        UiHandler.post(CommentDeleteTask(success, listComponent, commentItem, parentComponent))
    }

    companion object {
        @JvmStatic
        fun handleDeleteResult(
            success: Boolean,
            listComponent: CommentListComponent,
            commentItem: UserCommentItem,
            parentComponent: CommentListComponent
        ) {
            if (success) {
                CommentListComponent.onRemoveComment(listComponent, commentItem)
                // The removal event goes to parentComponent, but its content id is read from
                // listComponent.
                FlashAppCommentUIEventHelper.dispatchRemoveRenderCommentReply(
                    parentComponent,
                    commentItem,
                    listComponent.getContentId()
                )
            } else {
                "删除失败".toast()
            }
        }

    }
}
