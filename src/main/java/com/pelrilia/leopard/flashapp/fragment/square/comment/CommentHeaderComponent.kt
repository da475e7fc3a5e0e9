/*
 * A comment panel header that shows the comment count and a close button. It registers as
 * SquareCommentHeaderService so other components can push counts to it. onViewCreated looks up
 * both views and attaches a CommentHeaderClickListener to the close button. The static
 * onCloseClick hides the panel through the SquareCommentService found in the shared component
 * context. Both view fields stay null until onViewCreated runs, so a setCommentCount call made
 * earlier silently does nothing.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.comment.callback.CommentHeaderClickListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class CommentHeaderComponent : UIComponent(),
    SquareCommentHeaderService {

    private var commentCountView: TextView? = null

    private var closeButton: ImageView? = null

    override fun layoutResource(): Int {
        return R.layout.biz_drawer_header_layout
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        commentCountView = view.findViewById(R.id.tv_comment_count)
        closeButton = view.findViewById(R.id.iv_comment_close)
        closeButton?.setOnClickListener(CommentHeaderClickListener(this))
    }

    override fun <DATA> bindData(data: DATA) {
    }

    override fun setCommentCount(count: Int) {
        // A zero or negative count shows the bare label: 0 gives 评论, while 12 gives 评论（12）.
        if (count <= 0) {
            commentCountView?.text = "评论"
        } else {
            commentCountView?.text = String.format("评论（%s）", count)
        }
    }

    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(SquareCommentHeaderService::class)
    }

    companion object {
        @JvmStatic
        fun onCloseClick(component: CommentHeaderComponent, view: View) {
            hideCommentPanel(component, view)
        }

        private fun hideCommentPanel(component: CommentHeaderComponent, view: View) {
            val commentService = component.componentContext.findService(SquareCommentService::class)
            commentService?.hideCommentPanel()
        }
    }
}
