package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks4.HtmlClickListener
import com.pelrilia.leopard.callbacks4.HtmlItemMapCallback
import com.pelrilia.leopard.callbacks4.HtmlViewHolderRunnable
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlContentPlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.monitor.FRPerfMonitor
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.HtmlUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HtmlItemViewDelegate : ItemViewDelegate<HtmlItem, HtmlItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {
  var recyclerView: RecyclerView? = null
  lateinit var listUnit: ListComponent
  private var enableHTMLTransport: Boolean = false
  lateinit var logger: Logger
  lateinit var visualLogger: VisualLogger
  private val activeViewHolders: LinkedHashSet<ViewHolder> = LinkedHashSet()
  private val activeQueryViewHolders: LinkedHashMap<String, ViewHolder> = LinkedHashMap()

  public override fun onBindViewHolder(viewHolder: HtmlItemViewDelegate.ViewHolder, data: HtmlItem, position: Int, payloads: List<Any>?) {
    val startTimeRender: Long = System.currentTimeMillis()
    // The generation is advanced before any other state changes and is handed to this bind's
    // HtmlItemMapCallback, so each rebind of the same holder gives its callback a new number.
    val nextGeneration: Long = viewHolder.advanceArtifactStatusBindingGeneration()
    activeViewHolders.add(viewHolder)
    viewHolder.itemView.findViewById<View>(R.id.fl_html_iframe_layer)?.visibility = View.GONE;
    // Read before reuseWebView and the reset block change isFoldOut. When WebView reuse is
    // enabled, this first value is the one used below.
    var foldOutChanged: Boolean = viewHolder.isFoldOut != isFoldOut(viewHolder.itemView.context)
    var currentTag: String = data.uniqueTag
    // Runs before reuseWebView so the holder's dispatch state already belongs to this item's
    // uniqueTag.
    viewHolder.resetArtifactStatusDispatchStateIfOwnerDiffers(data.uniqueTag)

    reuseWebView(viewHolder, data, position, foldOutChanged, currentTag)
    // Keyed by queryId, so a later bind with the same queryId replaces the earlier holder.
    activeQueryViewHolders[data.queryId] = viewHolder

    var usePreloadWebView = false
    // A preloaded payload is only used when WebView reuse is disabled. On a mismatch it is dropped
    // and the WebView is swapped for a fresh StreamWebView, so the preloaded page is never shown
    // for another query.
    viewHolder.preloadedPayload?.let { payload ->
      if (!listUnit.enableReuseFlashAppWebView) {
        if (matchesPreloadedPayload(payload, data)) {
          // A non-null queryId makes the holder skip the "new" branch below, so the preloaded page
          // is not loaded a second time.
          viewHolder.queryId = currentTag
          viewHolder.preloadedPayload = null
          usePreloadWebView = true
        } else {
          logger.info("discard preloaded webView in onBind, preloadQueryId:${payload.queryId}, bindQueryId:${data.queryId}")
          viewHolder.preloadedPayload = null
          viewHolder.replaceWebViewWith(StreamWebView(viewHolder.itemView.context), listUnit, enableHTMLTransport)
        }
      }
    }

    if(listUnit.scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene){
      viewHolder.webView.hideFadeMask();
    }

		// stream reset clear bitmap
    if (data.needReset) {
      logger.info("needreset viewHolder")
      data.clear()
      data.needReset = false
      if (!listUnit.enableReuseFlashAppWebView) {
        viewHolder.replaceWebView()
      }
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("fold state changed: ${viewHolder.isFoldOut} -> ${isFoldOut(viewHolder.itemView.context)}")
      viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
      viewHolder.htmlContainer.minimumHeight = 0;
      viewHolder.iframeDoc = ""
      data.bitmap = null
      data.hotSpots = null
      data.documentHeight = 0
      viewHolder.webView.setDocumentHeight(0)
      viewHolder.isFoldOut = isFoldOut(viewHolder.itemView.context)
      viewHolder.queryId = null
      viewHolder.tag = userQuery(data)
    }
    logger.info("onBindViewHolder documentHeight=${data.documentHeight}, queryId=${data.queryId}, contentLength=${data.content.length}")
    viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
    if (!listUnit.enableReuseFlashAppWebView) {
      currentTag = data.uniqueTag;
      // Recomputed after the reset block, which has already stored the current fold state. After a
      // reset this gives false.
      foldOutChanged = viewHolder.isFoldOut != isFoldOut(viewHolder.itemView.context)
    }
    // position of this item's section in the adapter, -1 when unknown
    val sectionIndex: Int = (recyclerView?.adapter as? MultiTypeAdapter)?.data?.indexOf(data.section!!) ?: -1
    // firstRender is cleared at once, so this block runs only on the first bind of an item.
    if (data.firstRender) { // first render
      if (data.section is TraceAbility) {
        (data.section as TraceAbility).getTracer()?.startMetric("正文耗时")
      }
      data.firstRender = false
      viewHolder.isFoldOut = isFoldOut(viewHolder.itemView.context)
      viewHolder.tag = userQuery(data)
      viewHolder.firstTokenRender = false
      viewHolder.firstFrameRender = false
      viewHolder.lottieHideRequested = false
      viewHolder.lastTokenRender = false
      PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
        .put("setWebViewTime", System.currentTimeMillis().toString())
      visualLogger.scene("WEBVIEW").queryId(data.queryId).info("firstRender")
      FRPerfMonitor.onFirstRender(data, viewHolder.webView)
    } else if (foldOutChanged) {
      if (!listUnit.enableReuseFlashAppWebView) {
        viewHolder.replaceWebView()
      }
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("fold state changed: ${viewHolder.isFoldOut} -> ${isFoldOut(viewHolder.itemView.context)}")
      viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
      viewHolder.htmlContainer.minimumHeight = 0;
      viewHolder.iframeDoc = ""
      data.bitmap = null
      data.hotSpots = null
      data.documentHeight = 0
      viewHolder.webView.setDocumentHeight(0)

      viewHolder.isFoldOut = isFoldOut(viewHolder.itemView.context)
      viewHolder.queryId = null
      viewHolder.tag = userQuery(data)
    }
    viewHolder.webView.setData(data)
    viewHolder.webView.setChatParams(
      data.sessionId,
      data.queryId,
      data.traceId,
      data.grpcItemId,
      data.history,
      data.debug,
      sectionIndex,
      listUnit.scene,
      data.hasNext,
      data.instanceId,
      data.sceneCode
    )
    viewHolder.webView.attachRecyclerView(recyclerView)
    // The branches are checked in this order: new holder, consumed preload, holder last bound to
    // another item, same item rebound. The result is true when document-height assets still need
    // updating. A recycled holder only needs this if no height is known yet.
    val updateDocumentHeightAssets: Boolean = if (viewHolder.queryId == null) { // new create viewHolder
      viewHolder.lottieHideRequested = false
      if (!isHtmlRenderGapOptEnabled()) {
        withAnimation(viewHolder.flLottieContainer, true)
      }
      loadHtml(viewHolder, data)
      setHistory(viewHolder, data, listUnit.scene)
      visualLogger.scene("WEBVIEW").queryId(data.queryId).info("new ViewHolder：${currentTag} ")
      viewHolder.tag = userQuery(data)
      true
    } else if (usePreloadWebView) { // preload webView
      if (!isHtmlRenderGapOptEnabled()) {
        withAnimation(viewHolder.flLottieContainer, true)
      }
      setHistory(viewHolder, data, listUnit.scene)
      visualLogger.scene("WEBVIEW").queryId(data.queryId).info("consume preload ViewHolder：${currentTag} ")
      viewHolder.tag = userQuery(data)
      true
    } else if (viewHolder.queryId != currentTag) { // recycled viewHolder
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe recycle：current queryId：${viewHolder.tag} to new queryId：${userQuery(data)} ")
      viewHolder.tag = userQuery(data)
      viewHolder.webView.resetWebView()
      // The snapshot takes the WebView's place while the HTML reloads, and only when both bitmap
      // and hotSpots are present.
      if (data.bitmap != null && data.hotSpots != null) {
        viewHolder.ivSnapshot.setHotSpotBitmap(data.bitmap!!, data.hotSpots!!)
        viewHolder.ivSnapshot.visibility = View.VISIBLE
        viewHolder.webView.visibility = View.GONE
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("enable snapshot")
        loadHtml(viewHolder, data)
      } else {
        viewHolder.webView.visibility = View.VISIBLE
        viewHolder.ivSnapshot.visibility = View.GONE
        loadHtml(viewHolder, data)
      }
      // A minimum of the last known document height keeps the container from collapsing while the
      // recycled WebView reloads.
      if (data.documentHeight != 0) { // recycle and set htmlContainer height
        viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
        viewHolder.htmlContainer.minimumHeight = data.documentHeight;
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .info("webviewRenderPipe set htmlContainer height" + data.documentHeight)
      } else { // reset htmlContainer height
        viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
        viewHolder.htmlContainer.minimumHeight = 0;
        viewHolder.webView.setDocumentHeight(0)
        visualLogger.scene("WEBVIEW").queryId(data.queryId).info("webviewRenderPipe rest htmlContainer height")
      }
      val needUpdateAssetsByDocumentHeight: Boolean = (0 == data.documentHeight)
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe documentHeight=${data.documentHeight} hasNext=${data.hasNext}")
      viewHolder.iframeDoc = null
      // A streaming item keeps postMessage on and its height open. A finished item gets its stored
      // height and postMessage off.
      if (data.hasNext) { // recycle && enable postMessage
        viewHolder.webView.setPostMessageEnabled(true)
        viewHolder.webView.setDocumentHeight(0)
      } else { // recycle && disable postMessage
        viewHolder.webView.tag = viewHolder.tag
        viewHolder.webView.hideFadeMask()
        viewHolder.webView.layoutParams.height = WRAP_CONTENT
        viewHolder.webView.setDocumentHeight(data.documentHeight)
        viewHolder.webView.setPostMessageEnabled(false)
      }
      // History items always end with postMessage off, even when hasNext is true.
      if (data.history) { // history recycle
        viewHolder.webView.setPostMessageEnabled(false)
      }
      needUpdateAssetsByDocumentHeight
    } else { // reuse viewHolder
      if (data.documentHeight != 0) {
        viewHolder.htmlContainer.layoutParams.height = WRAP_CONTENT
        viewHolder.htmlContainer.minimumHeight = data.documentHeight;
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .info("webviewRenderPipe reuse set htmlContainer height" + data.documentHeight)
      }
      false
    }
    // The flag is cleared before the replay. A missing plugin or an exception is only logged, and
    // the replay is not retried on a later bind. The share scene replays on every bind.
    if (data.forceUpdateFR || listUnit.scene == ComponentScene.SCENE_CHAT_SHARE.scene) {
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe forceUpdateFR is true")
      data.forceUpdateFR = false
      try {
        val htmlContentPlugin: HtmlContentPlugin? = viewHolder.webView.getBridgeDispatcher()
          .findPlugin(HtmlContentPlugin::class)
        if(htmlContentPlugin == null){
          visualLogger.scene("WEBVIEW").queryId(data.queryId)
            .error("webviewRenderPipe findPlugin error, htmlContentPlugin is null")
        } else {
          val stateUpdateContents: MutableList<ChatContentVOPB> = data.fRHtmlFragments
          for (stateUpdateContent in stateUpdateContents) {
            htmlContentPlugin.forceUpdateFR(
              viewHolder.webView.getBridgeDispatcher().getBridgeContext(),
              stateUpdateContent
            );
          }
        }
      } catch (e: Exception) {
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .error("webviewRenderPipe findPlugin error", e)
      }
    } else {
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe forceUpdateFR is false")
    }
    logger.info("canHistoryLottieShow: ${data.canHistoryLottieShow}, data.queryId: ${data.queryId}, showLoading: ${updateDocumentHeightAssets}")
    // The order matters. Showing the lottie until first frame wins over keeping it until mask out,
    // and a pending hide leaves a visible lottie alone. Only otherwise is it hidden.
    if (shouldShowLottieUntilFirstFrame(viewHolder, data, updateDocumentHeightAssets)) {
      showLottie(viewHolder)
    } else if (shouldKeepLottieUntilMaskOut(viewHolder, data)) {
      // Keep the lottie until mask out.
    } else if (viewHolder.lottieHideRequested && viewHolder.flLottieContainer.visibility == View.VISIBLE) {
      // A hide is already requested; leave the lottie visible for now.
    } else {
      viewHolder.flLottieContainer.setVisibility(View.GONE)
    }
    viewHolder.webView.setSmoothScrollStartTime(0)
    // An abort or error hides the lottie, shows the status text and hides a WebView that never got
    // a height. This applies only in the main chat scene.
    if (data.isUserAbort || data.isResultSuccess == false) { // user abort or result error
      FRPerfMonitor.onErrorOrAbort(data, viewHolder.webView)
      withAnimation(viewHolder.flLottieContainer, false)
      viewHolder.lottiePlayerBuilder?.lottiePlayer?.post(HtmlViewHolderRunnable(viewHolder))
      viewHolder.flLottieContainer.setVisibility(View.GONE)
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe user abort or result error: ${viewHolder.webView.contentHeight}, data.isUserAbort=${data.isUserAbort}, data.isResultSuccess()=${data.isResultSuccess}")
      // isResultSuccess is true only on a user abort here, so that case shows "已停止". Otherwise the
      // error text comes from resultCode and msg.
      viewHolder.tvThinkStatus.text = if (data.isResultSuccess) "已停止" else SectionHelper.getErrorText(data.resultCode, data.msg, app());
      viewHolder.llThinkStatusContainer.visibility = View.VISIBLE
      // Retry is offered only on the newest, non-history query with no newer query after it.
      viewHolder.tvRetry.visibility = if (listUnit.isLastQuery(data.queryId) && (!data.hasNewQuery) && (!data.history)) View.VISIBLE else View.GONE
      viewHolder.tvRetry.setOnClickListenerWithDebounce(HtmlClickListener(this))
      viewHolder.webView.hideFadeMask()
      if (listUnit.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
        if (viewHolder.webView.documentHeight == 0) {
          viewHolder.webView.visibility = View.GONE
          logger.info("user abort or result error: ${viewHolder.webView.contentHeight}, data.isUserAbort=${data.isUserAbort}")
        }
      }
      (recyclerView as GestureControlRecyclerView).toggleStackFromEnd(false)
      if (!data.history) {
        listUnit.notifyRenderComplete(data.queryId)
      }

      // For example: a user abort gives 1. A resultCode that is not a biz error gives 2. A biz
      // error code is passed through as it is.
      val stopType: Int =
        if (data.isUserAbort) 1 else if (!SectionHelper.isBizError(data.resultCode)) 2 else data.resultCode

      val messageInterruptedMap: JSONObject = JSONObject()
      messageInterruptedMap.put("reason", stopType)

      val messageInterruptedPlugin: MessagePosterPlugin? =
        viewHolder.webView.getBridgeDispatcher().findPlugin(MessagePosterPlugin::class)

      if (messageInterruptedPlugin != null) {
        messageInterruptedPlugin.postMessage("CandyJar.MainChat.MessageInterrupted", messageInterruptedMap)
      }
    } else {
      viewHolder.llThinkStatusContainer.visibility = View.GONE
      if (viewHolder.webView.visibility == View.GONE) {
        logger.info("rest webView visibility after user abort or result error")
        viewHolder.webView.visibility = View.VISIBLE
      }
    }

    //把 onBindViewHolder HtmlItemView 渲染失败的情况记录下来
    PerfMonitorHelper.htmlItemViewRenderErrorMonitor(data)

    // Set after all the branches above, so the next bind of the same item takes the "reuse
    // viewHolder" path.
    viewHolder.queryId = currentTag
    viewHolder.hasFinished = !data.hasNext
    viewHolder.enableHTMLTransport = enableHTMLTransport

    //通知 ItemRenderManager 开始渲染
    listUnit.getItemRenderNotifyManager()?.startRender(data.queryId, data.retryItemId)

    if (viewHolder.iframeDoc.isNullOrEmpty().not() || data.hasNext.not()) {
      if (viewHolder.iframeDoc.isNullOrEmpty().not() && data.hasNext.not() && data.history.not()) {
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .info("webviewRenderPipe last evaluateJavascript updateContent. ${viewHolder.tag}")
      } else if (data.history) {
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
          .info("webviewRenderPipe history evaluateJavascript updateContent. ${viewHolder.tag}")
      }
    } else {
      visualLogger.scene("WEBVIEW").queryId(data.queryId)
        .info("webviewRenderPipe first evaluateJavascript updateContent. ${viewHolder.tag},${data.history}")
    }
    val html: String = if (SectionHelper.canRenderFlashApp(data)) {
      HtmlUtils.mergeDocumentWithResult(data.queryId, data.content, data.asyncRecords).document
    } else {
      data.content
    }
    visualLogger.scene("WEBVIEW").queryId(data.queryId)
      .info("webviewRenderPipe iframeDoc=${viewHolder.iframeDoc == html} disableDuplicateRender=${disableDuplicateRender}")
    val flashAppFallbackAsyncScriptsTmp: String? = data.flashAppFallbackAsyncScripts
    val flashAppFallbackAsyncScripts: String? =
      if (flashAppFallbackAsyncScriptsTmp.isNullOrBlank()) null else flashAppFallbackAsyncScriptsTmp
    val asyncDocumentTmp: String = HtmlUtils.getAsyncDocument(data.queryId, data.fRAsyncRecords)
    // Blank parts are dropped and the rest are joined with no separator. For example, a null
    // fallback and an async document "s" give "s", and if both are blank the result is "".
    val asyncDocument: String? = if(asyncDocumentTmp.isBlank()) null else asyncDocumentTmp
    val asyncScript: String = listOfNotNull(flashAppFallbackAsyncScripts, asyncDocument).joinToString("")
    if(!asyncScript.isBlank()){
      logger.info("async script:${asyncScript}")
    }
    updateDeltaMode(data, data.extInfo)
    val deltaContent: String? = computeDeltaContent(data.deltaMode, viewHolder.iframeDoc, html)
    val deltaMode: Boolean = data.deltaMode && deltaContent != null
    if (deltaContent != null) {
      logger.info("deltaRender queryId=${data.queryId}, deltaContent=${deltaContent}")
    }
    viewHolder.iframeDoc = html

    val webView: StreamWebView = viewHolder.webView
    webView.updateContent(
      data.queryId,
      data.extInfo,
      html,
      data.hasNext,
      data.history,
      data.debug,
      data.isUserAbort,
      asyncScript,
      deltaMode,
      deltaContent,
      HtmlItemMapCallback(
        data,
        viewHolder,
        webView,
        currentTag,
        nextGeneration,
        this
      )
    )

    if (data.hasNext) {
      viewHolder.webView.hasNext = true
    } else {
      viewHolder.webView.hasNext = false
    }

    if (data.history) {
      viewHolder.webView.setIsHistory(true)
    } else {
      viewHolder.webView.setIsHistory(false)
    }

    viewHolder.webView.query = viewHolder.tag
    viewHolder.webView.uniqueId = currentTag
    // The listeners are replaced on every bind, so they always refer to the current data and
    // holder.
    viewHolder.webView.assignAnimationListener(BindAnimationListener(this, data, viewHolder))
    viewHolder.webView.setRenderListener(BindRenderListener(viewHolder, this, data, startTimeRender))
    //转发待同步的 apiInvoke 事件
    if (data.apiInvokeSyncJSONObject != null) {
      logger.info("apiInvokeSyncJSONObject:${data.apiInvokeSyncJSONObject}")
      try {
        // A parse failure or null result is caught and only logged. The pending event is cleared
        // either way, so it is attempted once.
        val syncJsonObject = JSON.parseObject(data.apiInvokeSyncJSONObject)
        val messagePlugin: MessagePosterPlugin? =
          viewHolder.webView.getBridgeDispatcher().findPlugin(MessagePosterPlugin::class)
        messagePlugin?.postMessage("CandyJar.FlashApp.OnSafeEvent", syncJsonObject!!)
      } catch (e: Exception) {
        logger.error("apiInvokeSyncJSONObject error", e)
      }
      data.apiInvokeSyncJSONObject = null;

    }
    //同步收藏状态
    val flashAppPlugin: FlashAppPlugin? = viewHolder.webView.getBridgeDispatcher().findPlugin(FlashAppPlugin::class)
    flashAppPlugin?.onFavoriteStatusChange(data.isAppFavorite)
    viewHolder.llAcrossMark.visibility = View.GONE

    // Runs last, after content, listeners and plugins for this query are in place.
    flushPendingTargetedMessage(viewHolder, data.queryId)
    visualLogger.scene("WEBVIEW").queryId(data.queryId)
      .info("webviewRenderPipe onStreamComplete234 hasNext=${data.hasNext}")
  }
}
