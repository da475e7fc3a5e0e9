/*
 * When run, shows the problem feedback dialog for one footer item after copying the item's query,
 * session and trace ids into it. Unlike ShowFeedbackDialogRunnable, it sets no item type or image
 * count and reports no event.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShowProblemFeedbackRunnable(
    private val viewHolder: FooterItemViewDelegate.ViewHolder,
    private val item: FooterListItem,
): Runnable {
    override fun run() {
        val dialog = ProblemFeedbackDialog()
        dialog.queryId = this@ShowProblemFeedbackRunnable.item.queryId
        dialog.sessionId = this.item.sessionId
        dialog.traceId = this.item.traceId
        dialog.show(viewHolder.rootView.context as FragmentActivity)
    }
}
