/*
 * Shows favorite records as list rows, each with a title, an optional thumbnail, a date derived
 * from the creation time, and a swipe menu with a cancel button. Every bind builds a per-row
 * tracking map keyed by the favorite id. That map is used for exposure and click reporting and is
 * handed to the listener objects attached to the row. The companion's static handlers log each
 * gesture, report it, and then either ask the owning component to cancel the favorite or route to
 * "queryFavorite" with parameters describing the item.
 */
package com.pelrilia.leopard.favorite

import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alipay.cognicore.biz.service.rpc.favorite.model.FavoriteInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.loadImage
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.recyclerview.SwipeLayout
import com.pelrilia.leopard.chat.util.HistoryDateConvertHelper
import com.pelrilia.leopard.favorite.component.MyCollectionComponent
import com.pelrilia.leopard.favorite.component.MyCollectionLoadingMoreView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.view.LongPressItem
import com.pelrilia.leopard.view.LongPressLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrilia.leopard.collection2.AdapterMapFavoriteInfoSupplier
import com.pelrilia.leopard.collection2.FavoriteActionClickListener
import com.pelrilia.leopard.collection2.FavoriteClickListener
import com.pelrilia.leopard.collection2.FavoriteCollectionFunction
import com.pelrilia.leopard.collection2.FavoriteInfoAdapterMapFunction
import com.pelrilia.leopard.collection2.FavoriteLongClickListener
import com.pelrilia.leopard.collection2.MyCollectionAdapterSupplier

/**
 * Rows come from the layout biz_item_my_collection, and cancelling or navigating is delegated to
 * the component passed in.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class MyCollectionAdapter(private val component: MyCollectionComponent) : BaseQuickAdapter<FavoriteInfoVOPB, BaseViewHolder>(R.layout.biz_item_my_collection) {
    /**
     * A single tagged logger serves the adapter and the companion handlers, which reach it through
     * the adapter argument.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCollectionAdapter")

    init {
        /** 设置加载更多 **/
        setLoadMoreView(MyCollectionLoadingMoreView())
    }

    /**
     * Runs on every bind, including when a recycled view is reused, so each step must overwrite
     * state left by the previous row.
     */
    override fun convert(holder: BaseViewHolder, data: FavoriteInfoVOPB) {
        // The map is built fresh on each bind, so listeners created below report this row's id
        // rather than a recycled row's id.
        val trackInfo = hashMapOf<String, String>()
        trackInfo["collectId"] = data.favoriteId

        holder.setText(R.id.tv_item_my_collection_title, data.title)
        // A recycled row may still have its end menu open from earlier use, so it is closed before
        // showing new data.
        holder.getView<SwipeLayout>(R.id.sl_item_my_collection).closeEndMenu(false)
        //添加滑动监听器
        val swipeLayout = holder.getView<SwipeLayout>(R.id.sl_item_my_collection)
        // The tag doubles as a "listener attached" flag. Without this check, each rebind of the
        // same view would add another listener, and one swipe would then vibrate and report
        // several times.
        val firstBind = swipeLayout.getTag(R.id.sl_item_my_collection) == null
        // The tag is replaced on every bind, even when no listener is added. This lets the single
        // listener read the current row's map instead of the one captured on its first bind.
        swipeLayout.setTag(R.id.sl_item_my_collection, trackInfo)
        if (firstBind) swipeLayout
            .addListener(object : SwipeLayout.Listener {
                override fun onMenuOpened(menuView: View) {
                    logger.info("onMenuOpened")
                    val vibrator =
                        menuView.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Devices without a vibrator skip the vibration, and the exposure is still
                    // reported.
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(50)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val boundInfo = swipeLayout.getTag(R.id.sl_item_my_collection) as HashMap<String, String>
                    LPSpmUtil.expose("a5053.b132113.c432486.d612196", boundInfo)
                }
            })
        // A null or empty URL takes the branch that passes false, so no image load is started for
        // that row.
        if (TextUtils.isEmpty(data.thumbImageUrl)) {
            holder.setGone(R.id.fl_item_my_collection_picture, false)
        } else {
            holder.setGone(R.id.fl_item_my_collection_picture, true)
            holder.getView<ImageView>(R.id.iv_item_my_collection)
                .loadImage(data.thumbImageUrl)
        }

        // The creation time is first turned into a number of days before now, and that day count
        // is then formatted as the displayed date.
        val time = HistoryDateConvertHelper.getPreviousYearMonthDay(
            HistoryDateConvertHelper.getDaysBetween(
                data.createTime.toLong()
            )
        )
        holder.setText(R.id.tv_item_my_collection_time, time)

        val collectionHolder = holder.getView<View>(R.id.fl_item_my_collection)

        collectionHolder.setOnLongClickListener(FavoriteLongClickListener(this, collectionHolder, holder, trackInfo, data))
        collectionHolder.setOnClickListenerWithDebounce(FavoriteClickListener(this, holder, trackInfo, collectionHolder, data))

        // The row's adapter position is appended to the exposure id, so rows at positions 0 and 3
        // report different ids with the same map.
        LPSpmUtil.expose(
            "a5053.b132113.c432486.d612189_${holder.adapterPosition}",
            trackInfo
        )

        val cancel = holder.getView<View>(R.id.fl_item_my_collection_cancel)

        cancel.setOnClickListenerWithDebounce(FavoriteActionClickListener(this, trackInfo, data))
    }

    companion object {
        /**
         * The unchecked casts only fix the function shape at runtime. A value that is not a
         * Function0 or Function1 fails with ClassCastException when the cast runs.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /**
         * Follows the same log, report and cancel sequence as onCancelClick, but passes a
         * different callback to cancelFavorite.
         */
        private fun onLongPressCancel(
            adapter: MyCollectionAdapter,
            trackInfo: HashMap<String, String>,
            item: FavoriteInfoVOPB
        ) {
            adapter.logger.info("longPress cancel collection")
            LPSpmUtil.click("a5053.b132113.c432486.d612196", trackInfo)
            adapter.component.cancelFavorite(item.favoriteId, fn0(FavoriteCollectionFunction()))
        }

        @JvmStatic
        fun onLongPress(
            adapter: MyCollectionAdapter,
            holder: View,
            helper: BaseViewHolder,
            trackInfo: HashMap<String, String>,
            item: FavoriteInfoVOPB,
            itemView: View
        ): Boolean {
            // After vibrating, the divider line is hidden while the long-press menu is built from
            // itemView and placed no higher than 44 dp from the top.
            adapter.logger.info("longPress collection")

            val vibrator = holder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(50)
            }

            val divider = itemView.findViewById<View>(R.id.v_item_my_collection_line)
            divider.visibility = View.GONE

            val longPress = LongPressLayout.create(helper.itemView.context)
            longPress
                .fromView(itemView)
                .safeTop(dp2px(44))
                .addAction(
                    LongPressItem(
                        R.drawable.icon_cancel_collection,
                        "取消收藏"
                    , fn0(AdapterMapFavoriteInfoSupplier(adapter, trackInfo, item)))
                )
                .show()

            // Visibility is restored right after show() returns.
            divider.visibility = View.VISIBLE

            LPSpmUtil.expose("a5053.b132113.c432486.d612196", trackInfo)

            // Returning true is how a long-click listener marks the event as consumed.
            return true
        }

        @JvmStatic
        fun onCancelClick(
            adapter: MyCollectionAdapter,
            trackInfo: HashMap<String, String>,
            item: FavoriteInfoVOPB,
            view: View
        ) {
            adapter.logger.info("click cancel collection")
            LPSpmUtil.click("a5053.b132113.c432486.d612196", trackInfo)
            adapter.component.cancelFavorite(item.favoriteId, fn0(MyCollectionAdapterSupplier()))
        }

        @JvmStatic
        fun onCollectionClick(
            adapter: MyCollectionAdapter,
            helper: BaseViewHolder,
            trackInfo: HashMap<String, String>,
            collectionHolder: View,
            item: FavoriteInfoVOPB,
            itemView: View
        ) {
            // Clicks use the same position-suffixed id as this row's exposure, so the two can be
            // matched.
            adapter.logger.info("click collection")
            LPSpmUtil.click(
                "a5053.b132113.c432486.d612189_${helper.adapterPosition}",
                trackInfo
            )

            (ServiceLoader.findGlobalService(Router::class))
                .from(collectionHolder.context)
                .path("queryFavorite")
                .params(fn1(FavoriteInfoAdapterMapFunction(item, adapter)))
                .navigation()
        }

        // Route parameters for opening the selected favorite
        private fun putTrackingFields(
            item: FavoriteInfoVOPB,
            adapter: MyCollectionAdapter,
            params: MutableMap<String, String>
        ) {
            // A null id or title becomes an empty string, so the route parameters never hold null
            // values.
            params["favoriteId"] = item.favoriteId ?: ""
            params["title"] = item.title ?: ""
            params["scene"] = adapter.component.componentContext.scene.name
        }

        @JvmStatic
        fun supplyFromMap(adapter: MyCollectionAdapter, trackInfo: HashMap<String, String>, item: FavoriteInfoVOPB): Any {
            onLongPressCancel(adapter, trackInfo, item)
            return Unit
        }

        @JvmStatic
        fun onFavoriteInfoMap(item: FavoriteInfoVOPB, adapter: MyCollectionAdapter, params: MutableMap<String, String>): Any {
            putTrackingFields(item, adapter, params)
            return Unit
        }

        /** The cancel callbacks of the long-press and swipe menus: nothing reacts to the result. */
        @JvmStatic
        fun noOpAction(): Any = Unit

        /**
         * Returns Unit only, with no side effects.
         */
        @JvmStatic
        fun supplyDefault(): Any = Unit
    }
}
