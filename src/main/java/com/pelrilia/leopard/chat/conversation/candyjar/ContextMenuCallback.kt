/*
 * Customizes the text-selection menu of a web view by wrapping its original ActionMode.Callback.
 * onCreateActionMode lets the original callback fill the menu and then appends one custom item.
 * onPrepareActionMode registers the mode with ContextMenuManager, renames copy and paste, and
 * shows the custom item only for html items in the main chat scene, hiding everything else. Clicks
 * go first to onCustomItemClicked, which fetches the selection through the Selection plugin and
 * turns it into a quote message for the input panel; all other clicks are forwarded to the
 * original callback. The web view is cast to StreamWebView throughout, so it must be one.
 */
package com.pelrilia.leopard.chat.conversation.candyjar

import android.graphics.Rect
import android.os.Build
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.JSCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.Selection
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.SelectionInfo
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.chat.list.creativeManager

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务"
)
@RequiresApi(Build.VERSION_CODES.M)
class ContextMenuCallback(
    private val webView: WebViewCompat, private var originCallback: ActionMode.Callback?
) : ActionMode.Callback2() {

    private var selectedTextRect: Rect? = null

    private val logger: Logger

    init {
        // Resolved once per instance from the global service registry, tagged so these logs can be
        // filtered.
        logger = ServiceLoader.findGlobalService(Logger::class).tag("CustomActionMode")
    }

    /**
     * Platform copy and paste titles are localized, so they are matched against strings resolved
     * from the web view's context rather than literals.
     */
    fun getResString(resId: Int): String {
        return webView.context.getString(resId)
    }

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
        // Only a Callback2 can supply a content rect; otherwise outRect is left as the framework
        // passed it.
        if (originCallback is ActionMode.Callback2) {
            (originCallback as ActionMode.Callback2).onGetContentRect(mode, view, outRect)
            return
        }
    }

    // 处理菜单点击事件
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // The custom item is checked first, so its clicks never reach the original callback.
        logger.info("onActionItemClicked")
        // 处理自定义菜单项逻辑
        if (onCustomItemClicked(mode, item)) {
            return true
        }

        // With no original callback the click counts as unhandled. The toast below matches the
        // copy label that onPrepareActionMode assigned, and it appears whether or not the original
        // handled the click.
        val handled = originCallback?.onActionItemClicked(mode, item) ?: false
        if ("复制".contentEquals(item.title)) {
            // 点击复制后给一个toast提示
            webView.performUIFeedback(UIFeedback.CLICK)
            ToastUtils.showCustomToast(
                webView.context, "复制成功", R.drawable.icon_green_select, 0
            )
        }
        return handled
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        logger.info("onCreateActionMode")
        // 创建menus
        menu.clear()
        originCallback?.onCreateActionMode(mode, menu)
        menu.add(Menu.NONE, R.id.context_menu_suggestion, Menu.NONE, "追问")
        return true
    }

    // 处理自定义菜单项点击
    fun onCustomItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Returns true when the click is consumed, including when the result arrives later through
        // the callback; false sends the click on to the original callback.
        when {
            TextUtils.equals(item.title, "追问") -> {
                // 游客模式检查
                if (AccountManagerService.checkAndLogin("context_menu_follow_up", null)) {
                    logger.info("onCustomItemClicked: guest mode, login triggered")
                    mode.finish()
                    return true
                }
                // The stream context supplies the session and query ids for the quote message, so
                // without it the click is passed on.
                if ((webView as StreamWebView).streamContext == null) {
                    logger.info("streamContext is null")
                    return false
                }
                logger.info("click 追问")
                // If no Selection plugin is found, nothing is fetched, yet the click still counts
                // as handled and the mode stays open.
                webView.bridgeDispatcher.findPlugin(Selection::class)
                    ?.getSelectionInfo(object : JSCallback<SelectionInfo> {
                        override fun onResult(success: Boolean, result: SelectionInfo?) {
                            // 追问按钮点击后，先执行clearFocus清空选区
                            (webView as StreamWebView).clearFocus()
                            if (success && result != null) {
                                val model =
                                    webView.getData(HtmlItem::class.java)
                                val sceneCode = model?.sceneCode
                                // An empty text or scene code returns early without finishing the
                                // mode.
                                if (TextUtils.isEmpty(result.text) || TextUtils.isEmpty(sceneCode)) {
                                    logger.info("text or sceneCode is empty")
                                    return
                                }
                                // Line breaks are stripped so the quote is a single line of text.
                                result.text = with(WebViewUtils) { result.text.removeLineBreakSymbol() }
                                logger.info("getSelectedText success:$result" + ".text")
                                // Without a main-chat Messenger no message is built, but the mode
                                // is still finished below.
                                val messenger = ServiceLoader.findService(
                                    Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene
                                )
                                if (messenger != null) {
                                    val creativeMessage = messenger.creativeManager.createSimpleTextQuoteMessage(
                                        webView.streamContext!!.sessionId,
                                        webView.streamContext!!.queryId,
                                        result.text,
                                        sceneCode!!
                                    )
                                    // The selection's trace id travels with the message as a JSON
                                    // string under the htmlContentCtx key.
                                    val json = JSONObject().apply {
                                        put("trace_id", result.traceId)
                                    }
                                    creativeMessage.grpcParams["htmlContentCtx"] = json.toJSONString()

                                    // Switching the panel to TEXT_ASK with the quote message
                                    // attached lets the user type a question about the selected
                                    // text.
                                    ServiceLoader.findService(
                                        InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene
                                    )?.changeInputPanelModel(
                                        InputPanelModel.TEXT_ASK,
                                        creativeMessage
                                    )
                                    PerfMonitorParamsHelper.getInstance().querySourceClick(
                                        webView.queryId, webView.traceId, "answerSelectFollowUp"
                                    )
                                }
                                // Finishing triggers onDestroyActionMode, which unregisters the
                                // mode from ContextMenuManager.
                                mode.finish()
                            } else {
                                logger.info("get selection info failed")
                            }
                        }
                    })
                return true
            }

            else -> return false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // The original callback is torn down first, then the mode is dropped from the shared
        // registry.
        originCallback?.onDestroyActionMode(mode)
        logger.info("onDestroyActionMode")
        selectedTextRect = null
        ContextMenuManager.remove(mode)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.title
        logger.info("onPrepareActionMode")
        // Registration lets ContextMenuManager.finish close this menu from elsewhere.
        ContextMenuManager.add(mode, menu)
        originCallback?.onPrepareActionMode(mode, menu)
        val model = (webView as StreamWebView).getData(HtmlItem::class.java)
        // True only when the item's type is exactly "html"; a missing item gives false.
        val htmlType = TextUtils.equals(model?.type, "html")
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (getResString(android.R.string.copy).contentEquals(item.title)) {
                // 复制按钮
                item.setTitle("复制")
                item.isVisible = true
            } else if (getResString(android.R.string.paste).contentEquals(item.title)) {
                item.setTitle("粘贴")
                item.isVisible = true
            } else if ("追问".contentEquals(item.title) && webView.scene == ComponentScene.SCENE_MAIN_CHAT.scene && htmlType) {
                item.setTitle("追问")
                item.isVisible = true
            } else {
                logger.info("item is not copy or paste, hide:" + item.title)
                // 隐藏其余菜单项
                item.isVisible = false
            }
        }
        return true
    }
}
