/*
 * Backs a detail screen for one flash app's version history. It keeps the app's identity fields,
 * exposes them through the AppWallHelperService it registers, and fetches pages of versions over
 * RPC. onViewCreated posts a task that fills artifactId, latestVersion, appName and author from
 * the start params and seeds firstVersion from latestVersion. onFresh then pages from an empty
 * version and onLoadMore pages from firstVersion, with each result, or null on failure, handed to
 * FlashAppListService.onHistoryResult. Other components push state back through
 * updateFlashAppFirstVersion and updateFlashAppListInfo.
 */
package com.pelrilia.leopard.appwall.detail

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.service.AppWallHelperService
import com.pelrilia.leopard.appwall.service.FlashAppListService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ClipboardUtils
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Product = "默认业务",
    Level = "product")
class AppWallHelperComponent(artifactId: String, latestVersion: String): UIComponent()
    , AppWallHelperService {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallHelperComponent")
    /**
     * Bound to the main looper so that successful version results reach the list service on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var rootView: View? = null
    /**
     * The constructor values hold only until the task posted in onViewCreated, or
     * updateFlashAppListInfo, replaces them.
     */
    var latestVersion = latestVersion
    var artifactId = artifactId
    var appName = ""
    var appPrompt = ""
    var author = ""
    /**
     * Cursor for onLoadMore: empty at first, set to latestVersion in onViewCreated, then moved by
     * updateFlashAppFirstVersion.
     */
    var firstVersion = ""

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(AppWallHelperService::class)
    }

    /**
     * The fields are non-null Strings, so orEmpty returns them unchanged in these getters.
     */
    override fun getCurrentAppName(): String {
        return appName.orEmpty()
    }

    override fun getCurrentArtifactId(): String {
        return artifactId.orEmpty()
    }

    override fun getCurrentAuthor(): String {
        return author.orEmpty()
    }

    override fun getCurrentLatestVersion(): String {
        return latestVersion.orEmpty()
    }

    override fun getCurrentPrompt(): String {
        return appPrompt.orEmpty()
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_wall_detail_helper
    }

    override fun onFresh() {
        // A refresh sends an empty version and isFirst true, which enables the failure toast and
        // tells the list service this is the first page.
        loadData(true, artifactId, "")
    }

    override fun onLoadMore() {
        loadData(false, artifactId, firstVersion)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        rootView = view
        // Runs later on the view's queue, so until then the fields keep their constructor values.
        view.post {
            componentContext.findService(InputPanelControl::class)?.showInputPanelBackground(true)
            artifactId = componentContext.startParams.getString("artifactId")?:""
            try {
                latestVersion = componentContext.startParams.getString("latestVersion")?:""
            } catch (e: Exception) {
                logger.error("get string latestVersion error", e)
            }
            // latestVersion may also be passed as an int
            if (TextUtils.isEmpty(latestVersion)) {
                try {
                    latestVersion = componentContext.startParams.getInt("latestVersion", 1).toString()
                } catch (e: Exception) {
                    logger.error("get int latestVersion error", e)
                }
            }
            appName = componentContext.startParams.getString("appName")?:""
            author = componentContext.startParams.getString("author")?:""
            // Paging starts from the latest version, so the first onLoadMore asks for versions
            // relative to it.
            firstVersion = latestVersion
        }
    }

    /**
     * Only records a click event with the two values and logs; no request is sent here.
     */
    override fun rollback(artifactId: String, targetVersion: String) {
        val params = HashMap<String, String>()
        params["artifact_version"] = targetVersion
        params["artifact_id"] = artifactId
        LPSpmUtil.click("a5053.b135739.c442736.d636190", params)
        logger.info("rollback, artifactId: $artifactId, targetVersion: $targetVersion")
    }

    override fun shareFlashApp(info: FlashAppInfoVOPB) {
        logger.info("shareFlashApp")
        val res = Rpc.queryFlashAppShare()
            .assembleReq(info.instanceId)
        // Shows a loading dialog while the share link is generated; the dialog uses the view's
        // context, which may be null.
        res.loading(view?.context, "链接生成中", true)
            .request2(object : RpcCallback<FlashAppShareResultPB>() {
                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    toast("生成分享链接失败，请重试")
                }

                override fun onSuccess(t: FlashAppShareResultPB) {
                    toast("已复制分享链接 快去分享给好友吧", R.drawable.icon_green_select)
                    // An empty name is left out entirely; otherwise it is wrapped in quotation
                    // marks.
                    val appName = if(TextUtils.isEmpty(info.appName)) "" else "“${info.appName}”"
                    // Result is the configured share text, then the quoted name, a fixed separator
                    // and the returned URL.
                    val text = FlashAppConfigHelper.getFlashAppShareText() + appName + " \uD83D\uDC49 " + t.shareUrl
                    logger.info("shareFlashApp: $text")
                    // Copies only while the component still has a view.
                    view?.let { ClipboardUtils.copyToClipboard(it.context, text) }
                }
            })
    }

    override fun updateFlashAppFirstVersion(firstVersion: String) {
        logger.info("updateFlashAppFirstVersion, firstVersion: $firstVersion")
        // Empty values are ignored, so a blank update never clears the cursor.
        if (!TextUtils.isEmpty(firstVersion)) {
            this.firstVersion = firstVersion
        }
    }

    override fun updateFlashAppListInfo(artifactId: String, latestVersion: String, prompt: String) {
        logger.info("updateFlashAppListInfo, artifactId: $artifactId, latestVersion: $latestVersion, prompt: $prompt")
        // Once an artifactId is known, updates for other artifacts are dropped: with "a1" stored,
        // a call for "b2" returns, while a call for "a1" overwrites latestVersion.
        if (!TextUtils.isEmpty(this.artifactId) && !TextUtils.equals(this.artifactId, artifactId)) {
            logger.info("updateFlashAppListInfo, artifactId not match")
            return
        }
        this.artifactId = artifactId
        this.latestVersion = latestVersion
        // A blank prompt keeps the previous one.
        if (!TextUtils.isEmpty(prompt)) {
            this.appPrompt = prompt
        }
    }

    private fun loadData(isFirst: Boolean, artifactId: String, latestVersion: String) {
        logger.info("loadData, isFirst: $isFirst, artifactId: $artifactId, latestVersion: $latestVersion")
        val res = Rpc.queryFlashAppVersionList()
            .assembleReq(artifactId, latestVersion)
        // Needs onViewCreated to have run first; a null rootView throws here.
        res.loading(rootView!!.context)
            .request2(object : RpcCallback<FlashAppVersionQueryResultPB>() {
                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    // Only the first page reports failure to the user; a failed load-more is
                    // silent.
                    if (isFirst) {
                        toast("服务异常，请稍后重试")
                    }
                    try {
                        val service = componentContext.findService(FlashAppListService::class)
                        // A null result tells the list service the load failed.
                        service?.onHistoryResult(null, isFirst)
                    } catch (e: Exception) {
                        logger.error("onHistoryResult error", e)
                    }
                }

                override fun onSuccess(t: FlashAppVersionQueryResultPB) {
                    // Hands the result to the main thread before the list service is called.
                    handler.post {
                        logger.info("onSuccess, isFirst: $isFirst, artifactId: $artifactId, latestVersion: $latestVersion")
                        try {
                            val service = componentContext.findService(FlashAppListService::class)
                            service?.onHistoryResult(t, isFirst)
                        } catch (e: Exception) {
                            logger.error("onHistoryResult error", e)
                        }
                    }
                }
            })
    }
}
