package com.pelrilia.leopard.appwall

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.app.`Activity_onActivityResult_int$int$androidcontentIntent_stub`
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub
import com.alipay.dexaop.stub.android.app.Activity_onSaveInstanceState_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onStop__stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.view.`Window$Callback_onWindowFocusChanged_boolean_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.detail.FlashAppDetailHelper
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.callback.DelayedCloseRunnable
import com.pelrilia.leopard.callback.FlashInfoFunction
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.launcher.RemixLauncher
import com.pelrilia.leopard.flashApp.menu.FlashAppMenuHelper
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationFallbackHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.UiHandler
import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity : CandyJarActivity(), `Activity_onActivityResult_int$int$androidcontentIntent_stub`, Activity_onBackPressed__stub, Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub, Activity_onNewIntent_androidcontentIntent_stub, Activity_onPause__stub, Activity_onResume__stub, Activity_onSaveInstanceState_androidosBundle_stub, Activity_onStop__stub, ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub, ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub, `Window$Callback_onWindowFocusChanged_boolean_stub`, AppFlashDetailService, FlashAppAuthorizeExtension, FlashAppModifyEventService {
    /**
     * Each method checks this first; a null value means the methods run unchanged.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Accessing any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentId: String

    private lateinit var entryFrom: String
    private var authLayerView: View? = null
    /**
     * Cleared before it is invoked, so a callback that calls dismissAuthLayer again cannot run it
     * a second time.
     */
    private var pendingDismiss: ((Boolean) -> Unit)? = null
    internal var flashAppInfo: FlashAppInfoVOPB? = null

    internal lateinit var artifactVersion: String
    internal lateinit var artifactId: String
    private lateinit var artifactCoverImage: String

    private lateinit var alipayUserId: String
    internal lateinit var logger: Logger
    internal lateinit var sessionId: String
    internal lateinit var queryId: String

    private lateinit var flashAppFrom: String
    private lateinit var detailEditorSource: String
    internal lateinit var instanceId: String

    internal lateinit var metaData: FlashMetadata

    fun dismissAuthLayer(authorized: Boolean) {
        val redirect = patchRedirect
        // When a patch redirect is installed and reports the call as supported, the patch replaces
        // this whole method body.
        if (redirect != null && PatchProxy.proxy(authorized, this, redirect, "98", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) {
            return
        }

        // Does nothing when no auth layer is showing, so repeated calls never invoke the pending
        // callback twice.
        authLayerView?.let {
            val parent = it.parent as? ViewGroup
            if (parent != null) {
                parent.removeView(it)
            }
            authLayerView = null
            // Taken and cleared before the call, so each pending callback fires at most once, with
            // the authorized flag of the first dismissal.
            val closeAction = pendingDismiss
            pendingDismiss = null
            if (closeAction != null) {
                closeAction.invoke(authorized)
            }
        }
    }

    fun doAddToDesktop() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "100", Void.TYPE).isSupported) {
            return
        }
        // When this returns true the action stops and the user has to trigger it again.
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        logger.debug("doAddToDesktop, flashAppInfo=" + flashAppInfo)
        ASRManager.userCancelRecognizeWithoutStatus()
        // Home self-created and saved sources each log one extra click; every source also logs the
        // general click below.
        if (metaData.dataSource == FlashAppDataSource.HOME_SELF_CREATE.source) {
            LPSpmUtil.click("a5053.b126268.c418352.d658076", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        } else {
            if (metaData.dataSource == FlashAppDataSource.MY_SAVED.source) {
                LPSpmUtil.click("a5053.b135737.c442734.d658078", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
            }
        }
        LPSpmUtil.click("a5053.b142448.c455726.d665568", LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo))
        val flashAppInfo = this.flashAppInfo
        if (flashAppInfo != null) {
            val appInstanceId = flashAppInfo.instanceId
            val extInfo = flashAppInfo.extInfo
            // Orientation comes from the first "htmlCtxParams" entry, else from the page setting
            var orientation: String? = ""
            if (extInfo != null) {
                val entries = extInfo.entries
                if (entries != null) {
                    val htmlCtxParams = entries.firstOrNull { it.key == "htmlCtxParams" }
                    val value = htmlCtxParams?.value
                    if (value != null) {
                        // A missing or non-string "orientation" key yields an empty string, so the
                        // page setting can still supply a value.
                        val data = JSON.parseObject(value, object : TypeReference<Map<String, Any?>>() {})
                        orientation = data["orientation"] as? String ?: ""
                    }
                }
            }
            // The page setting is used only when htmlCtxParams gave nothing, so a value from
            // htmlCtxParams always wins.
            if (TextUtils.isEmpty(orientation) && !TextUtils.isEmpty(webPageSetting.orientation)) {
                orientation = webPageSetting.orientation
            }
            // A non-blank "flashHtmlUrl" intent extra takes priority over the package URL; a blank
            // extra counts as absent.
            val stringExtra = intent.getStringExtra("flashHtmlUrl")
            val flashHtmlUrl: String?
            if (stringExtra == null || stringExtra.isBlank()) {
                flashHtmlUrl = flashAppInfo.packageUrl
            } else {
                flashHtmlUrl = stringExtra
            }
            // Without a URL no desktop entry can be started, so no shortcut image is loaded.
            if (flashHtmlUrl == null || flashHtmlUrl.isBlank()) {
                logger.error("doAddToDesktop, flashHtmlUrl is empty")
                return
            }
            val encodedUrl = Uri.encode(flashHtmlUrl)
            val startUrl = "leopards://platformapi/startapp?appId=20002117&target=flashAppDetail&instanceId=" + appInstanceId + "&fullUrl=&flashHtmlUrl=" + encodedUrl + "&orientation=" + orientation + "&chInfo=standalone&artifactVersion=" + artifactVersion + "&artifactId=" + artifactId + "&routeClearTop=true"
            // Shared with the bitmap callback
            val imageUrlRef = Ref.ObjectRef<String?>()
            // The artifact cover image wins over the info's cover image; either may be empty.
            val imageUrl: String?
            if (!TextUtils.isEmpty(artifactCoverImage)) {
                imageUrl = artifactCoverImage
            } else {
                imageUrl = flashAppInfo.coverImage?.imageUrl
            }
            imageUrlRef.element = imageUrl
            val coverImage = flashAppInfo.coverImage
            logger.debug("doAddToDesktop, artifactCoverImage=" + artifactCoverImage + ", appInfo.coverImage.imageUrl=" + coverImage?.imageUrl + ", imageUrl=" + imageUrl)
            val coverUrl = imageUrlRef.element
            // A null or blank cover falls back to the default cover, so the element is non-null at
            // the cast below.
            if (coverUrl == null || coverUrl.isBlank()) {
                imageUrlRef.element = "https://assets.example/img/default-cover/original"
            }
            // Loads the cover at size 256; the callback receives the start URL and the shared
            // image reference.
            ImageUtils.loadBitmap(this, imageUrlRef.element as String, 256, DoAddToDesktopCallback(this, appInstanceId, imageUrlRef, flashAppInfo, startUrl))
        } else {
            logger.error("doAddToDesktop, appInfo is null")
        }
    }

    fun doCreativeHistory() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "101", Void.TYPE).isSupported) {
            return
        }
        logger.debug("doCreativeHistory, contentId=" + contentId + ", instanceId=" + instanceId + ", flashAppInfo=" + flashAppInfo)
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        FlashAppMenuHelper.doCreativeHistory(this, instanceId, false, true, FlashInfoFunction(this))
    }

    fun doEdit() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "103", Void.TYPE).isSupported) {
            return
        }
        if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) {
            return
        }
        // Stops before any tracking or launch when the info rules out editing, including when it
        // is null.
        if (FlashAppDetailHelper.cannotEdit(flashAppInfo)) {
            logger.info("doEdit, cannotEditViaFlashAppInfo, flashAppInfo= null")
            return
        }
        if (entryFrom == "groundSearch") {
            val visitId = SquareDataManager.getTrackVisitId()
            val spmParams = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>
            spmParams.put("artifact_id", flashAppInfo?.artifactId ?: "")
            // A missing version is reported as "1" here and in every click below.
            spmParams.put("artifact_version", flashAppInfo?.version ?: "1")
            spmParams.put("visit_id", visitId)
            LPSpmUtil.click("a5053.b176572.c468390.d693257", spmParams)
        }
        val originAuthor = flashAppInfo?.originAuthor
        // A missing author yields an empty user id for the self check.
        val authorUserId = originAuthor?.alipayUserId ?: ""
        val isSelf = FlashMetadataHelper.isAuthorSelf(authorUserId)
        val currentInfo = flashAppInfo
        val canRemix = if (currentInfo != null) {
            FlashAppInfoHelper.canRemix(currentInfo)
        } else {
            false
        }
        logger.info("doEdit, isSelf=" + isSelf + ", canRemix=" + canRemix)
        // Editing is allowed for the author or when remixing is enabled; otherwise only a toast is
        // shown.
        if (isSelf || canRemix) {
            logger.debug("doEdit, flashAppInfo=" + flashAppInfo)
            ASRManager.userCancelRecognizeWithoutStatus()
            ViewEvent.setTTSStateStop()
            val flashAppInfo = this.flashAppInfo
            if (flashAppInfo != null) {
                if (flashAppFrom == "mainChat") {
                    val created = HashMap<String, String>()
                    created.put("artifact_version", flashAppInfo.version ?: "1")
                    created.put("artifact_id", flashAppInfo.artifactId ?: "")
                    created.put("query_id", queryId)
                    created.put("session_id", sessionId)
                    // "fr" sources are tracked as "infr" and edited with "in_fr_edit"; all others
                    // use the detail editor source.
                    created.put("type", if (flashAppInfo.source == "fr") "infr" else "direct")
                    LPSpmUtil.click("a5053.b126268.c418352.d647407", created)
                    val editorSource: String
                    if (flashAppInfo.source == "fr") {
                        editorSource = "in_fr_edit"
                    } else {
                        editorSource = detailEditorSource
                    }
                    val launcher = RemixLauncher.remixFromInfo(this, flashAppInfo, metaData, "flashDetailMainChat", editorSource, true)
                    // When the launcher routes to my creation, this page stays open.
                    if (launcher?.path == "flashAppMyCreation") {
                        return
                    }

                    // Closes at once, then again after 100 ms through the delayed runnable.
                    closeDirectlyWithoutPromotion()
                    val closeRunnable = DelayedCloseRunnable(this)
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(closeRunnable)
                    UiHandler.postDelayed(closeRunnable, 100L)
                    return
                }
                // This click fires only for the saved data source.
                if (metaData.dataSource != FlashAppDataSource.FEEDS.source && metaData.dataSource == FlashAppDataSource.MY_SAVED.source) {
                    val linkedHashMap = HashMap<String, String>()
                    linkedHashMap.put("artifact_version", flashAppInfo.version ?: "1")
                    linkedHashMap.put("artifact_id", flashAppInfo.artifactId ?: "")
                    LPSpmUtil.click(PerfMonitorConst.SPM_CODE_FLASH_DETAIL, linkedHashMap)
                }
                val linkedHashMap2 = LpSpmBizHelper.spmStrParamsToMap(metaData.spmInfo) as HashMap<String, String>
                linkedHashMap2.put("artifact_version", flashAppInfo.version ?: "1")
                linkedHashMap2.put("artifact_id", flashAppInfo.artifactId ?: "")
                LPSpmUtil.click("a5053.b142448.c455726.d665565", linkedHashMap2)
                // Closes the drawer and stops the lens before the editor launches.
                FlashAppMyCreationFallbackHelper.closeDrawerAndStopLens(true)
                val hashMap = HashMap<String, String>()
                hashMap.put("flash_from_action_source", FromSource.EDIT.value)
                val newInfo = FlashAppInfo()
                newInfo.flashAppInfoPB = flashAppInfo
                newInfo.metadata = metaData.copy()
                newInfo.metadata.scene = FlashAppScene.TEMP_EDIT.scene
                if (flashAppFrom == "mainChat") {
                    newInfo.metadata.sceneStep.add("MAIN_CHAT")
                } else {
                    newInfo.metadata.sceneStep.add("FLASH_APP_DETAIL_PAGE")
                }
                // Launch failures are logged only; the page stays open and no error reaches the
                // user.
                try {
                    RemixLauncher.remixFromInfo(this, flashAppInfo, metaData, editorSource = detailEditorSource)
                } catch (e: Exception) {
                    logger.error("doEdit, launch error", e)
                }
            }
        } else {
            toast("此闪应用作者没有开启改一下权限")
        }
    }

}
