/*
 * Count header rows for the top of the follow and fans lists. The two delegates share one holder
 * that only looks up the count TextView. Each delegate inflates its own header layout and writes a
 * fixed label followed by the count from its header item.
 */
package com.pelrilia.leopard.flashApp.user.relation.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.user.relation.model.FansHeaderItem
import com.pelrilia.leopard.flashApp.user.relation.model.FollowHeaderItem

/** Count row on top of the follow / fans list. */
class UserRelationHeaderHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
    /**
     * Both header layouts must define tv_count. Because the property is non-null, a missing view
     * fails when the holder is constructed.
     */
    val countView: TextView = view.findViewById(R.id.tv_count)
}

class FollowHeaderViewDelegate : ItemViewDelegate<FollowHeaderItem, UserRelationHeaderHolder> {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        UserRelationHeaderHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_follow_header, viewGroup, false))

    override fun onBindViewHolder(viewHolder: UserRelationHeaderHolder, data: FollowHeaderItem, position: Int, payloads: List<Any>?) {
        // The count is interpolated after the label. For example, followCount 12 shows the label,
        // then a space, then 12.
        viewHolder.countView.text = "关注 ${data.followCount}"
    }
}

class FansHeaderViewDelegate : ItemViewDelegate<FansHeaderItem, UserRelationHeaderHolder> {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        UserRelationHeaderHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_fans_header, viewGroup, false))

    override fun onBindViewHolder(viewHolder: UserRelationHeaderHolder, data: FansHeaderItem, position: Int, payloads: List<Any>?) {
        // This is the same formatting as the follow header, using fansCount.
        viewHolder.countView.text = "粉丝 ${data.fansCount}"
    }
}
