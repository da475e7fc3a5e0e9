/*
 * Binds stored messages into rows of a paged list and handles taps on them. Each row reads its
 * title, subtitle, body, icon, thumbnail and action URLs from the message's `templateDataMap`,
 * with fallbacks when a key is missing or empty. The companion's static handlers take the message,
 * the adapter and the holder. They mark unread messages read by setting the flag and `modifyTime`,
 * rebinding the row and saving it through `MessageHelper`. They navigate by passing an action URL
 * through `buildHomePageSchema` and then `navigateSchema`. A long press on an unread message opens
 * `MessageReadBottomSheetDialog` with a supplier built from the same three objects as its confirm
 * action.
 */
package com.pelrilia.leopard.message

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.loadImage
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.recyclerview.LoadingMoreView
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.message.db.MessageHelper
import com.pelrilia.leopard.message.db.bean.DbMessage
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.TimeUtils
import com.pelrilia.leopard.view.RoundImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrilia.leopard.listener.MessageItemClickListener
import com.pelrilia.leopard.listener.MessageItemLongClickListener
import com.pelrilia.leopard.listener.MessageItemSupplier
import com.pelrilia.leopard.listener.MessageViewHolderClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MessageCenterListAdapter : BaseQuickAdapter<DbMessage, BaseViewHolder>(R.layout.biz_item_message_center) {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MessageCenterListAdapter")
    /**
     * Null until the first row binds, then loaded once from that row's context and reused for
     * every later icon load.
     */
    private var avatarPlaceholder: Drawable? = null

    init {
        // Footer row shown while more pages load.
        setLoadMoreView(LoadingMoreView())
    }

    /**
     * Runs for each message row as it is bound or rebound, so every view state set here must be
     * reset in both branches for recycled holders.
     */
    override fun convert(holder: BaseViewHolder, data: DbMessage) {

        // 头像占位图复用
        if (avatarPlaceholder == null) {
            avatarPlaceholder = holder.itemView.context.getDrawable(R.drawable.icon_message_avatar)
        }

        val templateDataMap = data.templateDataMap

        // 标题
        var title = templateDataMap["title"]
        // An empty title counts as missing, so it falls back to `msgType` and then to an empty
        // string; a title of "" with `msgType` "system" shows "system".
        if (title != null && title.length <= 0) {
            title = null
        }
        title = title ?: (data.msgType ?: "")
        holder.setText(R.id.tv_message_item_title, title)

        // 副标题
        val subTitle = templateDataMap["subTitle"] ?: ""
        val subTitleView = holder.getView<TextView>(R.id.tv_message_item_sub_title)
        // The text is cleared as well as hidden so that a recycled holder keeps no subtitle from
        // an earlier message.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.visibility = View.GONE
            subTitleView.text = ""
        } else {
            subTitleView.visibility = View.VISIBLE
            subTitleView.text = subTitle
        }
        subTitleView.requestLayout()

        // 时间
        var createTime = data.createTime
        // A zero or negative creation time is replaced by the current time, so such a message
        // shows as just created.
        createTime = if (createTime <= 0) System.currentTimeMillis() else createTime
        holder.setText(R.id.tv_message_item_time, TimeUtils.getTimeAgo(createTime))

        // 正文
        val bodyView = holder.getView<TextView>(R.id.tv_message_item_body)
        bodyView.text = (templateDataMap["content"] ?: "")
        bodyView.requestLayout()

        // 图标
        val iconUrl = templateDataMap["icon"] ?: ""
        val iconView = holder.getView<RoundImageView>(R.id.iv_message_item_icon)
        ImageUtils.loadImage(iconUrl, avatarPlaceholder, iconView, null)

        val unreadView = holder.getView<View>(R.id.fl_message_item_unread)
        // The unread marker shows only while `readStatus` is false; marking read and rebinding the
        // row hides it.
        unreadView.visibility = if (!data.readStatus) View.VISIBLE else View.GONE

        // 缩略图
        val thumbUrl = templateDataMap["thumbImageUrl"] ?: ""
        val thumbView = holder.getView<RoundImageView>(R.id.iv_message_item_thumb)
        // With no thumbnail URL, the view is hidden and its drawable cleared so that a recycled
        // row shows no old image.
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbView.visibility = View.GONE
            thumbView.setImageDrawable(null)
        } else {
            thumbView.visibility = View.VISIBLE
            thumbView.loadImage(thumbUrl)
        }

        // 绑定图标点击事件
        val iconActionUrl = templateDataMap["iconActionUrl"] ?: ""
        // The icon gets its own listener carrying `iconActionUrl`, apart from the whole-row
        // listener set below.
        iconView.setOnClickListenerWithDebounce(MessageItemClickListener(this, data, iconActionUrl))

        // 分割线隐藏（最后一条不显示）
        val dividerView = holder.getView<View>(R.id.v_message_item_divider)
        // Compared with the data size, leaving out header and load-more rows, so only the last
        // message hides its divider.
        dividerView.visibility = if (holder.layoutPosition - headerLayoutCount == this.data.size - 1) View.GONE else View.VISIBLE

        // 埋点
        val itemView = holder.itemView
        // Binds the row for tracking, with every message field flattened to strings by
        // `buildTrackingParams`.
        LPSpmUtil.bind(itemView, "a5053.b171290.c466922.d688470", buildTrackingParams(data))

        // 设置监听器
        itemView.setOnClickListenerWithDebounce(MessageViewHolderClickListener(data, this, holder, templateDataMap))
        holder.itemView.setOnLongClickListener(MessageItemLongClickListener(this, data, holder))
    }

    /**
     * Appending moves the old last row away from the end, so that row is rebound to show its
     * divider again. With one header and 5 messages, `previousLast` is 5. Nothing is refreshed
     * when the list was empty (`previousLast` falls below `headerLayoutCount`) or when nothing was
     * added.
     */
    override fun addData(newData: Collection<DbMessage>) {
        val previousLast = data.size - 1 + headerLayoutCount
        super.addData(newData)
        if (previousLast >= headerLayoutCount && newData.isNotEmpty()) {
            notifyItemChanged(previousLast)
        }
    }

    companion object {
        /**
         * Casts the given object unchecked to a no-argument function, which lets
         * `MessageItemSupplier` be assigned as the dialog's `positiveListener`.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    /**
     * Marks an unread message read before navigating to its `actionUrl`. The row is rebound first,
     * then the message is saved, and only then does navigation start. A missing `actionUrl`
     * becomes an empty string, which `navigateSchema` logs and ignores.
     */
    @JvmStatic
    fun handleItemClick(
        message: DbMessage,
        adapter: MessageCenterListAdapter,
        holder: BaseViewHolder,
        templateData: Map<String, String>,
        view: View
    ) {

        // 标记已读
        if (!message.readStatus) {
            message.readStatus = true
            message.modifyTime = System.currentTimeMillis()
            adapter.notifyItemChanged(holder.layoutPosition)
            MessageHelper.upsertMessage(message)
        }
        val actionUrl = templateData["actionUrl"] ?: ""
        adapter.logger.info("item click navigate schema, msgId=" + message.msgId)
        adapter.navigateSchema(adapter.buildHomePageSchema(actionUrl))
    }

    /**
     * Always returns true, so the long click is consumed; the confirm sheet opens only for unread
     * messages.
     */
    @JvmStatic
    fun handleItemLongClick(
        adapter: MessageCenterListAdapter,
        message: DbMessage,
        holder: BaseViewHolder,
        view: View
    ): Boolean {
        adapter.logger.info("item long click, msgId=" + message.msgId)
        if (message.readStatus) {
            return true
        }
        val dialog = MessageReadBottomSheetDialog().apply {
            positiveListener = fn0(MessageItemSupplier(message, adapter, holder))
        }
        dialog.show()
        return true
    }

    /**
     * Unlike a row click, an icon click leaves the read status unchanged and only navigates.
     */
    @JvmStatic
    fun handleIconClick(
        adapter: MessageCenterListAdapter,
        message: DbMessage,
        iconActionUrl: String,
        view: View
    ) {

        adapter.logger.info("icon click navigate schema, msgId=" + message.msgId)
        adapter.navigateSchema(adapter.buildHomePageSchema(iconActionUrl))
    }

    /**
     * Runs the same read-marking steps as `handleItemClick`: set the flag and time, rebind the
     * row, then save.
     */
    private fun markMessageRead(
        message: DbMessage,
        adapter: MessageCenterListAdapter,
        holder: BaseViewHolder
    ) {
        message.readStatus = true
        message.modifyTime = System.currentTimeMillis()
        adapter.notifyItemChanged(holder.layoutPosition)
        MessageHelper.upsertMessage(message)
    }

    /**
     * Marks the message read and returns `Unit` typed as `Any`.
     */
    @JvmStatic
    fun dispatchMarkRead(message: DbMessage, adapter: MessageCenterListAdapter, holder: BaseViewHolder): Any {
        markMessageRead(message, adapter, holder)
        return Unit
    }
    }

    /**
     * Only a non-empty URI whose `target` query parameter equals "personInfoFromOutside" is
     * changed: "homePageFrom=MessageCenter" is appended, so "…?target=personInfoFromOutside"
     * becomes "…?target=personInfoFromOutside&homePageFrom=MessageCenter". In every other case,
     * including a parse or query failure, the input comes back unchanged. Reading query parameters
     * from an opaque URI throws, and that exception is caught and logged.
     */
    private fun buildHomePageSchema(schema: String): String {
        if (!TextUtils.isEmpty(schema)) {
            try {
                val uri: Uri = Uri.parse(schema)
                val target: String? = uri.getQueryParameter("target")
                if (target == "personInfoFromOutside") {
                    val builder = uri.buildUpon()
                    builder.appendQueryParameter("homePageFrom", "MessageCenter")
                    val result: String = builder.build().toString()
                    logger.info("buildHomePageFromParam, schema=$schema, result=$result")
                    return result
                }
            } catch (e: Exception) {
                logger.error("buildHomePageFromParam error, schema=$schema", e)
            }
        }
        return schema
    }

    /**
     * Null string fields become empty strings; times and the read flag go in through `toString()`.
     */
    private fun buildTrackingParams(data: DbMessage): HashMap<String, String> {
        val trackingParams = HashMap<String, String>()
        trackingParams["operate"] = data.operate ?: ""
        trackingParams["serviceCode"] = data.serviceCode ?: ""
        trackingParams["templateType"] = data.templateType ?: ""
        trackingParams["msgBoxInfo"] = data.msgBoxInfo ?: ""
        trackingParams["commandType"] = data.commandType ?: ""
        trackingParams["msgId"] = data.msgId ?: ""
        trackingParams["msgType"] = data.msgType ?: ""
        trackingParams["msgCategory"] = data.msgCategory ?: ""
        trackingParams["templateId"] = data.templateId ?: ""
        trackingParams["templateData"] = data.templateData ?: ""
        trackingParams["createTime"] = data.createTime.toString()
        trackingParams["expireTime"] = data.expireTime.toString()
        trackingParams["bizMonitor"] = data.bizMonitor ?: ""
        trackingParams["readStatus"] = data.readStatus.toString()
        return trackingParams
    }

    /**
     * The schema is logged before the empty check, and any failure while opening it is logged
     * rather than thrown.
     */
    fun navigateSchema(schema: String) {
        logger.info("navigateSchema, schema=$schema")
        if (TextUtils.isEmpty(schema)) {
            return
        }
        try {
            LeopardBizSchemeUtil.goLpSchemeInner(schema)
        } catch (e: Exception) {
            logger.error("navigateSchema error, schema=$schema", e)
        }
    }
}
