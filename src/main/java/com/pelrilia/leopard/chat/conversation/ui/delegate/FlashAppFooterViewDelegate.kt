/*
 * Renders the footer row under a flash app creative card in the chat list and handles taps on its
 * icons. On bind, the item's action types are filtered, with share dropped when the toolbar config
 * turns it off. Each remaining type becomes an icon in the footer container, with spacing, a
 * drawable and a debounced click listener. The bind then reports the item as rendered to the list
 * component and sets padding based on whether the query is the last one or a preview creative. The
 * companion's click handler records a click event and, for the info type, also opens a version
 * info dialog.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.FlashAppFooterClickListener

import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.dialog.FlashAppVersionInfoDialog
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.widget.FeedbackImageView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.HashMap
import com.pelrilia.leopard.chat.lui.api.items

/**
 * 闪应用创作卡片Footer代理类
 * 分享、信息、回滚按钮
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product", ExportJarName = "api", Product = "默认业务"
)
/**
 * listUnit is the list component whose render notifier, last-query check and section list are used
 * on every bind.
 */
class FlashAppFooterViewDelegate(
    private val listUnit: ListComponent
) : ItemViewDelegate<FlashAppFooterItem, FlashAppFooterViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppFooter")
    private val visualLogger: VisualLogger =
        ServiceLoader.findGlobalService(VisualLogger::class).tag("FlashAppFooter")

    /**
     * Only types in this array get their icon added to the container in getImageView; the rollback
     * type has a drawable in getRes but is not listed here, so an icon built for it is returned
     * without being added.
     */
    private val functionArray: Array<String> = arrayOf(
        FlashAppConfigHelper.shareType, FlashAppConfigHelper.creativeInfoType
    )

    override fun onAttachedToView(view: RecyclerView) {
    }


    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Level = "product", ExportJarName = "api", Product = "默认业务"
    )
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootView: LinearLayout = itemView.findViewById(R.id.fl_container)
        val container: LinearLayout = itemView.findViewById(R.id.ll_footer_root)
        val tvCost: TextView = itemView.findViewById(R.id.tv_cost)

    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_footer_view, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder, data: FlashAppFooterItem, position: Int, viewPayload: List<Any>?
    ) {
        logger.info("onBindViewHolder: ${data.queryId}")

        // Holders are recycled, so clearing first stops icons from a previously bound item staying
        // next to the new ones.
        viewHolder.container.removeAllViews()
        val shareOpen = FlashAppConfigHelper.isShareTypeInToolbar()
        logger.info("onBindViewHolder shareOpen: $shareOpen")
        val flashAppData = arrayListOf<String>()
        // The item's order is kept: for example, [share, info] with shareOpen false becomes
        // [info], so info sits at index 0 and gets no left margin.
        for (type in data.flashAppData) {
            if (type == FlashAppConfigHelper.shareType && !shareOpen) {
                logger.info("onBindViewHolder shareOpen=false, type: $type")
                continue
            }
            flashAppData.add(type)
        }
        flashAppData.forEachIndexed { index, type ->
            getImageView(viewHolder, viewHolder.container, type).let {
                // Icons are spaced only between each other, with dp_14 before every icon but the
                // first; the cast works because getImageView sets LinearLayout.LayoutParams, which
                // are margin params.
                if (index != 0) {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                        viewHolder.rootView.context.resources.getDimensionPixelSize(R.dimen.dp_14)
                } else {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                }
                it.tag = type
                val res = getRes(type)
                it.setImageResource(res)
                // The listener is built from the type, this delegate and the item, so each icon
                // carries both its action and the card it belongs to.
                it.setOnClickListenerWithDebounce(FlashAppFooterClickListener(type, this, data))
            }
        }
        // Both notifier calls are skipped when the list has no render notify manager, but
        // notifyRenderComplete still runs for the query id.
        listUnit.itemRenderNotifyManager?.addRenderItem(data.uniqueTag, data.itemId)
        listUnit.itemRenderNotifyManager?.addLastRenderItem(data.uniqueTag, data.itemId, data.history)
        listUnit.notifyRenderComplete(data.queryId)
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe footer notifyRenderComplete")

        // 底部留30dp空间
        if (listUnit.isLastQuery(data.queryId)) {
            // For the last query the padding is 24dp on top and 30dp at the bottom. Otherwise
            // there is no bottom padding, and the top is 16dp when the query's section holds a
            // creative item and 24dp when it does not. Padding is set in every case, so a recycled
            // holder does not keep the last-query bottom space.
            viewHolder.itemView.setPadding(0, 24f.dp2px().toInt(), 0, 30f.dp2px().toInt())
        } else {
            val padding = if (isPreviewCreative(data.queryId, listUnit.luiList)) {
                16f.dp2px().toInt()
            } else {
                24f.dp2px().toInt()
            }
            viewHolder.itemView.setPadding(0, padding, 0, 0)
        }
    }

    /**
     * Builds a new tinted, square icon sized by item_footer_action_size and returns it whether or
     * not it was added. If addView throws, the error is logged and the icon is returned
     * unattached.
     */
    fun getImageView(holder: ViewHolder, container: ViewGroup, type: String): ImageView {
        val imageView = FeedbackImageView(holder.rootView.context).apply {
            imageTintList = ContextCompat.getColorStateList(holder.rootView.context, R.color.color_text_primary)
            val size = holder.rootView.context.resources.getDimensionPixelSize(R.dimen.item_footer_action_size)
            layoutParams = LinearLayout.LayoutParams(size, size)
        }
        if (functionArray.contains(type)) {
            try {
                logger.info("addView type: $type")
                container.addView(imageView)
            } catch (e: Exception) {
                logger.info("addView error: ${e.message}")
            }
        }
        return imageView
    }

    /**
     * Any type that matches none of the three branches falls back to the share icon.
     */
    fun getRes(type: String): Int {
        logger.info("getRes type:$type")
        return when (type) {
            FlashAppConfigHelper.shareType -> R.drawable.icon_footer_share
            FlashAppConfigHelper.creativeInfoType -> R.drawable.icon_flash_footer_info
            FlashAppConfigHelper.rollbackType -> R.drawable.icon_flash_footer_rollback
            else -> R.drawable.icon_footer_share
        }
    }





    /**
     * Returns the first UserTextItem among the section's items, or null when the section or its
     * items are null or no item matches.
     */
    fun getUserTextItem(section: LuiSection?): UserTextItem? {
        section?.items?.forEach {
            if (it is UserTextItem) {
                return it
            }
        }
        return null
    }

    /**
     * 是否为预览卡片
     */
    fun isPreviewCreative(queryId: String?, luiList: LuiList): Boolean {
        // A null or empty query id returns here, before the lookup, so the non-null assertion
        // below cannot throw.
        if (TextUtils.isEmpty(queryId)) {
            logger.info("isPreviewCreative queryId is empty")
            return false
        }
        // A query with no section, or whose section holds no ChatListCreativeBaseItem, is not a
        // preview; the first matching item ends the scan.
        val sections = luiList.getSectionById(queryId!!)
        if (sections != null) {
            for (item in sections.items) {
                if (item is ChatListCreativeBaseItem) {
                    logger.info("isPreviewCreative queryId: $queryId, creativeId: ${item.creativeId}")
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /** A footer icon's tap: share or the version info, by the icon's type. */
        @JvmStatic
        fun `handleFooterClick$lambda$8`(type: String, delegate: FlashAppFooterViewDelegate, data: FlashAppFooterItem, v: View): Unit = with(delegate) {
            // Any other type, such as rollback, matches no branch and does nothing.
            when (type) {
                // 分享
                FlashAppConfigHelper.shareType -> {
                    logger.info("flashShareApp queryId: ${data.queryId}")
                    val argMap = HashMap<String, String>()
                    // An empty version is reported as "1" here, while the info branch below sends
                    // the version unchanged.
                    argMap["artifact_version"] = data.version.ifEmpty { "1" }
                    argMap["artifact_id"] = data.artifactId
                    LPSpmUtil.click("a5053.b135739.c442736.d636183", argMap)
                }
                // app详情
                FlashAppConfigHelper.creativeInfoType -> {
                    logger.info("flashAppInfo queryId: ${data.queryId}")
                    val spmMap = HashMap<String, String>()
                    spmMap["artifact_version"] = data.version
                    spmMap["artifact_id"] = data.artifactId
                    LPSpmUtil.click("a5053.b135739.c442736.d636189", spmMap)
                    val dialog = FlashAppVersionInfoDialog()
                    dialog.setAppName(data.artifactName)
                    dialog.setAuthor(data.authorName)
                    // The version gets a V prefix, so version 2.1 shows as V2.1.
                    dialog.setVersion("V${data.version}")
                    dialog.setCreateTime(data.createTimeStamp)
                    // The clicked view's context must be a FragmentActivity; any other context
                    // makes this cast throw ClassCastException.
                    dialog.show(v.context as FragmentActivity)
                }
            }
        }
    }
}
