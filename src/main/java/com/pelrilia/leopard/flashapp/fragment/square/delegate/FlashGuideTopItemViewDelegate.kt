/*
 * Renders the top guide card of a square list: a banner image whose aspect ratio and URL depend on
 * the screen's landscape state and dark mode, plus a vertical list of action rows built from the
 * item's action list. onBindViewHolder sizes and loads the banner, then rebuilds the rows through
 * bindRow, which loads each icon and binds tracking data. Clicks go through the companion's
 * dispatch functions, which log, report a click and open a scheme only when the action type
 * matches. extractContentId pulls the contentId query parameter out of a row's schema for
 * tracking.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashGuideActionItemModel
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashGuideRenderData
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashGuideTopItem
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.RoundAspectImageView
import java.net.URI

/**
 * 顶部卡片渲染Delegate
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "")
class FlashGuideTopItemViewDelegate : ItemViewDelegate<FlashGuideTopItem, FlashGuideTopItemViewDelegate.ViewHolder> {

    /**
     * One tagged logger per delegate instance; the companion dispatch functions reach it through
     * the delegate argument.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashGuideTopItemViewDelegate")

    @MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "")
    companion object {
        // The first ratio is used when DisplayUtils reports landscape, the second otherwise; see
        // onBindViewHolder.
        private const val BANNER_ASPECT_RATIO_FOLD_UNFOLD = 0.19648562f
        private const val BANNER_ASPECT_RATIO_UNFOLD = 0.3586006f

        /** The banner image (also square/callbacks2/FlashGuideTopClickListener). */
        @JvmStatic
        fun dispatchCardImageClick(delegate: FlashGuideTopItemViewDelegate, data: FlashGuideTopItem, view: View?) {
            delegate.logger.info("onClick cardImageView, appActionUrl=${data.appActionUrl}, actionType=${data.actionType}")
            LPSpmUtil.click("", HashMap<String, String>())
            // Only the exact spellings "SCHEMA" and "schema" open the URL, so "Schema" or an empty
            // URL goes to the error branch.
            if (!TextUtils.isEmpty(data.appActionUrl)
                && (TextUtils.equals(data.actionType, "SCHEMA") || TextUtils.equals(data.actionType, "schema"))
            ) {
                LeopardBizSchemeUtil.goLpSchemeInner(data.appActionUrl)
            } else {
                delegate.logger.error("appActionUrl is empty or actionType is not SCHEME")
            }
        }

        /** One action row (also square/callbacks2/FlashGuideTopItemClickListener). */
        @JvmStatic
        fun dispatchRowClick(delegate: FlashGuideTopItemViewDelegate, data: FlashGuideTopItem, index: Int, spmExt: HashMap<String, String>, row: FlashGuideActionItemModel, view: View?) {
            // Logs the host item's position and instanceId together with the tapped row's index.
            delegate.logger.info("click row, position=${data.position}, instanceId=${data.instanceId}, index=$index")
            // The row index is the click's tracking id, and spmExt is the same map bindRow bound
            // to the row view, so the click carries that row's visit_id and content_id.
            LPSpmUtil.click("$index", spmExt)
            // Navigation is decided by handleRowAction, which checks the row's own action type
            // rather than the card's.
            delegate.handleRowAction(row)
        }
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder from the layout inflated in onCreateViewHolder,
         * so these ids must exist in that layout.
         */
        val cardImageView: RoundAspectImageView = itemView.findViewById(R.id.iv_flash_guide_card)
        val itemsLayout: LinearLayout = itemView.findViewById(R.id.ll_flash_guide_items)
        val cardView: View = itemView.findViewById(R.id.ll_flash_guide_card)
        val bottomSpaceView: View = itemView.findViewById(R.id.v_flash_guide_card_bottom_space)
    }

    /**
     * Inflates without attaching, because the adapter attaches the item view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_flash_app_item_flash_guide_top, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: FlashGuideTopItem, position: Int, payloads: List<Any>?) {
        LPSpmUtil.bind(viewHolder.cardView, "")
        // 加载顶部卡片图片
        val context = viewHolder.itemView.context
        // A context that is not an Activity yields null here, which is passed on to DisplayUtils
        // unchanged.
        val activity = context as? Activity
        // The same landscape flag picks both the banner ratio and the banner URL, so size and
        // image stay consistent.
        val isFoldLandscape = DisplayUtils.checkScreenLandscapeState(activity)
        val bannerAspectRatio = if (isFoldLandscape) BANNER_ASPECT_RATIO_FOLD_UNFOLD else BANNER_ASPECT_RATIO_UNFOLD
        // The ratio is set on every bind because a recycled holder may have been sized for the
        // other orientation. The click listener set next replaces the previous one so it captures
        // the current item.
        viewHolder.cardImageView.setAspectRatio(bannerAspectRatio)
        // 点击事件处理 (Click event handling)
        viewHolder.cardImageView.setOnClickListenerWithDebounce { dispatchCardImageClick(this, data, it) }

        // A null renderData resolves to "", which takes the error branch below and leaves whatever
        // image the holder last showed.
        val cardUrl = resolveCardImageUrl(data.renderData, isFoldLandscape)
        logger.info("resolveCardImageUrl, cardUrl=$cardUrl, isFoldLandscape=$isFoldLandscape")
        if (!TextUtils.isEmpty(cardUrl)) {
            ImageUtils.loadImage(cardUrl, null, viewHolder.cardImageView, object : APImageDownLoadCallback {
                // postInvalidate may be called from any thread, so the redraw after a successful
                // download does not depend on which thread runs the callback.
                override fun onSucc(rsp: APImageDownloadRsp?) {
                    // 图片加载成功后重新绘制
                    viewHolder.cardImageView.postInvalidate()
                }

                override fun onError(rsp: APImageDownloadRsp?, e: Exception?) {
                    logger.error("load card image error, url=$cardUrl", e)
                }

                // Download progress is ignored.
                override fun onProcess(url: String?, progress: Int) {}
            })
        } else {
            logger.error("cardUrl is empty, else")
        }

        // 动态填充行项
        viewHolder.itemsLayout.removeAllViews()
        // Dark mode is read once per bind and passed to every row, so all row icons use the same
        // mode.
        val isDark = AppCompatDelegate.getUiMode() == UiMode.DARK
        val inflater = LayoutInflater.from(context)

        // With no rows, the list and its bottom spacer are hidden, and the earlier removeAllViews
        // clears rows left over from a previous binding.
        if (data.actionItemList.isEmpty()) {
            viewHolder.itemsLayout.visibility = View.GONE
            viewHolder.bottomSpaceView.visibility = View.GONE
        } else {
            viewHolder.itemsLayout.visibility = View.VISIBLE
            viewHolder.bottomSpaceView.visibility = View.VISIBLE
            viewHolder.itemsLayout.removeAllViews()
            // Rows are inflated fresh on every bind, so the row count always equals
            // actionItemList.size and the index is the row's position in that list.
            data.actionItemList.forEachIndexed { index, row ->
                val rowView = inflater.inflate(
                    R.layout.biz_flash_app_item_flash_guide_row,
                    viewHolder.itemsLayout,
                    false
                )
                // Binding happens before addView, so the row is complete when it joins the layout.
                bindRow(rowView, row, isDark, index, data)
                viewHolder.itemsLayout.addView(rowView)
            }
        }

        logger.debug("bind FlashGuideTopItem, position=${data.position}, instanceId=${data.instanceId}, rows=${data.actionItemList.size}")
    }

    /**
     * 绑定单行数据
     */
    private fun bindRow(rowView: View, row: FlashGuideActionItemModel, isDark: Boolean, index: Int, data: FlashGuideTopItem) {
        val iconView = rowView.findViewById<ImageView>(R.id.iv_flash_guide_row_icon)
        val titleView = rowView.findViewById<TextView>(R.id.tv_flash_guide_row_title)
        val subtitleView = rowView.findViewById<TextView>(R.id.tv_flash_guide_row_subtitle)

        titleView.text = row.title
        subtitleView.text = row.subTitle
        // Empty or null texts collapse their TextView, so a row with only a title shows no blank
        // subtitle line.
        titleView.visibility = if (TextUtils.isEmpty(row.title)) View.GONE else View.VISIBLE
        subtitleView.visibility = if (TextUtils.isEmpty(row.subTitle)) View.GONE else View.VISIBLE

        // A missing icon for the current mode does not fall back to the other mode's icon; it
        // shows the default header drawable instead.
        val iconUrl = pickRowIcon(row, isDark)
        if (!TextUtils.isEmpty(iconUrl)) {
            // The default drawable is handed to the loader as well, presumably for use while the
            // icon loads or if the download fails.
            val defaultDrawable = app().getDrawable(R.drawable.icon_default_header)
            ImageUtils.loadImage(iconUrl, defaultDrawable, iconView)
        } else {
            iconView.setImageResource(R.drawable.icon_default_header)
        }

        // A schema without a query, or without a contentId key, yields null, which becomes "" here
        // so the tracking map always holds a string.
        val contentId = extractContentId(row.schema)
            ?: ""
        logger.info("extractContentId, contentId=$contentId")
        // This map is created per row and captured by that row's click listener, so each row
        // reports its own ids.
        val spmExt = HashMap<String, String>()
        spmExt["visit_id"] = data.visitId
        spmExt["content_id"] = contentId
        LPSpmUtil.bind(rowView, "$index", spmExt)

        // 处理单行点击事件
        rowView.setOnClickListenerWithDebounce { dispatchRowClick(this, data, index, spmExt, row, it) }
    }

    /**
     * 从schema的query中提取contentId
     */
    fun extractContentId(uriString: String?): String? {
        // Empty or null input returns "" rather than null.
        if (TextUtils.isEmpty(uriString)) {
            return ""
        }

        try {
            val uri = URI(uriString)
            val query = uri.query ?: return null // 没有 query

            // In that example the map becomes {contentId=42, x=1}. If a key appears twice,
            // associate keeps the last value.
            val params = query.split("&").associate {
                val parts = it.split("=", limit = 2)
                // A bare key such as "flag" maps to "", and limit = 2 keeps any later "=" inside
                // the value, so "k=a=b" gives "a=b".
                parts[0] to (if (parts.size > 1) parts[1] else "")
            }

            // Lookup is case-sensitive, so "contentid" would not match.
            return params["contentId"]
        } catch (e: Exception) {
            // A malformed URI throws URISyntaxException, which lands here and returns "".
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 处理单行点击事件，跳转schema
     */
    private fun handleRowAction(row: FlashGuideActionItemModel) {
        // 只处理 SCHEMA 类型的 action
        if (!TextUtils.equals(row.itemActionType, "SCHEMA")) {
            // Unlike the banner, only the uppercase "SCHEMA" is accepted, so "schema" rows are
            // logged and skipped.
            logger.info("skip click, itemActionType=${row.itemActionType}, itemId=${row.itemId}")
            return
        }
        val schema = row.schema
        // The exception is created only to carry a stack trace into the log; it is never thrown.
        if (TextUtils.isEmpty(schema)) {
            logger.error("schema is empty, itemId=${row.itemId}", IllegalArgumentException("empty schema"))
            return
        }
        // Any failure while opening the scheme is logged here instead of reaching the click
        // listener.
        try {
            LeopardBizSchemeUtil.goLpSchemeInner(schema)
        } catch (e: Exception) {
            logger.error("goLpSchemeInner error, schema=$schema", e)
        }
    }

    /**
     * 解析顶部卡片的图片URL（根据UI模式和展开状态）
     *
     * @param renderData 渲染数据
     * @param isFoldLandscape 是否为折叠屏展开态
     * @return 图片URL
     */
    private fun resolveCardImageUrl(renderData: FlashGuideRenderData?, isFoldLandscape: Boolean): String? {
        // "" is used instead of null so the caller's emptiness check covers both cases.
        if (renderData == null) {
            return ""
        }
        val isDark = AppCompatDelegate.getUiMode() == UiMode.DARK
        // Example: landscape, dark mode and an empty foldDarkImageUrl fall back to darkIcon;
        // portrait always uses darkIcon or lightIcon.
        return if (isFoldLandscape) {
            val foldImageUrl = if (isDark) renderData.foldDarkImageUrl else renderData.foldLightImageUrl
            if (!TextUtils.isEmpty(foldImageUrl)) {
                foldImageUrl
            } else {
                pickCardIcon(renderData, isDark)
            }
        } else {
            pickCardIcon(renderData, isDark)
        }
    }

    /**
     * 根据UI模式选择行图标
     *
     * @param row 行数据
     * @param isDark 是否为深色模式
     * @return 图标URL
     */
    private fun pickRowIcon(row: FlashGuideActionItemModel, isDark: Boolean): String? {
        // Returns the chosen field as is, which can be null or empty.
        return if (isDark) row.darkIcon else row.lightIcon
    }

    /**
     * 根据UI模式选择卡片图标
     *
     * @param renderData 渲染数据
     * @param isDark 是否为深色模式
     * @return 图标URL
     */
    private fun pickCardIcon(renderData: FlashGuideRenderData, isDark: Boolean): String? {
        // Shared by the portrait path and the landscape fallback, so both use the same per-mode
        // icon.
        return if (isDark) renderData.darkIcon else renderData.lightIcon
    }
}
