/*
 * Shows a greeting view on the home chat screen that cycles through up to four recommended queries
 * fetched over RPC. It also sends the tapped query and moves the view up as the keyboard slides.
 * homeHelloViewRecommendQuery sets the default text from config and sends the request.
 * RecommendQueryCallback then runs on UiHandler and stores the items. With four or more items, if
 * the 5000 ms window is still open, it calls startHomeHelloViewAnim, which starts the view 2000 ms
 * later with ViewListener attached. Four shared flags decide whether the animation starts,
 * restarts on resume or stops. The keyboard listener registered in init must be unregistered in
 * onDestroy.
 */
package com.pelrilia.leopard.chat.element

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.chat.model.QueryRecItemVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatQueryRecResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.guide.AnimationTask
import com.pelrilia.leopard.guide.HomeHelloView
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class HomeHelloViewManager(val showHelloImageView: HomeHelloView?, val chatBackgroundComponent: ChatBackgroundComponent) : IHomeHelloViewManager {
    /**
     * Resolved first in init, because every callback and listener below logs through it.
     */
    lateinit var logger:Logger
    /**
     * Latch for the first start: cleared by each query, then set either by the 5000 ms timeout or
     * right after the callback starts the animation. If the RPC answers at 6 s, the callback finds
     * it true and does not animate.
     */
    var stopHelloViewAnim = false
    /**
     * Set true by each query and false by ViewListener.onComplete, so onResume restarts only an
     * animation that has not yet finished.
     */
    var restartHelloViewAnim = true
    /**
     * One shared instance, so each remove-then-add pair below leaves it registered exactly once.
     */
    lateinit var homeHelloViewListener:ViewListener
    /**
     * Kept so onDestroy unregisters the same object that init registered.
     */
    private lateinit var listener: KeyboardWatcher.KeyboardStateListener

    init {
       logger = (ServiceLoader.findGlobalService(Logger::class)as Logger).tag("HomeHelloViewManager")
       initKeyboardListener()
       homeHelloViewListener = ViewListener(this)
    }

    override fun homeHelloViewRecommendQuery() {
        logger.info("recommendQuery rpc start")
        // Both flags are re-armed for the new request before it is sent.
        restartHelloViewAnim = true
        stopHelloViewAnim = false
        // Fallback JSON, returned by the config service when LP_HOME_CONFIG_PARAMS has no value.
        val configParams = "{\"lpHomeDefaultText\":\"让复杂，变简单\"}"
        val lpHomeTextData = (ServiceLoader.findGlobalService(ConfigService::class)as ConfigService).getConfigString(ConfigConst.LP_HOME_CONFIG_PARAMS, configParams)
        val text = JSON.parseObject(lpHomeTextData).getString("lpHomeDefaultText")
        showHelloImageView?.updateDefaultText(text)
        // The request body is a list with one entry, tag 1 "entrance" and tag 2 "chat", placed in
        // tag 1 of a MapStringString.
        val params = ArrayList<EntryStringString>()
        val entry = EntryStringString()
        entry.fillTagValue(1, "entrance")
        entry.fillTagValue(2, "chat")
        params.add(entry)
        val reqPb = MapStringString()
        reqPb.fillTagValue(1, params)
        Rpc.recommendQuery().assembleReq(reqPb).request2(RecommendQueryCallback(this))
        // Closes the start window 5000 ms after the request, whether or not a response has
        // arrived.
        showHelloImageView?.postDelayed(object : Runnable {
            override fun run() {
                logger.info("listBlockBgView?.postDelayed stopHelloViewAnim=${stopHelloViewAnim}")
                if (!stopHelloViewAnim) {
                    stopHelloViewAnim = true
                }
            }
        }, 5000)
    }

    /**
     * Holds the manager and does all its work in a Runnable posted through UiHandler, not inline
     * in onSuccess.
     */
    class RecommendQueryCallback(private val manager: HomeHelloViewManager) :
        RpcCallback<ChatQueryRecResultPB>() {
        override fun onSuccess(t: ChatQueryRecResultPB) {
            UiHandler.post(object : Runnable{
                override fun run() {
                    manager.logger.info("ChatQueryRecResultPB success stopHelloViewAnim=${manager.stopHelloViewAnim}")
                    // Overwrites any earlier list, even with null, before the checks below.
                    manager.recommendTextList = t.itemList
                    if (manager.recommendTextList == null) {
                        manager.logger.info("recommendTextList == null")
                        return
                    }
                    // With fewer than four items the listener is attached but no animation starts;
                    // for example, three items leave the view showing its default text.
                    if (manager.recommendTextList!!.size < 4) {
                        manager.logger.info("recommendTextList.size == ${manager.recommendTextList?.size}")
                        manager.showHelloImageView?.removeListener(manager.homeHelloViewListener)
                        manager.showHelloImageView?.addListener(manager.homeHelloViewListener)
                        return
                    }
                    // Starts only inside the 5000 ms window, then closes the window so the timeout
                    // has nothing left to do.
                    if (!manager.stopHelloViewAnim) {
                        manager.startHomeHelloViewAnim()
                        manager.stopHelloViewAnim = true
                    }
                }
            })
        }

    }

    /**
     * The pending start posted by startHomeHelloViewAnim; each call replaces it, and
     * stopHomeHelloViewAnimation removes it.
     */
    private var mDelayRunnable: Runnable? = null
    /**
     * False whenever no view was supplied.
     */
    override fun isHelloViewVisible():Boolean{
        return showHelloImageView!=null && showHelloImageView.visibility == View.VISIBLE
    }

    override fun onDestroy() {
        KeyboardWatcher.getInstance().unregister(listener)
    }

    override fun onResume(){
        logger.info("onResume")
        if(showHelloImageView!=null && showHelloImageView.visibility == View.VISIBLE) {
            // Undoes the upward shift that KeyboardListener.onKeyboardProgress may have left.
            showHelloImageView.translationY = 0f
        }
    }

    override fun onResumeStartHomeHelloAnimation(isNewChat:Boolean){
        logger.info("onResumeStartAnimation showHelloImageViewAnimationInitial=$showHelloImageViewAnimationInitial restartHelloViewAnim=$restartHelloViewAnim isNewChat=$isNewChat")
        // Restarts only if a start has run before, the last run has not completed since the latest
        // query, and this is not a new chat.
        if (showHelloImageViewAnimationInitial && restartHelloViewAnim && !isNewChat) {
            startHomeHelloViewAnim()
        }
    }

    override fun setVisible(isVisible:Boolean){
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        showHelloImageView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showWithoutAnimation(showHelloImageViewIsNeed:Boolean) {
        // Nothing to do here.
    }

    /** The hello view keeps no pause state (the capsule manager's refresh arming has no counterpart here). */
    override fun onPause() {
    }

    override fun refreshHomeHelloViewWithoutAnim() {
        // Nothing to do here, as for showWithoutAnimation.
    }

    /**
     * The actual start runs 2000 ms later, on the view's handler.
     */
    override fun startHomeHelloViewAnim() {
        mDelayRunnable = object : Runnable {
            override fun run() {
                logger.info("ChatQueryRecResultPB showHelloImageViewAnimBegin=${showHelloImageViewAnimBegin} recommendTextList size=${recommendTextList?.size}")
                // Skips the start if an animation is already running.
                if(showHelloImageViewAnimBegin) {
                    return
                }
                showHelloImageView?.stop()
                showHelloImageView?.reset()
                // Keeps the first four items; six items become a four-item subList view of the
                // same list.
                if (recommendTextList!!.size > 4) {
                    recommendTextList = recommendTextList!!.subList(0, 4)
                }
                showHelloImageView?.updateData(recommendTextList!!)
                showHelloImageView?.removeListener(homeHelloViewListener)
                showHelloImageView?.addListener(homeHelloViewListener)
                showHelloImageView?.start()
                // Marks the run as active and records that a start has happened at least once.
                showHelloImageViewAnimBegin = true
                showHelloImageViewAnimationInitial = true
            }
        }
        showHelloImageView?.postDelayed(mDelayRunnable, 2000)
    }


    /**
     * True while a run is active; cleared by onComplete and by stopHomeHelloViewAnimation.
     */
    var showHelloImageViewAnimBegin = false
    /**
     * Set only in the delayed start and never cleared in this class.
     */
    private var showHelloImageViewAnimationInitial = false
    var recommendTextList : List<QueryRecItemVOPB>? = null

    override fun stopHomeHelloViewAnimation() {
        logger.info("stopHomeHelloViewAnimation showHelloImageViewAnimationInitial=$showHelloImageViewAnimationInitial")
        // The pending start is removed even during the first 2000 ms, before the delayed runnable
        // has set this flag.
        showHelloImageView?.removeCallbacks(mDelayRunnable)
        // The view is stopped only if a start has happened, and that also reopens the way for a
        // later start.
        if(showHelloImageViewAnimationInitial) {
            showHelloImageView?.stop()
            showHelloImageViewAnimBegin = false
        }
    }

    /**
     * Registered during construction, so keyboard motion moves the view from the start.
     */
    private fun initKeyboardListener() {
        //监听安卓键盘弹出和收起，模拟动画
        listener = KeyboardListener(this)
        KeyboardWatcher.getInstance().register(listener)
    }

    class ViewListener(private val manager: HomeHelloViewManager)
        : HomeHelloView.HomeHelloViewListener {
        override fun onStart() {
        }

        /**
         * Tapping during the animation calls onSwitchKeyBoardState(false) on the component's
         * InputPanelControl, if one is found.
         */
        override fun onClickWhenAnimationRunning() {
            manager.logger.info("onClickWhenAnimationRunning")
            (manager.chatBackgroundComponent.componentContext.findService(InputPanelControl::class) as InputPanelControl?)?.onSwitchKeyBoardState(false)
        }
        override fun onComplete() {
             // Resets the view and blocks restarts on resume until the next query re-arms
             // restartHelloViewAnim.
             manager.showHelloImageView?.reset()
             manager.restartHelloViewAnim = false
             manager.showHelloImageViewAnimBegin = false
        }

        override fun onExposure(currentTask: AnimationTask?) {
            // Nothing is logged as exposed when the task has no RPC data.
            if (currentTask == null || currentTask.task.rpcData == null) {
                manager.logger.info("HomeHelloView onExposure currentTask/rpcData == null")
                return
            }
            manager.logger.info("HomeHelloView onExposure")
            val sparseArray =
                HashMap<String, String?>().apply {
                    put("actionEventId", currentTask.task.rpcData?.itemId ?: "")
                    put("subScene", "QUERY_RECOMMEND")
                    put("scene", "WELCOME_PAGE_GUIDE")
                    put("masterUserId", AccountManagerService.getUserId())
                }
            // Position of the item with the same itemId; if none matches, index ends equal to the
            // list size. For ids [a, b, c, d], showing c gives 2 and the suffix "_2".
            var index = 0
            for (item in manager.recommendTextList!!) {
                if (item.itemId == currentTask.task.rpcData?.itemId)
                    break
                else
                    index++
            }
            LPSpmUtil.expose("a5053.b126268.c430047.d604844_$index", sparseArray)
        }

        override fun onClick(currentTask: AnimationTask?) {
            // Even without data, the tap still calls onSwitchKeyBoardState(false) before
            // returning.
            if (currentTask == null || currentTask.task.rpcData == null) {
                manager.logger.info("HomeHelloView onClick rpcData == null")
                (manager.chatBackgroundComponent.componentContext.findService(InputPanelControl::class) as InputPanelControl?)?.onSwitchKeyBoardState(false)
                return
            }
            (manager.chatBackgroundComponent.componentContext.findService(InputPanelControl::class) as InputPanelControl?)?.onSwitchKeyBoardState(false)
            manager.logger.info("HomeHelloView onClick")
            // Background animation is stopped before the query is sent.
            manager.chatBackgroundComponent.stopAnimation()
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] =
                "sysRecommend"
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] =
                "HomeTip"
            // In this method the message is used only for its queryId in the click event.
            var message = MessageFactory.createMessage()
            val contents = message.contents
            val content = TextContent()
            content.text = currentTask.task?.rpcData?.query ?: ""
            contents.add(content)
            val itemId = currentTask.task?.rpcData?.itemId
            // warmup.toString() yields "null" when warmup is null.
            val hints = SectionHelper.createRecommendQueryHint(itemId, currentTask.task?.rpcData?.warmup.toString())
            val url = AssembleSchemeHelper.assembleQueryUrl(currentTask.task?.rpcData?.query, null, hints, "home")
            LeopardBizSchemeUtil.goLpSchemeInner(url)
            // Same index search as onExposure, so the click and exposure suffixes match for one
            // item.
            var index = 0
            for (item in manager.recommendTextList!!) {
                if (item.itemId == currentTask.task.rpcData?.itemId)
                    break
                else
                    index++
            }
            val sparseArray =
                HashMap<String, String?>().apply {
                    put("actionEventId", currentTask.task.rpcData?.itemId ?: "")
                    put("subScene", "QUERY_RECOMMEND")
                    put("scene", "WELCOME_PAGE_GUIDE")
                    put("queryId", message.queryId)
                    put("masterUserId", AccountManagerService.getUserId())
                }
            LPSpmUtil.click("a5053.b126268.c430047.d604844_$index", sparseArray)
            val jsonObject = JSONObject()
            jsonObject["recommendId"] = currentTask.task.rpcData?.itemId ?: ""
            PerfMonitorParamsHelper.getInstance().utMonitorParams["bizParams"] =
                jsonObject.toJSONString()
            // This InputPanelControl comes from ServiceLoader under "chat", not from the component
            // context used above.
            ServiceLoader.findService(InputPanelControl::class, "chat")?.onSwitchInputState(
                MainChatEvent.UserSendMessage)
        }
    }
    //监听安卓键盘弹出和收起，模拟动画
    class KeyboardListener(private val manager: HomeHelloViewManager) :
        KeyboardWatcher.KeyboardStateListener {
        /**
         * Logging only; the view's position is driven by onKeyboardProgress.
         */
        override fun onKeyboardStateChanged(isClose: Boolean) {
           manager.logger.info("onKeyboardStateChanged" + isClose)
        }
        override fun onKeyboardWindowInsetsState(
            isShowKeyboard: Boolean,
            height: Int,
            params: HashMap<String, Any>?
        ) {
            manager.logger.info("onKeyboardWindowInsetsState" + isShowKeyboard + " height = " + height)
        }
        override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        }

        override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        }

        override fun onKeyboardProgress(
            isOpened: Boolean,
            keyboardHeight: Int,
            progress: Float,
            isUserScroll: Boolean
        ) {
            // Without a view there is nothing to move.
            val view = manager.showHelloImageView ?: return
            // Integer half of the keyboard height, so 801 gives 400 and translationY -400f;
            // onResume resets it to 0.
            val distance = keyboardHeight / 2
            view.translationY = -distance.toFloat()
        }
    }

}
