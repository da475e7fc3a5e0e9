/*
 * Renders an error row whose text comes from SectionHelper, using the item's code and msg. Binding
 * tags the row with its query id, fades it in over 250 ms, and reports render start and progress
 * to the ListComponent. The icon is shown only for code 927, with the limit drawable; every other
 * code hides it. Unlike the status row, this row has no retry action.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.NormalTextListFunction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.NormalTextListItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.AnimatorHelper

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class NormalTextListItemDelegate(
    private val listUnit: ListComponent
) : ItemViewDelegate<NormalTextListItem, NormalTextListItemDelegate.ViewHolder> {
    /**
     * The tag names this delegate in log output.
     */
    private val logger :Logger = ServiceLoader.findGlobalService(Logger::class).tag("NormalTextItemDelegate")

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        // The row is inflated against the parent for layout parameters but not attached here.
        val rootView = LayoutInflater.from(viewGroup.context)
            .inflate(
                R.layout.biz_chat_normal_error,
                viewGroup, false
            )
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: NormalTextListItem,
        i: Int,
        payloads: List<Any>?
    ) {
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        @Suppress("UNCHECKED_CAST")
        AnimatorHelper.animatorAlphaShow(viewHolder.rootView, 250L, NormalTextListFunction(this) as () -> Unit)
        // Render reporting repeats on each bind. A null itemRenderNotifyManager skips the two
        // calls after this one.
        listUnit.notifyRenderComplete(data.queryId)
        listUnit.itemRenderNotifyManager?.startRender(data.queryId, data.itemId)
        listUnit.itemRenderNotifyManager?.addRenderItem(data.queryId, data.itemId)
        val errorText = SectionHelper.getErrorText(data.code, data.msg, viewHolder.rootView.context)
        logger.info("NormalListItemDelegate.onBindViewHolder, text: $errorText, code = ${data.code}")
        viewHolder.tvText.text = errorText
        // For example, code 927 makes the icon visible with chat_error_icon_limit, while code 500
        // hides it. Setting visibility in both branches keeps recycled holders from showing an old
        // icon.
        if(data.code == 927){
            viewHolder.tvIcon.visibility = View.VISIBLE
            viewHolder.tvIcon.setImageResource(R.drawable.chat_error_icon_limit)
        }else{
            viewHolder.tvIcon.visibility = View.GONE
        }
    }

    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
    )
    /**
     * The views are looked up once per holder rather than on each bind.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootView: LinearLayout = itemView.findViewById(R.id.tv_chat_normal_error_root)
        val tvIcon: ImageView = itemView.findViewById(R.id.iv_chat_normal_error_icon)
        val tvText: TextView = itemView.findViewById(R.id.tv_chat_normal_error_text)
    }

    companion object {
        @JvmStatic
        fun onAlphaShowFinish(delegate: NormalTextListItemDelegate): Any {
            delegate.logger.info("animatorAlphaShow finish")
            return Unit
        }
    }
}
