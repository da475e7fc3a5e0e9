/*
 * Gathers the logic behind a chat answer's footer bar in one singleton. It builds the footer's
 * button list from server footer data and remote config, opens the feedback dialogs, and cancels
 * or prefetches favorites over RPC. It also shows a short-lived go-see toast and the popup scale
 * animations. The toast relies on one shared field, showingCollectRunnable: each new toast first
 * flushes the pending removal of the previous one, and layoutFooterContent clears the field again.
 * The popup entry points only post runnables to the view, while the @JvmStatic methods at the end
 * hold the click, removal and animation bodies.
 */
package com.pelrilia.leopard.chat.conversation.ui.helper

import com.pelrilia.leopard.footer.FooterClickListener
import com.pelrilia.leopard.footer.FooterLayoutRunnable
import com.pelrilia.leopard.footer.FooterPopupRunnable
import com.pelrilia.leopard.footer.FooterVisibilityRunnable
import android.animation.Animator
import android.support.v4.app.FragmentActivity
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCFooterData
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate
import com.pelrilia.leopard.chat.extension.ViewType.FooterType
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.favorite.FavoriteDetailCache
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.postcard
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatFavoriteResultPB
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDetailQueryResultPB
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteQueryResultPB
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.math.min
import com.pelrilia.leopard.chat.lui.api.items

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
object FooterViewHelper {

    /** The problem-feedback dialog (a disliked answer) for the footer's query, session and trace. */
    fun showProblemFeedbackDialog(activity: FragmentActivity, data: FooterListItem) {
        val dialog = ProblemFeedbackDialog()
        dialog.queryId = data.queryId
        dialog.sessionId = data.sessionId
        dialog.traceId = data.traceId
        dialog.show(activity)
    }

    /** The bad-case dialog for the footer's item: its type, ids and image count. */
    fun showBadCaseDialog(activity: FragmentActivity, data: FooterListItem) {
        // The item type falls back to "html" when no answer item is found, and the image count is
        // 0 for any item that is not a multi-image item.
        val dialog = DialogueFeedbackDialog()
        dialog.itemType = getItemViewType(data)
        dialog.queryId = data.queryId
        dialog.sessionId = data.sessionId
        dialog.traceId = data.traceId
        dialog.externalImageCount = getMultiImageCount(data)
        dialog.show(activity)
    }
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FooterViewHelper")

    /// 当前展示中的收藏提示的移除任务
    var showingCollectRunnable: Runnable? = null

    fun cancelCollection(context: Context, queryId: String, sessionId: String, favoriteId: String, sceneCode: String, call: () -> Unit) {
        logger.info("cancelCollection queryId: $queryId, sessionId: $sessionId, favoriteId: $favoriteId")
        // The cached detail is dropped before the RPC is sent, so it is gone even if the cancel
        // request later fails.
        if (!TextUtils.isEmpty(favoriteId)) {
            logger.info("cancelCollection remove favoriteId is empty")
            FavoriteDetailCache.removeFavoriteDetail(favoriteId)
        }
        // The request shows a loading indicator on context. call runs only on success. On failure
        // the base handler runs, the failure is logged and a failure toast is shown.
        Rpc.cancelFavorite()
            .assembleReq(sessionId, queryId, sceneCode)
            .loading(context, "取消收藏中")
            .request2(object : RpcCallback<ChatFavoriteResultPB>() {
                override fun onSuccess(t: ChatFavoriteResultPB) {
                    logger.info("cancelCollection success")
                    call.invoke()
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger.info("cancelCollection fail")
                    toast("取消收藏失败，请重试", R.drawable.icon_red_fail)
                }
            })
    }

    fun collectGoSee(activity: Activity, queryId: String, traceId: String) {
        // The view is inflated without a parent so it can be added to the activity's content frame
        // and centered over the whole window.
        val view = LayoutInflater.from(activity).inflate(R.layout.biz_toast_go_see, null, false)
        val contentLayout = activity.findViewById<FrameLayout>(android.R.id.content)
        val textTv: TextView = view.findViewById(R.id.tv_toast_go_see)
        textTv.setOnClickListenerWithDebounce(FooterClickListener(queryId, traceId))
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        contentLayout.addView(view, layoutParams)

        // Exposure reports the query id and server trace id, the same pair onFooterClick reports
        // on click.
        LPSpmUtil.expose("a5053.b126268.c418352.d612170", HashMap<String, String>().apply {
            put("queryId", queryId)
            put("serverTraceId", traceId)
        })

        // If an earlier toast still has a removal pending, its delayed callback is cancelled and
        // run at once, so the older toast's removal happens now instead of after its own delay.
        showingCollectRunnable?.let {  runnable ->
            contentLayout.removeCallbacks(runnable)
            runnable.run()
        }

        // The new removal is stored before it is posted, so the next call can cancel and flush it.
        // It fires after 3000 ms.
        val runnable = FooterLayoutRunnable(contentLayout, view)
        showingCollectRunnable = runnable
        contentLayout.postDelayed(runnable, 3000)
    }

    fun dismissPopWindowWithAnimation(popupWindow: PopupWindow, popupView: View, isUp: Boolean) {
        // The work is posted to the view's queue rather than run now. When it runs, updatePopup
        // reads the view's height for the bottom pivot.
        popupView.post(FooterPopupRunnable(popupView, isUp, popupWindow))
    }

    fun filterAndSortList(list: List<GRPCFooterData>): MutableList<GRPCFooterData> {
        logger.info("sortList list size: ${list.size}")
        // The order config is parsed as a JSON string array, and a null result throws through !!.
        // Each type's position becomes its rank. A type listed twice keeps the index of its last
        // occurrence.
        val typeOrderList = JSON.parseArray(ConfigHelper.getFooterConfigOrder(), String::class.java)!!.map { it as String }
        val typeOrderMap = LinkedHashMap<String, Int>()
        typeOrderList.onEachIndexed { index, type ->
            typeOrderMap[type] = index
        }
        logger.info("origin list size: ${list.size}")
        // Items whose type is absent from the config are dropped, so the config serves as both an
        // allow-list and an ordering.
        val filteredList = list.filter {
            typeOrderMap.containsKey(it.type)
        }
        logger.info("filteredList list size: ${filteredList.size}")
        // sortedBy is stable, so items of the same type keep their input order. Example: config
        // [like, retry, favorite] with input types [favorite, share, like] yields [like,
        // favorite].
        return filteredList.sortedBy {
            typeOrderMap[it.type] ?: Int.MAX_VALUE
        }.toMutableList()
    }

    fun getItemViewType(data: FooterListItem): String {
        // "html" is returned when the parent is not a DefaultSection or holds no ChatListItem.
        return getLastItem(data)?.type ?: "html"
    }

    fun getLastItem(data: FooterListItem): ChatListItem? {
        // The footer's answer is taken to be the last ChatListItem in its parent section, whatever
        // other item types the section also holds.
        return (data.parentNode as? DefaultSection)?.items?.filterIsInstance<ChatListItem>()?.lastOrNull()
    }

    /**
     * 获取多图的展示数量
     */
    fun getMultiImageCount(data: FooterListItem): Int {
        val imageData = (getLastItem(data) as? ChatListCreativeMultiImageItem)?.creativeMsgDataContentMultiImage
        return if (imageData != null) {
            // numImages is a string. A non-numeric value counts as 2, and the result is capped by
            // config. Example: "4" with a cap of 3 gives 3, and "x" with a cap of 3 gives 2.
            min(imageData.numImages.toIntOrNull() ?: 2, ConfigHelper.getAigcMaxShowImagesCount())
        } else {
            0
        }
    }

    /**
     * Appends copies of the footer data to displayList, after anything it already holds, then
     * removes the entries this item may not show. It also hides every cached view of the holder,
     * so the caller must make visible only the views for the entries that remain.
     */
    fun prepareFeedbackList(
        viewHolder: FooterItemViewDelegate.ViewHolder,
        data: FooterListItem,
        isLast: Boolean,
        functionArray: Array<String>,
        displayList: MutableList<GRPCFooterData>,
        moreList: MutableList<GRPCFooterData>
    ) {
        // 克隆原始的 footerData 列表，避免直接修改原始数据
        val clonedFooterData = data.footerData.map(GRPCFooterData::copy)
        displayList.addAll(clonedFooterData);

        val iterator = displayList.iterator();
        while (iterator.hasNext()) {
            val eachFooterData = iterator.next();
            // Retry survives only on the last footer with no newer query. When historyNeedRetryRb
            // is on, the footer must also not be a history item. The test depends only on data and
            // isLast, never on the entry itself.
            if (
                !(if (SwitchConfig.historyNeedRetryRb)
                    isLast && !data.hasNewQuery && !data.history
                else
                    isLast && !data.hasNewQuery)
            ) {
                if (TextUtils.equals(eachFooterData.type, FooterType.RETRY.value)) {
                    logger.info("retry footerData remove")
                    iterator.remove();
                    continue;
                }
            }

            // functionArray is the allow-list of button types. Any type missing from it is
            // removed, even a retry that passed the check above.
            if (!functionArray.contains(eachFooterData.type)) {
                logger.info("footerData remove type: ${eachFooterData.type}")
                iterator.remove();
                continue;
            }

            // more 按钮
            if (eachFooterData.type == "more") {
                // A "more" entry is kept like any other allowed type and is only logged here.
                logger.info("more footerData has in list")
            }
        }
        // The holder records which query it now shows, and the field is written only when the id
        // differs.
        if (viewHolder.queryId != data.queryId) {
            viewHolder.queryId = data.queryId
        }
        // 可能存在复用
        viewHolder.viewCache.forEach { (type: String, view: View) ->
            view.visibility = View.GONE
        }

        // The favorite button is removed in a second pass when the collect switch is off. The
        // switch is passed true as its default.
        val collectShow = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_COLLECT_ENABLE, true);
        logger.info("CollectionEnter isShow: $collectShow")
        val removeIterator = displayList.iterator()
        while (removeIterator.hasNext()) {
            val eachFooterData = removeIterator.next();
            if (eachFooterData.type == "favorite" && !collectShow) {
                logger.info("footerData remove collect");
                removeIterator.remove();
            }
        }
    }

    /**
     *  执行popupWindow展示动画
     */
    fun showPopWindowWithAnimation(popupView: View, isUp: Boolean) {
        popupView.post(FooterVisibilityRunnable(popupView, isUp))
    }

    fun silenceQueryFavoriteDetail(favoriteId: String) {
        // 检查配置服务，判断是否需要缓存收藏记录
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // The default is 10. A value of zero or less turns prefetching off before any RPC is made.
        val cacheNumber = configService.getConfigInt(ConfigConst.LP_COLLECT_DETAIL_CACHE_NUM, 10)
        logger.info("silenceQueryFavoriteDetail cacheNumber: $cacheNumber")
        if (cacheNumber <= 0) {
            return
        }
        // rpc query favorite detail
        Rpc.queryFavoriteDetail()
            .assembleReq(favoriteId)
            .request2(object : RpcCallback<FavoriteDetailQueryResultPB>() {
                // Only a successful result is saved to the cache. Failures get RpcCallback's
                // default handling.
                override fun onSuccess(t: FavoriteDetailQueryResultPB) {
                    // 将 favorite 数据保存到缓存中
                    FavoriteDetailCache.saveFavoriteDetailAsync(t)
                }
            })
    }

    fun silenceQueryHistoryFavorite() {
        // 检查开关是否开启
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // The switch is passed true as its default. The query sends the current server time and 10
        // with cache(true) set. Its success handler does nothing further.
        val isNeedCache = configService.getConfigBoolean(ConfigConst.LP_COLLECT_LIST_CACHE_ENABLE, true)
        logger.info("silenceQueryHistoryFavorite isNeedCache: $isNeedCache")
        if (!isNeedCache) {
            return
        }
        // rpc query history favorite
        Rpc.queryHistoryFavorite()
            .assembleReq(ServerTimeUtils.getCurrentServerTime(), 10)
            .cache(true)
            .request2(object : RpcCallback<FavoriteQueryResultPB>() {
                override fun onSuccess(t: FavoriteQueryResultPB) {
                }
            })
    }

    // ---- The go-see click, toast removal and popup animations, run by the footer pieces ----

    @JvmStatic
    fun onFooterClick(queryId: String, traceId: String, view: View) {
        // Reports the click with the same ids as the exposure in collectGoSee, then opens the
        // favoritedPost sub-tab of the chat tab on the home page.
        logger.info("collect click")
        LPSpmUtil.click("a5053.b126268.c418352.d612170", HashMap<String, String>().apply {
            put("queryId", queryId)
            put("serverTraceId", traceId)
        })
        postcard("flashAppHomePage")
            .withString("subTabId", "favoritedPost")
            .withString("tabId", "chat")
            .navigation()

        // Both music players are paused when the user leaves for the favorites page.
        MusicOnlineManager.getInstance().pauseMP3();
        StreamMusicSessionManager.pauseActiveSession();
    }

    @JvmStatic
    fun layoutFooterContent(contentLayout: FrameLayout, view: View) {
        // Removes the toast and clears the tracked runnable, so a later collectGoSee finds nothing
        // left to flush.
        contentLayout.removeView(view)
        showingCollectRunnable = null
    }

    @JvmStatic
    fun updatePopup(popupView: View, isUp: Boolean, popupWindow: PopupWindow) {
        // Scale is reset to full first, so the shrink always starts from 1 even if the grow
        // animation had not finished.
        popupView.scaleX = 1.0f
        popupView.scaleY = 1.0f

        // 使用pivotX和pivotY实现从左上角或左下角添加动画的目的
        popupView.pivotX = 0f

        // The pivot is the top-left corner when isUp, otherwise the bottom-left. The bottom pivot
        // uses the current height, which is 0 if the view has not been laid out yet.
        if (isUp) {
            popupView.pivotY = 0f
        } else {
            popupView.pivotY = popupView.height.toFloat()
        }

        val animator1 = ObjectAnimator.ofFloat(popupView, "scaleX", 1f, 0f)
        val animator2 = ObjectAnimator.ofFloat(popupView, "scaleY", 1f, 0f)
        val animator3 = ObjectAnimator.ofFloat(popupView, "alpha", 1f, 0f)
        // Alpha fades in 200 ms while scale runs for 300 ms, so the view is fully transparent for
        // the last 100 ms of the shrink.
        animator1.duration = 300
        animator2.duration = 300
        animator3.duration = 200
        val coordinateInterpolator = AccelerateDecelerateInterpolator()
        animator1.interpolator = coordinateInterpolator
        animator2.interpolator = coordinateInterpolator
        animator3.interpolator = coordinateInterpolator

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2, animator3)
        animatorSet.start()
        // The listener is attached after start(). The popup is dismissed on both end and cancel,
        // so an interrupted animation still closes it. Any exception from dismiss is logged and
        // not rethrown.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                try {
                    popupWindow.dismiss()
                } catch (e: Exception) {
                    logger.error("dismissPopWindowWithAnimation error", e)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                try {
                    popupWindow.dismiss()
                } catch (e: Exception) {
                    logger.error("dismissPopWindowWithAnimation error", e)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    @JvmStatic
    fun applyFooterVisibility(popupView: View, isUp: Boolean) {
        // Growth runs from 0.2 to full scale in 300 ms with no alpha change, the reverse of the
        // scale part of updatePopup.
        popupView.scaleX = 0.2f
        popupView.scaleY = 0.2f

        // 使用pivotX和pivotY实现从左上角或左下角添加动画的目的
        popupView.pivotX = 0f

        // The pivot rule matches updatePopup, so the popup grows from the same corner it later
        // shrinks toward.
        if (isUp) {
            popupView.pivotY = 0f
        } else {
            popupView.pivotY = popupView.height.toFloat()
        }

        val animator1 = ObjectAnimator.ofFloat(popupView, "scaleX", 0.2f, 1f)
        val animator2 = ObjectAnimator.ofFloat(popupView, "scaleY", 0.2f, 1f)
        animator1.duration = 300
        animator2.duration = 300
        val coordinateInterpolator = AccelerateDecelerateInterpolator()
        animator1.interpolator = coordinateInterpolator
        animator2.interpolator = coordinateInterpolator

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
    }
}
