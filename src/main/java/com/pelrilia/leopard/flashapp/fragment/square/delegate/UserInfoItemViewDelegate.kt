/*
 * Binds a UserInfoItem into one list row: the title, a line of owner name, dot and relative
 * creation time, and a round avatar. onCreateViewHolder inflates the row and its ViewHolder looks
 * up the three views once. onBindViewHolder then fills them on each bind. The owner line is
 * rebuilt in code every time, and the avatar is loaded from its URL or falls back to the default
 * header drawable.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.widget.CircleImageViewWithBorder
import com.pelrilia.leopard.flashApp.fragment.square.model.UserInfoItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.RelativeTimeUtils

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class UserInfoItemViewDelegate : ItemViewDelegate<UserInfoItem, UserInfoItemViewDelegate.ViewHolder> {

    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("UserInfoItemViewDelegate")

    /**
     * index and payloads are ignored, so every bind, full or partial, redraws the whole row.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, data: UserInfoItem, index: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder, artifactOwnerAvatar: ${data.artifactOwnerAvatar}")
        // The avatar border is set again on each bind, before any image, because holders are
        // recycled and may still hold an earlier row's state.
        viewHolder.avatarView.update(true, R.color.color_black4, dp2px(1F), true)
        val avatar = data.artifactOwnerAvatar
        viewHolder.nameView.text = data.title
        // The owner line is bound before the empty-avatar return, so it is filled even when no
        // image is loaded.
        bindOwnerInfo(viewHolder.ownerLayout, data)
        // TextUtils.isEmpty is true for both null and "", so either one shows the default header
        // and skips the download.
        if (TextUtils.isEmpty(avatar)) {
            logger.info("artifactOwnerAvatar is empty, contentId: ${data.contentId}")
            viewHolder.avatarView.setImageResource(R.drawable.icon_default_header)
            return
        }
        ImageUtils.loadImage(avatar, null, viewHolder.avatarView, object : APImageDownLoadCallback {
            override fun onSucc(result: APImageDownloadRsp?) {
                logger.info("loadImage success, contentId: ${data.contentId}")
                // postInvalidate may be called off the main thread and asks the avatar to redraw
                // with the loaded image.
                viewHolder.avatarView.postInvalidate()
            }

            override fun onError(p0: APImageDownloadRsp?, p1: Exception?) {
                logger.error("loadImage error: ${p1?.message}, contentId: ${data.contentId}")
                // A failed download shows the same default header as a missing URL.
                viewHolder.avatarView.setImageResource(R.drawable.icon_default_header)
            }

            // Download progress is not shown.
            override fun onProcess(p0: String?, p1: Int) = Unit
        })
    }

    private fun bindOwnerInfo(container: LinearLayout, data: UserInfoItem) {
        // The old children are cleared first, so rebinding a recycled row does not stack a second
        // owner line.
        container.removeAllViews()
        val owner = TextView(container.context).apply {
            // Width 0 with weight 1 gives the owner name only the space the dot and time leave.
            // Long names are cut to one line ending in an ellipsis.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            isSingleLine = true
            setTextColor(app().getColor(R.color.color_text_description))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            text = data.artifactOwner
        }
        val round = View(container.context).apply {
            // The dot is a 2dp square with 5dp on each side that separates the name from the time.
            layoutParams = LinearLayout.LayoutParams(dp2px(2F).toInt(), dp2px(2F).toInt()).apply {
                marginStart = dp2px(5F).toInt()
                marginEnd = dp2px(5F).toInt()
            }
            setBackgroundResource(R.drawable.app_playground_round)
        }
        val date = RelativeTimeUtils.getRelativeTime(data.artifactCreateTime)
        logger.info("date: $date")
        val createTime = TextView(container.context).apply {
            // The time wraps its content so it is never cut. The owner name absorbs any shortage
            // of space.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(app().getColor(R.color.color_text_description))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            text = date
        }
        container.addView(owner)
        container.addView(round)
        container.addView(createTime)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        // attachToRoot is false because the adapter attaches the row to the parent itself.
        val view: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_user_info, viewGroup, false)
        return ViewHolder(view)
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val avatarView: CircleImageViewWithBorder = itemView.findViewById(R.id.iv_flash_avatar)
        val nameView: TextView = itemView.findViewById(R.id.tv_flash_name)
        val ownerLayout: LinearLayout = itemView.findViewById(R.id.ll_flash_owner)
    }
}
