/*
 * Shows a dialog that renders one card from bizData through IJKCardManager into a container
 * inflated from dialog_bottom_cube. onCreate first positions the container by mDirection, then
 * builds the card and template descriptions, renders them on a background thread and attaches the
 * resulting view on the main thread. For the "dynamic" style it also requests template data
 * through SingleGrpcHelper. mCardInstance and mPendingUpdate are written only inside
 * DispatcherExt.runMainThread blocks, so the data is applied whether the response or the render
 * finishes last. Window focus changes are forwarded to the card as appear and disappear events.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antcardsdk.api.CSCardDataSource
import com.alipay.mobile.antcardsdk.api.CSJSApiListener
import com.alipay.mobile.antcardsdk.api.CSJSCallback
import com.alipay.mobile.antcardsdk.api.model.card.CSCard
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo
import com.alipay.mobile.common.compat.DisplayMetricsCompat
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.R
import com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.IJKFontService
import com.pelrilia.aijk.android.ijkbiz.api.util.DispatcherExt
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import com.pelrilia.aijk.android.ijkbiz.api.util.errorLog
import com.pelrilia.aijk.android.ijkbiz.api.util.findService
import com.pelrilia.aijk.android.ijkbiz.api.util.microContext
import com.pelrilia.aijk.android.ijkbiz.api.widget.card.IJKCardManager
import com.pelrilia.aijk.android.ijkchat.biz.conversation.util.SingleGrpcHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers as f1
import x.n6.q0

/**
 * 通用 Cube 卡片弹窗
 */
@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
public class CommonCubeDialog(
  mContext:Context,
  bizData:JSONObject,
  dismissCallback:Function0<Unit> = {},
  cardId:String = "",
  bgTapDisable:Boolean = false,
  mSource:String = "",
  mChinfo:String = "",
) :
  IJKBaseDialog(mContext,bizData,bgTapDisable) {
  private val mSource: String = mSource
  private val mChinfo: String = mChinfo
  // Set from mDataSource's first split instance once rendering finishes; it stays null if
  // rendering produced nothing, so focus events are then not sent.
  private var mCardInstance: CSCardInstance? = null
  // A later response replaces an earlier pending one, so only the latest data waits for the
  // instance.
  private var mPendingUpdate: ((CSCardInstance) -> Unit)? = null
  private val cardId: String = cardId
  private val bizData: JSONObject = bizData
  private val dismissCallback: Function0<Unit> = dismissCallback
  // Cleared and refilled on each renderCard; its splitData supplies both mCardInstance and the
  // displayed view.
  private val mDataSource: CSCardDataSource = CSCardDataSource()
  // Inflated at construction, before onCreate, so setupCardPosition and renderCard can find
  // cardContainer in it.
  private var dialogRoot: View = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_cube, null)
  val coroutineScope: CoroutineScope by lazy {
    q0.a(f1.c())
  }
  
  // If setupCardPosition throws, parseRenderCard is skipped; either way the error is only logged
  // and the container stays empty.
  private fun initView() {
    try {
      setupCardPosition()
      parseRenderCard()
    } catch (e:Exception) {
      errorLog(TAG,"",e)
    }
  }
  
  public override fun onBottomMarginChanged(margin:Int) {
  }
  
  public override fun getCardLayout(): View {
    return dialogRoot
  }
  
  override fun onCreate(savedInstanceState:Bundle?) {
    super.onCreate(savedInstanceState)
    debugLog(TAG,"onCreate")
    initView()
    // The response updates the rendered card on the main thread. If renderCard has not yet set
    // mCardInstance, the update is kept and applied once it is set.
    if (bizData["style"] == STYLE_DYNAMIC) {
      // A missing or non-string query becomes an empty string.
      val query = (bizData["query"] as? String) ?: ""
      // queryParams is serialized and parsed again to get a plain Map from whatever JSON value it
      // holds.
      val queryParamsJson = JSON.toJSONString(bizData["queryParams"])
      // 解析失败时按空参数请求
      val queryParams = try {
        JSON.parseObject(queryParamsJson, Map::class.java)
      } catch (e:Throwable) {
        errorLog("ChatUtils","toObject caught error.",e)
        null
      } as Map<String,Any>?
      SingleGrpcHelper.requestSingleGrpc(coroutineScope,query,queryParams ?: emptyMap()) {
        templateData -> 
        DispatcherExt.runMainThread {
          val instance = mCardInstance
          if (instance != null) {
            instance.modifyTemplateData(templateData)
          } else {
            mPendingUpdate = { it.modifyTemplateData(templateData) }
          }
        }
      }
    }
  }
  
  public fun parseRenderCard() {
    // This is registered before parsing, so dismissCallback is attached even if a cast below throws.
    setOnDismissListener {
      q0.e(coroutineScope,"dialog dismissed",null,2,null)
      dismissCallback()
    }
    // templateInfo and templateData must be JSONObjects and templateId a String; otherwise the
    // cast throws and initView logs it.
    val templateInfo = bizData["templateInfo"] as JSONObject
    val templateId = templateInfo["templateId"] as String
    val bizCode = (templateInfo["bizCode"] as? String) ?: "AIJK_APP"
    val tplType = (templateInfo["tplType"] as? String) ?: "cube"
    val templateData = bizData["templateData"] as JSONObject
    // The templateId is copied into templateData only when absent, which changes the object held
    // in bizData.
    if (templateData["templateId"] == null) {
      templateData["templateId"] = templateId
    }
    // The single template data object is wrapped in a one-element array before being serialized
    // for the card.
    val json = JSONArray()
    json.add(templateData)
    val hostInfo = IJKCardManager.getScreenInfoMap()
    hostInfo["cardId"] = cardId
    // When no font service is found, the level defaults to 1 and is stored as the string "1".
    hostInfo["fontLevel"] = (findService(IJKFontService::class.java)?.getFontLevel() ?: 1).toString()
    hostInfo["source"] = mSource
    hostInfo["chinfo"] = mChinfo
    hostInfo["appLang"] = microContext.getSettingsManager()?.getSettings()?.getLanguageDesc() ?: ""
    hostInfo["appMode"] = microContext.getSettingsManager()?.getSettings()?.getAppMode() ?: ""
    val csCards = mutableListOf<CSCard>(CSCard.Builder().setCardId(cardId).setTemplateData(json.toJSONString()).setLayoutType("Linear").setTemplateId(templateId).setHostInfo(hostInfo).build())
    // The card width is the screen width, the first value of the returned pair.
    val cardInfos = mutableListOf<CSTemplateInfo>(CSTemplateInfo.Builder().setTemplateId(templateId).setBizCode(bizCode).setTplType(tplType).setCardWidth(DisplayMetricsCompat.getScreenWidthAndHeight(getContext()).first).build().apply { setAutoMode(true) })
    // Rendering runs off the main thread; only the view work in renderCard returns to it.
    DispatcherExt.runAtBg {
      renderCard(csCards,cardInfos)
    }
  }
  
  fun renderCard(csCards:List<CSCard>,cardInfos:List<CSTemplateInfo>) {
    debugLog(TAG,"renderCards")
    if (csCards.isEmpty() || cardInfos.isEmpty()) {
      return
    }
    // JS submissions from the card are ignored: the async call does nothing and the sync call
    // returns an empty string.
    val listener = object : CSJSApiListener {
      override fun submitJsDataAsync(changedData:JSONObject,cardInstance:CSCardInstance,jsCallback:CSJSCallback?) {
      }
      
      override fun submitJsDataSync(changedData:JSONObject,cardInstance:CSCardInstance):String? {
        return ""
      }
    }
    // This dialog's hashCode() and "RENDER_ID_OTHER" go to process; getView below gets the same
    // tag.
    val cardInstances = IJKCardManager.process(csCards,cardInfos,hashCode(),listener,false,"RENDER_ID_OTHER")
    debugLog(TAG,"renderCards cardInstances：${cardInstances.isNullOrEmpty()}")
    if (cardInstances.isNullOrEmpty()) return
    DispatcherExt.runMainThread {
      try {
        // Earlier content is cleared first, so splitData holds only this render's instances.
        mDataSource.clearDataSource()
        mDataSource.destroyResource()
        mDataSource.addListTail(cardInstances)
        val splitData = mDataSource.splitData
        // The pending update is applied here at most once, then cleared.
        mCardInstance = splitData?.firstOrNull()
        mCardInstance?.let { instance ->
          mPendingUpdate?.invoke(instance)
          mPendingUpdate = null
        }
        if (splitData.isNullOrEmpty()) return@runMainThread
        val linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
        // Only the first split instance is displayed, even if process returned several.
        val cubeView = IJKCardManager.getView(getContext(),splitData[0],"RENDER_ID_OTHER",null)
        debugLog(TAG,"cubeView: ${cubeView?.height}")
        val containerView = dialogRoot.findViewById<ViewGroup>(R.id.cardContainer)
        containerView.addView(cubeView,linearLayoutParams)
        containerView.visibility = View.VISIBLE
      } catch (e:Exception) {
        errorLog(TAG,"home rpc",e)
      }
    }
  }
  
  fun setupCardPosition() {
    val containerView = dialogRoot.findViewById<ViewGroup>(R.id.cardContainer)
    // If the container's params are not RelativeLayout params, positioning is skipped.
    val layoutParams = containerView.layoutParams as? RelativeLayout.LayoutParams ?: return
    // Bottom alignment is removed first so only the chosen rule applies; any other mDirection
    // value leaves no vertical rule, and RelativeLayout places the container at the top.
    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    when (mDirection) {
      
      "center" -> {
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE)
      }
      
      "bottom" -> {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE)
      }
      
      "top" -> {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE)
      }
    }
    // The params are assigned again so the changed rules take effect.
    containerView.layoutParams = layoutParams
  }
  
  // 窗口焦点变化时通知卡片 appear / disappear
  override fun onWindowFocusChanged(hasFocus:Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (hasFocus) {
      mCardInstance?.sendEvent("appear",null,null)
    } else {
      mCardInstance?.sendEvent("disappear",null,null)
    }
  }
  
  companion object {
    private val TAG:String = "CommonCubeDialog"
    
    /**
     * Compared with bizData["style"] by equality; any other style skips the request.
     */
    private val STYLE_DYNAMIC:String = "dynamic"
  }
}
