package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A comment item that holds its own child comments. prevPosition is -1 when position is 0, so
 * check it before indexing.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class UserCommentSection : UserCommentItem() {

    /**
     * 是否加载过评论列表
     */
    var loaded: Boolean = false

    /**
     * 评论列表
     */
    val comments = mutableListOf<UserCommentItem>()

    /**
     * 最后一条评论的文本, 没有评论时为空串
     */
    val lastText: String
        get() = comments.lastOrNull()?.subtitle ?: ""

    /**
     * 位置索引
     */
    var position: Int = 0

    /**
     * 是否展开评论列表
     */
    var expanded: Boolean = false

    /**
     * position 的前一个位置
     */
    val prevPosition: Int
        get() = position - 1

    @set:JvmName("setIsLoaded")
    var isLoaded: Boolean
        get() = loaded
        set(value) { loaded = value }

    /** Set on the last section of a page when the server has no more. */
    var isLast: Boolean = false

    /** Reply count the list shows; kept in step with comments by CommentListComponent. */
    var replyCount: Int = 0

    val subReplies: MutableList<UserCommentItem>
        get() = comments

    /** Paging cursor of the replies: the last reply loaded. */
    val replyCursor: String
        get() = comments.lastOrNull()?.replyId ?: ""

    /** Identifies the section's rows in the list (its reply id). */
    val sectionKey: String
        get() = replyId

    /** Drawn on the dialog background colour (a panel hosting the list sets it). */
    var useDialogBackground: Boolean = false

    /** Shows the "no more replies" row (the host list sets it once all replies are loaded). */
    var showNoMore: Boolean = false
}
