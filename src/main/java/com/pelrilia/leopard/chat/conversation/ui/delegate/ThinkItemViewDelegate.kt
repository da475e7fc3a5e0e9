/*
 * Binds a "thinking" list item into a recycled view holder and reports when the item has finished
 * rendering. The item holds the status title, the streamed chain-of-thought text, a star
 * animation, a retry button, reference links and an expand arrow. onBindViewHolder first resyncs
 * the reused holder in doRecycler, then bindViewHolder takes either the error path or the success
 * path, which runs the handle* steps in a fixed order. Stream progress comes back through
 * ThinkTextAnimationListener, which writes currentIndex and textPrintStatus onto the item so that
 * a later rebind can restore them. Completion is reported per item to the section renderer, and
 * per queryId through listUnit once no more content follows.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.BaseContent
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.service.middle.CodeConstant
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.stream.IStreamView
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.chat.stream.ThinkStreamOutputTextView
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.FleetingTextView
import com.pelrilia.leopard.chat.widget.RefLinkLayout
import com.pelrilia.leopard.chat.widget.StarPlayView
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.AnimatorHelper
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.renderer
import com.pelrilia.leopard.chat.list.conversationService
import com.pelrilia.leopard.chat.conversation.service.chatViewRender
import com.pelrilia.leopard.callbacks4.ThinkHolderUpdateTask
import com.pelrilia.leopard.callbacks4.ThinkImageScaleFunction
import com.pelrilia.leopard.callbacks4.ThinkItemClickListener
import com.pelrilia.leopard.callbacks4.ThinkItemUpdateTask
import com.pelrilia.leopard.callbacks4.ThinkTextClickListener
import com.pelrilia.leopard.callbacks4.ThinkTextFunction

/**
 * 思考列表渲染代理类。
 *
 * 渲染入口：[ThinkItemViewDelegate.bindViewHolder]。
 *
 * - 结果失败时走 [ThinkItemViewDelegate.handleError]，设置错误文案、隐藏展开按钮与引用链接，并调用 [ThinkItemViewDelegate.notifyComplete]。
 * - 结果成功时依次处理状态文案、思考文本、星标与背景、重试按钮、引用链接和展开按钮。
 * - 思考文本流式输出完成后走 [ThinkItemViewDelegate.handleThinkCompleteAndNotifyRendered] 上报渲染完成。
 */
@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务")
class ThinkItemViewDelegate (listUnit: ListComponent) : ItemViewDelegate<ThinkTextListItem, ThinkItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

  /**
   * Supplies the chat service, the render notify manager, the list container and the per-query
   * completion calls that the steps below rely on.
   */
  private var listUnit: ListComponent
  private var logger: Logger
  /**
   * A single listener instance per delegate, so handleCotText can remove it and add it again on
   * every bind without registering it twice on the same text view.
   */
  val listener: OnStreamTextAnimationListener = ThinkTextAnimationListener(this)
  /**
   * Stays null until onAttachedToView runs. While null, handleCotText skips the gesture listener
   * and onStreamCompleted cannot search the section pool, so it falls back to viewHolder.
   */
  var recyclerView: RecyclerView? = null
  /**
   * The most recently bound holder, whichever item it belongs to. onStreamCompleted uses it only
   * as a fallback.
   */
  var viewHolder: ViewHolder? = null

  init {
    this.listUnit = listUnit
    logger = ServiceLoader.findGlobalService(Logger::class).tag("ThinkItemViewDelegate")
  }

  companion object{
    /**
     * Turns a callback object into a Kotlin function type. At runtime the cast checks only that f
     * is a zero-argument function; the return type R is not checked.
     */
    @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    @JvmStatic
    fun playStarAndBackground(holder: ViewHolder, item: ThinkTextListItem) {
      // The flag is true once the item is final, meaning either replayed from history or with no
      // further content. For example, history=false and hasNext=true passes false.
      holder.flStar.playStar(item.history ||item.hasNext.not(), item.queryId)
    }

    @JvmStatic
    fun rotateFollowIcon(view: ImageView, rotation: Float) {
      view.rotation = rotation
    }

    @JvmStatic
    fun handleRetryClick(item: ThinkTextListItem, delegate: ThinkItemViewDelegate, view: View) {
      val traceAbility = item.section as? TraceAbility
      traceAbility?.tracer?.startTrace()
      view.performUIFeedback(UIFeedback.TICK)
      val messageForRetry = delegate.listUnit.chatService.lastMessageWithModelOption()
      messageForRetry?.let {
        // The message is marked as a cover retry and reset to PENDING before it is handed to
        // sendRetryMessageWithNotifyInputBlock.
        it.isCoverRetry = true
        it.status = Status.PENDING
        delegate.listUnit.sendRetryMessageWithNotifyInputBlock(it)
      }
    }

    @JvmStatic
    fun markLayoutAnimationFinished(item: ThinkTextListItem) {
      // onBindViewHolder reads this flag on later binds to put the card's alpha back to 1.
      item.isLayoutAnimationFinished = true
    }

    @JvmStatic
    fun handleFollowClick(
      delegate: ThinkItemViewDelegate, item: ThinkTextListItem, holder: ViewHolder, view: View
    ) {
      delegate.logger.info("handleFollowView setOnClickListenerWithDebounce")
      // With no thinking text there is nothing to expand, so the arrow is neither animated nor
      // toggled.
      if (item.thinkText.isEmpty()) {
        delegate.logger.info("handleFollowView return: no cot text")
        return
      }
      // animateFlow reads isExpend before the flag is flipped at the end of this method. Changing
      // that order would reverse the arrow's rotation.
      delegate.animateFlow(holder.ivFollowView, item)
      if (item.isExpend) {
        holder.tvThink.shrink()
      } else {
        holder.tvThink.expand()
      }
      // The flag is flipped only after the text view has been told to shrink or expand, so it
      // records the new state.
      item.isExpend = !item.isExpend
    }

    @JvmStatic
    fun notifyCompleteItem(delegate: ThinkItemViewDelegate, item: ThinkTextListItem) {
      // Static entry point that forwards to the instance method notifyComplete.
      delegate.notifyComplete(item)
    }
  }

  fun animateFlow(
    view: ImageView,
    data: ThinkTextListItem,
  ) {
    logger.info("animateFlow, isExpend: " + data.isExpend)
    // Cancels any running view animation so that a quick second tap starts from a clean state.
    view.clearAnimation()
    // When currently expanded (about to collapse) the arrow turns from 90 to 0 degrees; otherwise
    // it turns from 0 to 90 degrees. Each turn lasts 200 ms.
    val start = if (data.isExpend) 90f else 0f
    val end = if (data.isExpend) 0f else 90f
    AnimatorHelper.animatorRotation(view, 200, start, end, fn0(ThinkImageScaleFunction(view, end)))
  }

  fun bindViewHolder(
    viewHolder: ViewHolder,
    data: ThinkTextListItem,
    i: Int,
    payloads: List<Any>?
  ) {
    // uniqueTag, paired with retryItemId, is the key that the render notify manager tracks for
    // this item.
    val uniqueId = data.uniqueTag
    // 开始渲染
    listUnit.itemRenderNotifyManager?.startRender(uniqueId, data.retryItemId)
    // 注入到管理器
    listUnit.itemRenderNotifyManager?.addRenderItem(uniqueId, data.retryItemId)

    this.viewHolder = viewHolder
    // Stores the item on the text view so that the stream listener can recover it through
    // getDataItem.
    viewHolder.tvThink.setTag(R.id.markdown_textview_data_item, data)
    // Recomputed on every bind. It is true only when a cot exists and reports more content; it
    // overrides the holder's default of true.
    viewHolder.hasCotNext = data.hasCot() && data.cot!!.hasNext
    // Failure path. handleError already shows or hides the retry button and reports completion.
    // The text and arrow are still bound, and only this path registers the item as the last render
    // item.
    if (!data.isResultSuccess) {
      logger.info("onBindViewHolder, isResultSuccess: " + data.isResultSuccess)
      this.handleError(viewHolder, data)
      this.handleCotText(viewHolder, data)
      this.handleFollowView(viewHolder, data)
      listUnit.itemRenderNotifyManager?.addLastRenderItem(uniqueId, data.retryItemId, data.history)
      return
    }
    logger.info(
      "onBindViewHolder, hasCotNext: " + data.hasCotNext() + ", isUserAbort: " + data.isUserAbort + ", hasNext: " + data.hasNext
    )
    // Order matters here: handleStatus writes cotTitle and may save it, and handleRetry runs after
    // the text has been bound.
    this.handleStatus(viewHolder, data)
    this.handleCotText(viewHolder, data)
    this.handleStarAndBackground(viewHolder, data)
    this.handleRetry(viewHolder, data)
    this.handleRefLink(viewHolder, data)
    this.handleFollowView(viewHolder, data)
  }

  /**
   * Scans extInfo for the ArtifactStatus key. A value in the configured error list turns showRetry
   * on unless the value is also in the no-retry list. For a live (non-history) item, the failure
   * is reported whether or not retry is shown.
   */
  fun canShowRetry(data: ThinkTextListItem): Boolean {
    var showRetry = false
    for (infoItem in data.extInfo.entries) {
      if (infoItem.key != ArtifactStatus.KEY.value) {
        continue
      }
      logger.info("canShowRetry, key=ArtifactStatus, value=" + infoItem.value)
      if (ConfigHelper.getFlashAppStatusErrorList().contains(infoItem.value)) {
        // 上报告警数据和端侧闭环 如果不是会话回流直接上报
        if (!data.history) {
          // Writes the result fields into the shared monitor params before ending the cost timing
          // for this uniqueTag, so the end record carries them.
          PerfMonitorParamsHelper.getInstance().utMonitorParams["resultMsg"] =
            "flashapp_create_error"
          PerfMonitorParamsHelper.getInstance().utMonitorParams["resultCode"] = "-12"
          PerfMonitorHelper.perfMonitorCostEnd(
            data.uniqueTag,
            PerfMonitorParamsHelper.getInstance().utMonitorParams
          )
          // The reported flag is stored in the same shared params map. While it stays "true",
          // commonFailed is not sent again for later items or rebinds.
          if (PerfMonitorParamsHelper.getInstance().utMonitorParams["flash_app_4002_reported"] != "true") {
            PerfMonitorManager.commonFailed(
              PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR,
              "-12".toInt(),
              "flashapp_create_error",
              PerfMonitorParamsHelper.getInstance().utMonitorParams
            )
            PerfMonitorParamsHelper.getInstance().utMonitorParams["flash_app_4002_reported"] =
              "true"
            logger.info("canShowRetry reported commonFailed 4002")
          }
          // Finds the main chat messenger. Only a GRPCChatViewRender has its loading monitor
          // stopped; any other renderer is left alone.
          val messenger = ServiceLoader.findService(
            Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene
          )
          val chatService = messenger?.conversationService
          chatService?.chatViewRender?.let { chatViewRender ->
            if (chatViewRender is GRPCChatViewRender) {
              logger.info("think flashApp stopLoadingMonitor")
              chatViewRender.stopLoadingMonitor()
            }
          }
        }
        // 如果在不重试的list命中则不显示重试按钮
        if (ConfigHelper.getFlashAppStatusErrorNoRetryList().contains(infoItem.value)) {
          // An error value in both lists is still reported above, but this entry leaves showRetry
          // unchanged.
          logger.info("canShowRetry, value=" + infoItem.value + " in noRetryList, skip show retry")
          continue
        }
        showRetry = true
      } else {
        continue
      }
    }
    return showRetry
  }

  fun containsText(text: String): Boolean {
    // Returns true when the status text contains any of five fixed substrings. handleStatus uses
    // this to decide whether to keep the current status text instead of replacing it with its
    // fallback.
    return text.contains("世界") || text.contains("完成") || text.contains("创作") ||
        text.contains("应用") || text.contains("已停止")
  }

  /**
   * Resyncs a reused holder with the item. Despite its name, lastQueryId is compared with
   * uniqueTag.
   */
  fun doRecycler(viewHolder: ViewHolder, data: ThinkTextListItem) {
    val uniqueId = data.uniqueTag
    logger.info(
      "think doRecycler, textPrintStatus: " + data.textPrintStatus + " hasNext: " + data.hasNext + "  hasCotNext: " + viewHolder.hasCotNext + ", uniqueId: " + uniqueId
    )

    // A different item than last time: the old text and links are cleared, then unfinished stream
    // progress is restored. Expanded state is shown as visible at full alpha, and collapsed state
    // as gone at zero alpha.
    if (!TextUtils.equals(viewHolder.lastQueryId, uniqueId)) {
      logger.info("doRecycler uniqueId not same:" + viewHolder.hashCode())
      viewHolder.lastQueryId = uniqueId
      viewHolder.tvThink.resetData()
      viewHolder.refLinkLayout.clear()
      logger.info("doRecycler refLinkLayout cleared, uniqueId changed: $uniqueId")
      if (data.textPrintStatus != StreamTextStatus.COMPLETED) {
        viewHolder.tvThink.restoreData(data.currentIndex, data.textPrintStatus)
      }
      viewHolder.tvThink.visibility = if (data.isExpend) View.VISIBLE else View.GONE
      viewHolder.tvThink.alpha = if (data.isExpend) 1f else 0f
    } else {
      logger.info("doRecycler uniqueId same")
      // The same item rebound: a completed stream gets a wrap-content height and a relayout, while
      // an unfinished one resumes from currentIndex.
      if (data.textPrintStatus == StreamTextStatus.COMPLETED) {
        viewHolder.tvThink.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.rootView.requestLayout()
      } else {
        viewHolder.tvThink.restoreData(data.currentIndex, data.textPrintStatus)
      }
    }
    // The fade mask is removed for any completed stream, whether or not the item changed.
    if (data.textPrintStatus == StreamTextStatus.COMPLETED) {
      viewHolder.tvThink.hideFadeMask()
    }
  }

  fun getDataItem(textView: StreamOutputTextView): ThinkTextListItem? {
    // Returns null when no item tag was set. A tag of a different type would make the cast throw.
    return textView.getTag(R.id.markdown_textview_data_item) as ThinkTextListItem?
  }

  fun getStoppedStatusText(data: ThinkTextListItem): String {
      // "思考已停止" is returned only for a user abort in a creative scene. A failure, or an abort in a
      // plain chat, gives "加载已停止".
      return if (data.isUserAbort && isCreativeStoppedScene(data)) "思考已停止" else "加载已停止"
    }

  fun handleCotText(viewHolder: ViewHolder, data: ThinkTextListItem) {
      // With no cot text, the view is hidden and the renderer is told at once, because no stream
      // callbacks will arrive to report it later.
      if (!data.hasCot() || data.hasCot() && data.cot!!.data.isEmpty()) {
        logger.info("handleCotText return: ${data.hasCot()} | ${data.isExpend}")
        viewHolder.tvThink.visibility = View.GONE
        data.section?.renderer?.onRenderCompleted(data)
        return
      }
      logger.info("data.isUserAbort false")
      // Removing before adding keeps exactly one registration of each listener when the same view
      // is bound repeatedly.
      if (recyclerView is GestureControlRecyclerView) {
        viewHolder.tvThink.removeTextAnimationListener(recyclerView as GestureControlRecyclerView)
        viewHolder.tvThink.addTextAnimationListener(recyclerView as GestureControlRecyclerView)
      }
      viewHolder.tvThink.removeTextAnimationListener(listener)
      viewHolder.tvThink.addTextAnimationListener(listener)
      // The user stopped the output mid-stream. Completion is reported right away and the stream
      // is interrupted, so the text is not set or updated further.
      if (data.isUserAbort && data.textPrintStatus != StreamTextStatus.COMPLETED) {
        logger.info("isUserAbort true")
        notifyComplete(data)
        if (data.hasCot()) {
          logger.info("isUserAbort has cot")
          viewHolder.tvThink.onStreamInterrupted()
        } else {
          logger.info("isUserAbort no cot")
        }
        // 流式中点击客户阻断，需要上报渲染完成
        return
      }
      // A finished stream is drawn in full without animation, for example after scrolling back to
      // the item, and is reported as completed immediately.
      if (data.textPrintStatus == StreamTextStatus.COMPLETED) {
        // 流式输出完成时，设置最终文本
        logger.info(
          "setMarkdownTextWithoutAnimation, textPrintStatus: " + data.textPrintStatus + ", isUserAbort: " + data.isUserAbort +
              " item: " + data.id
        )
        viewHolder.tvThink.setMarkdownTextWithoutAnimation(data.thinkText, data.queryId)
        data.section?.renderer?.onRenderCompleted(data)
        return
      }
      // The text view is told more text follows only if both the item and its cot still have more.
      // For example, hasNext=true with hasCotNext=false passes false.
      val hasNext = data.hasNext && viewHolder.hasCotNext
      logger.info("updateStreamText hasCotNext: " + viewHolder.hasCotNext + "  hasNext: " + data.hasNext)
      viewHolder.tvThink.updateStreamText(data.thinkText, data.queryId, hasNext)
    }

  fun handleError(viewHolder: ViewHolder, data: ThinkTextListItem) {
      logger.info("handleError")
      // A failed item stops both the shine and the star animation.
      viewHolder.tvStatus.setShine(false)
      viewHolder.flStar.stopPlay(data.queryId)
      if (hasMoreContent(data)) {
        logger.info("handleError, hasMoreContent")
      }
      // resultCode -1 shows a fixed stopped text; any other code is mapped to a message by
      // SectionHelper.
      viewHolder.tvStatus.text =
        if (data.resultCode == -1) {
          "加载已停止"
        } else {
          SectionHelper.getErrorText(data.resultCode, data.msg, viewHolder.tvStatus.context)
        }
      viewHolder.ivFollowView.visibility =
        if (data.hasCot() && data.cot!!.data.isNotEmpty()) View.VISIBLE else View.GONE
      // The arrow loses its click handler here. In bindViewHolder, handleFollowView runs
      // afterwards and sets it again when cot text exists.
      viewHolder.llFollowClickView.setOnClickListener(null)
      // Hidden first; handleRetry then decides whether the button shows.
      viewHolder.tvRetry.visibility = View.GONE
      viewHolder.refLinkLayout.visibility = View.GONE
      handleRetry(viewHolder, data)
      // In hide-cot snapshot mode, a live failed item is saved so its error state persists.
      if (listUnit.chatService.isHideCotWhenNormalSnapshot() && !data.history) {
        logger.info("[CotHide] handleError save db, queryId=" + data.queryId + " resultCode=" + data.resultCode)
        data.saveInDB()
      }
      // 上报渲染完成
      this.notifyComplete(data)
    }

  fun handleFollowView(viewHolder: ViewHolder, data: ThinkTextListItem) {
      logger.info(
        "handleFollowView, isUserAbort: " + data.isUserAbort +
            " isExpend: " + data.isExpend + " textPrintStatus: " + data.textPrintStatus
      )
      // The old handler is cleared first, so a recycled view never keeps the click target of
      // another item.
      viewHolder.llFollowClickView.setOnClickListener(null)
      if (!data.hasCot() || data.hasCot() && data.cot!!.data.isEmpty()) {
        viewHolder.ivFollowView.visibility = View.GONE
        return
      }
      viewHolder.ivFollowView.visibility = View.VISIBLE
      // 90 degrees marks the expanded state, matching the end angle that animateFlow uses when
      // expanding.
      viewHolder.ivFollowView.rotation =
        if (data.hasCot() && data.cot != null && data.cot!!.data != null && data.cot!!.data.isNotEmpty() && data.isExpend) 90f else 0f
      // The debounced listener captures this item and holder, so it must be rebuilt on every bind.
      viewHolder.llFollowClickView.setOnClickListenerWithDebounce(ThinkItemClickListener(this, data, viewHolder))
    }

  fun handleRefLink(viewHolder: ViewHolder, data: ThinkTextListItem) {
      // Links are hidden when there is no reference, when its title is empty, or when the user
      // aborted.
      if (data.ref == null || data.ref!!.title.isEmpty() || data.isUserAbort) {
        viewHolder.refLinkLayout.visibility = View.GONE
        return
      }
      viewHolder.refLinkLayout.visibility = View.VISIBLE

      // A live item that is still streaming gets an incremental update. A history item, or one
      // with no more content, gets the complete data at once.
      if (!data.history && data.hasNext) {
        logger.info(
          "handleRefLink, updateData, hasNext: " + data.hasNext +
              ", history: " + data.history + ", refSize: " + data.ref!!.list.size
        )
        viewHolder.refLinkLayout.updateData(data)
      } else {
        logger.info(
          "handleRefLink, updateCompleteData, hasNext: " + data.hasNext +
              ", history: " + data.history + ", refSize: " + data.ref!!.list.size
        )
        viewHolder.refLinkLayout.updateCompleteData(data)
      }
    }

  fun handleRetry(viewHolder: ViewHolder, data: ThinkTextListItem) {
      logger.info("handleRetry, hasNext: ${viewHolder.hasCotNext}, isUserAbort: ${data.isUserAbort} + item: ${data.itemId}")
      // Clears the previous click handler so a recycled view never fires a retry for another item.
      viewHolder.tvRetry.setOnClickListener(null)
      // Retry is allowed when the item was aborted or failed and its section has no text or HTML
      // content, or when canShowRetry matches a flash-app error. For example, an abort with one
      // text sibling alone does not allow it.
      val canShowRetryBySuccess = (data.isUserAbort || !data.isResultSuccess) && !hasMoreContent(data)
      if (canShowRetryBySuccess || canShowRetry(data)) {
        // 最后一条 query 显示重试按钮时需要上报一次渲染完成
        val isLastQuery = listUnit.isLastQuery(data.queryId)
        val hasNewQuery = data.hasNewQuery
        // Even when allowed, the button is visible only for the latest query, with no newer query,
        // outside history.
        val canShow = isLastQuery && !hasNewQuery && !data.history
        logger.info(
          "handleRetry, canShow: " + canShow + ", hasNewQuery: " + hasNewQuery +
              ", isLastQuery: " + isLastQuery + ", history: " + data.history
        )
        if (canShow && !data.history) {
          logger.info("handleRetry, show retry notifyRenderComplete")
          // Showing the retry button ends this query's rendering, so completion is reported here
          // for the whole queryId.
          listUnit.notifyRenderComplete(data.queryId)
        }
        viewHolder.tvRetry.visibility = if (canShow) View.VISIBLE else View.GONE
        // The listener is attached even when the button stays hidden.
        viewHolder.tvRetry.setOnClickListenerWithDebounce(ThinkTextClickListener(data, this))
      } else {
        viewHolder.tvRetry.visibility = View.GONE
      }
    }

  fun handleStarAndBackground(viewHolder: ViewHolder, data: ThinkTextListItem) {
      logger.info("handleBackground, hasNext: ${viewHolder.hasCotNext}, isUserAbort: ${data.isUserAbort} + item: ${data.itemId}")
      // Streaming is active only when more content follows, the user has not aborted, the result
      // succeeded, and either there is no cot or the cot has more. The holder update is posted to
      // run later on the star view's queue.
      if (data.hasNext && !data.isUserAbort && data.isResultSuccess && (!data.hasCot() || viewHolder.hasCotNext)) {
        logger.info("useGradientColor true, ivLightView firstRender: " + data.firstRender)
        viewHolder.flStar.post(ThinkHolderUpdateTask(viewHolder, data))
      } else {
        logger.info("useGradientColor false, ivLightView GONE firstRender: " + data.firstRender)
        viewHolder.flStar.stopPlay(data.queryId)
      }
      // The status shine uses the same condition as the star, so both stay in step.
      if (data.hasNext && !data.isUserAbort && data.isResultSuccess && (!data.hasCot() || viewHolder.hasCotNext)) {
        viewHolder.tvStatus.setShine(true)
      } else {
        viewHolder.tvStatus.setShine(false)
      }
    }

  fun handleStatus(viewHolder: ViewHolder, data: ThinkTextListItem) {
      logger.info("handleStatus, text: " + data.title)
      // An abort, a failure, or result code 918 shows the stopped text. A live item saves the
      // resulting cotTitle, and the method returns before the fallback below runs.
      if (data.isUserAbort || !data.isResultSuccess || data.resultCode == 918) {
        viewHolder.tvStatus.setText(getStoppedStatusText(data))
        data.cotTitle = viewHolder.tvStatus.text.toString()
        if (!data.history) {
          logger.info("handleStatus, not history save db again")
          data.saveInDB()
        }
        return
      } else {
        // An empty title leaves whatever text the view already shows, which on a reused holder may
        // come from an earlier bind.
        if (data.title.isNotEmpty()) {
          viewHolder.tvStatus.text = data.title
        }
      }
      val currentStatus = viewHolder.tvStatus.text
      // A final text, HTML or flash-app item whose status lacks all keywords gets "已完成思考". For
      // example, type "text" with hasNext=false and an unrelated title ends up with "已完成思考".
      if (!data.hasNext && !containsText(currentStatus.toString()) && isTextType(data.type)) {
        logger.info("handleStatus, final 兜底 text: ${data.title}")
        viewHolder.tvStatus.text = "已完成思考"
      }
      // cotTitle always records the text actually displayed.
      data.cotTitle = viewHolder.tvStatus.text.toString()
    }

  fun handleThinkCompleteAndNotifyRendered(
      viewHolder: ViewHolder,
      data: ThinkTextListItem,
      textView: StreamOutputTextView
    ) {
      logger.info("handleThinkCompleteAndNotifyRendered, hasNext: ${viewHolder.hasCotNext}, isUserAbort: ${data.isUserAbort} + item: ${data.itemId}")
      // When collapsed, completion is reported without touching the shine. When expanded, the
      // shine is stopped first.
      if (!data.isExpend) {
        logger.info("handleThinkCompleteAndNotifyRendered, isExpend: true return")
        notifyRenderComplete(data, textView)
        return
      }
      viewHolder.tvStatus.setShine(false)
      // 上报渲染完成
      notifyRenderComplete(data, textView)
    }

  /**
   * Uses the item's parent section if it is a DefaultSection, and otherwise looks the section up
   * by queryId. Returns false when neither is found.
   */
  fun hasCreativeContentItem(data: ThinkTextListItem): Boolean {
    val parent = data.parentNode
    val section: DefaultSection? =
      (parent as? DefaultSection) ?: (listUnit.listContainer.getSectionById(data.queryId) as? DefaultSection)
    val items = section?.items ?: return false
    return items.any { it is ChatListItem && isCreativeItemType(it.type) }
  }

  /**
   * Counts text and HTML items in the same section. Any exception, or a missing section, counts as
   * no content.
   */
  fun hasMoreContent(data: ThinkTextListItem): Boolean {
    logger.info("hasMoreContent, data: ${data.itemId}")
    try {
      val parent = data.parentNode
      val section: DefaultSection? =
        (parent as? DefaultSection) ?: (listUnit.listContainer.getSectionById(data.queryId) as? DefaultSection)
      val count = section?.items?.count { it is ChatTextListItem || it is HtmlItem } ?: 0
      logger.info("hasMoreContent, count: $count")
      return count > 0
    } catch (e: Exception) {
      logger.error("hasMoreContent error", e)
      return false
    }
  }

  fun isCreativeItemType(type: String?): Boolean {
    // True for the configured creative item types and for "digitalWorld"; null is false.
    return type in CodeConstant.ITEM_CREATIVE_TYPES || type == "digitalWorld"
  }

  fun isCreativeStoppedScene(data: ThinkTextListItem): Boolean {
    // A scene counts as creative if the item type is creative, or a sibling item is creative, or
    // any query content has one of the six listed creation types.
    if (isCreativeItemType(data.type) || hasCreativeContentItem(data)) return true
    return data.query.any { content ->
      when ((content as? BaseContent)?.creationType) {
        CreationType.TYPE_IMAGE_TO_MUSIC,
        CreationType.TYPE_ACTIVE_IMAGE,
        CreationType.TYPE_CHANGE_IMAGE,
        CreationType.TYPE_DRAW,
        CreationType.TYPE_ERASE,
        CreationType.TYPE_REALIZE -> true
        else -> false
      }
    }
  }

  fun isTextType(type: String?): Boolean {
      // Only these three item types receive the completed-status fallback in handleStatus; null is
      // false.
      return listOf<String?>("text", "html", "flashApp").contains(type)
    }

  fun notifyComplete(dataItem: ThinkTextListItem) {
      // The section renderer is always told. The whole queryId is reported only when no more
      // content follows.
      dataItem.section?.renderer?.onRenderCompleted(dataItem)
      // 没有后续内容时上报整个 queryId 的渲染完成
      if (!dataItem.hasNext) {
        listUnit.notifyRenderComplete(dataItem.queryId)
      }
    }

  fun notifyRenderComplete(dataItem: ThinkTextListItem, textView: StreamOutputTextView) {
      // Both the item and its cot must have more, so that an ended cot counts as finished.
      val hasNext = dataItem.hasNext && dataItem.hasCotNext()
      logger.debug("notifyRenderComplete, textPrintStatus: ${dataItem.textPrintStatus}, hasNext: $hasNext")
      // Items still streaming, and history items, report only to the section renderer, and do so
      // immediately.
      if (hasNext || dataItem.history) {
        dataItem.section?.renderer?.onRenderCompleted(dataItem)
        return
      }
      // 延迟 500ms 后上报完成
      textView.postDelayed(ThinkItemUpdateTask(this, dataItem), 500)
    }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
      logger.info("onCreateViewHolder + hashCode: " + hashCode())
      // Inflated with attachToRoot false because the adapter adds the view itself.
      val view = LayoutInflater.from(viewGroup.context).inflate(
          R.layout.biz_item_card_content, viewGroup, false
        )
      return ViewHolder(view)
    }

  override fun onAttachedToView(view: RecyclerView) {
    // The stored list is what the stream listener searches to find the section holder.
    this.recyclerView = view
  }

  override fun onBindViewHolder(viewHolder: ViewHolder,
                                data: ThinkTextListItem,
                                i: Int,
                                payloads: List<Any>?
  ) {
    // Tags the root view with queryId so that a full-page screenshot can locate it.
    viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
    // 标识当前view，全局长截屏时需要找到view
    doRecycler(viewHolder, data)
    // History items report completion before binding, since they have no stream to wait for.
    if (data.history) {
      notifyRenderComplete(data, viewHolder.tvThink)
    }
    logger.info("onBindViewHolder + hashCode: " + viewHolder.hashCode())
    // Any first bind clears reference links left over from the reused view.
    if (data.firstRender) {
      viewHolder.refLinkLayout.clear()
    }
    // A live first bind runs the entry animation. isLayoutAnimationFinished stays false until
    // something sets it, for example markLayoutAnimationFinished.
    if (data.firstRender && !data.history) {
      logger.info("onBindViewHolder, firstRender")
      bindViewHolder(viewHolder, data, i, payloads)
      data.isLayoutAnimationFinished = false
      // 添加动画隐藏后再显示
      AnimatorHelper.animatorCardShow(viewHolder.rootView, fn0(ThinkTextFunction(data)))
    } else {
      // 入场动画已结束时恢复透明度
      if (data.isLayoutAnimationFinished) {
        // Once the entry animation has ended, a rebind cannot leave the card semi-transparent.
        viewHolder.rootView.alpha = 1f
      }
      bindViewHolder(viewHolder, data, i, payloads)
    }
    // Cleared after binding, so later binds skip the entry animation and the link reset.
    data.firstRender = false
  }

  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ViewHolder(itemView: View) :
      MultiTypeAdapter.ViewHolder(itemView) {

      val rootView: View = itemView.findViewById(R.id.ll_chat_think_parent_layout)
      val flStar: StarPlayView = itemView.findViewById(R.id.fl_left_drawer_chat_think_star)
      val tvThink: ThinkStreamOutputTextView = itemView.findViewById(R.id.tv_chat_think_text_view)
      val tvStatus: FleetingTextView = itemView.findViewById(R.id.tv_chat_think_status_text)
      val ivFollowView: ImageView = itemView.findViewById(R.id.iv_chat_think_follow)
      val llFollowClickView: View = itemView.findViewById(R.id.ll_chat_think_follow_hotspot_layout)
      val refLinkLayout: RefLinkLayout = itemView.findViewById(R.id.rl_chat_think_ref_view)
      val tvRetry: View = itemView.findViewById(R.id.tv_chat_retry_text)
      /**
       * Defaults to true until bindViewHolder computes it from the item's cot.
       */
      var hasCotNext: Boolean = true
      /**
       * Compared with the item's uniqueTag in doRecycler to tell a new item from a rebind.
       */
      var lastQueryId: String = ""

      override fun onViewRecycled() {
        // Adds nothing beyond the base class; cleanup of a reused view happens in doRecycler
        // instead.
        super.onViewRecycled()
      }
    }

  // 思考文字动画监听器
  internal class ThinkTextAnimationListener(delegate: ThinkItemViewDelegate) : OnStreamTextAnimationListener {
    /**
     * Every callback reads and writes item state through this delegate.
     */
    private val delegate: ThinkItemViewDelegate

    init {
      this.delegate = delegate
    }

    override fun onStreamCompleted(textView: IStreamView, queryId: String) {
      if (textView is StreamOutputTextView) {
        val dataItem = delegate.getDataItem(textView)
        if (dataItem != null) {
          delegate.logger.info("onStreamCompleted: " + dataItem.queryId + ", text: " + dataItem.thinkText)
          // Saves the expanded height so it is known after the stream ends.
          if (dataItem.isExpend) {
            dataItem.expendHeight = textView.height
          }
          // COMPLETED makes later binds draw the full text without animation and hide the fade
          // mask.
          dataItem.textPrintStatus = StreamTextStatus.COMPLETED
          // Think holders sit inside a section holder's pool, so the list only finds the section.
          val sectionHolder = delegate.recyclerView?.findContainingViewHolder(textView) as? SectionItemViewDelegate.ViewHolder
          // Falls back to the delegate's last bound holder when the pool search finds nothing. If
          // that is null too, the !! below throws.
          val viewHolder = sectionHolder?.viewPool?.viewHolders?.find { it is ViewHolder && it.tvThink === textView } as? ViewHolder ?: delegate.viewHolder
          delegate.handleThinkCompleteAndNotifyRendered(viewHolder!!, dataItem, textView)
        }
      }
    }

    override fun onTextAnimationFinished(textView: IStreamView, queryId: String) {
      if (textView is StreamOutputTextView) {
        val dataItem = delegate.getDataItem(textView)
        if (dataItem != null) {
          delegate.logger.info("onTextAnimationFinished : " + dataItem.queryId)
          if (dataItem.isExpend) {
            dataItem.expendHeight = textView.height
          }
          // FINISHED is not COMPLETED, so doRecycler still restores progress on a rebind.
          dataItem.textPrintStatus = StreamTextStatus.FINISHED
          delegate.notifyRenderComplete(dataItem, textView)
        }
      }
    }

    override fun onTextUpdated(textView: IStreamView, text: Spanned?, index: Int) {
      if (textView is StreamOutputTextView) {
        val dataItem = delegate.getDataItem(textView)
        if (dataItem != null) {
          // The index is stored so that doRecycler can resume the stream from this point on a
          // reused view.
          dataItem.currentIndex = index
        }
      }
    }

    /**
     * Interruptions are handled in handleCotText, so this callback does nothing.
     */
    override fun onStreamInterrupted(textView: IStreamView, queryId: String) {
    }
  }
}
