package com.pelrilia.leopard.appwall

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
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
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.DefaultArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashAppItemConvert
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity : CandyJarActivity(),
    `Activity_onActivityResult_int$int$androidcontentIntent_stub`, Activity_onBackPressed__stub,
    Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub,
    Activity_onNewIntent_androidcontentIntent_stub, Activity_onPause__stub, Activity_onResume__stub,
    Activity_onSaveInstanceState_androidosBundle_stub, Activity_onStop__stub,
    ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub,
    ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub,
    `Window$Callback_onWindowFocusChanged_boolean_stub`, AppFlashDetailService, FlashAppAuthorizeExtension,
    FlashAppModifyEventService {
    private companion object {
        // Hot-patch redirect; when set, a patch may take over a method
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var artifactId: String
    /**
     * This starts empty rather than being lateinit, so reading it before assignment does not
     * throw.
     */
    private var instanceId: String = ""
    /**
     * This is nullable, and updateInitArtifactInfo substitutes defaults for everything it reads
     * from it.
     */
    private var flashAppInfo: FlashAppInfoVOPB? = null
    private lateinit var artifactCoverImage: String
    override lateinit var logger: Logger
    private lateinit var artifactInfo: DefaultArtifactInfoProvider
    private lateinit var artifactVersion: String
    private lateinit var appName: String
    private lateinit var appDesc: String
    private var hasFavorited = false
    private var audioAbility: Boolean = false

    private lateinit var metaData: FlashMetadata
    /**
     * This stays false unless set elsewhere, which keeps updateInitArtifactInfo a logged no-op.
     */
    private var enableBindWebViewData: Boolean = false

    /**
     * 更新 ArtifactInfo
     */
    fun updateInitArtifactInfo() {
        val redirect = patchRedirect
        // When a patch is installed and reports that it handled this call, the body below is
        // skipped entirely. Each method passes its own id string with the redirect, so the id must
        // stay matched to its method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "196", Void.TYPE).isSupported) {
            return
        }
        // enableBindWebViewData starts false, so until it is set this method leaves the info and
        // the mute button untouched.
        if (!enableBindWebViewData) {
            logger.info("updateArtifactInfo enableBindWebViewData is false")
            return
        }

        // Reading a lateinit property before it is set throws, so this catch also covers metaData,
        // artifactId, artifactVersion, appName, artifactCoverImage or artifactInfo being unset.
        // Fields copied before the throw stay copied, so an error can leave the info partly
        // updated and skips syncMuteButtonVisibility.
        try {
            // Inside this block unqualified names resolve to the info object first, which is why
            // every source value is qualified with this@AppFlashDetailActivity. Dropping a
            // qualifier would assign an info field to itself.
            with(artifactInfo.info) {
                metadata = this@AppFlashDetailActivity.metaData
                logger.info("updateInitArtifactInfo not null")
                instanceId = this@AppFlashDetailActivity.instanceId
                artifactId = this@AppFlashDetailActivity.artifactId
                artifactVersion = this@AppFlashDetailActivity.artifactVersion
                artifactName = this@AppFlashDetailActivity.appName
                coverImageUrl = this@AppFlashDetailActivity.artifactCoverImage
                isFavorite = this@AppFlashDetailActivity.hasFavorited

                // A null flashAppInfo, or a null nested object, falls back to 0 or an empty
                // string, so these info fields never receive null.
                coverImageWidth = flashAppInfo?.coverImage?.width ?: 0
                coverImageHeight = flashAppInfo?.coverImage?.height ?: 0
                createTime = flashAppInfo?.createTime ?: 0L
                mainScript = flashAppInfo?.mainScript ?: ""
                packageUrl = flashAppInfo?.packageUrl ?: ""
                prompt = flashAppInfo?.prompt ?: ""
                relatedBizId = flashAppInfo?.relatedBizId ?: ""
                summary = flashAppInfo?.appSummary ?: ""
                title = flashAppInfo?.appDesc ?: ""
                // interactInfo is cleared on every call, whatever flashAppInfo holds.
                interactInfo = ""
                status = flashAppInfo?.status ?: ""
                author = flashAppInfo?.author ?: ""
                authorAvatar = flashAppInfo?.originAuthor?.avatar ?: ""
                apiInfo = flashAppInfo?.apiInfo ?: ""
                // audioAbility only ever turns on here: once true it stays true, even if a later
                // apiInfo makes apiInfoHasAudio return false.
                this@AppFlashDetailActivity.audioAbility = this@AppFlashDetailActivity.audioAbility ||
                    FlashAppItemConvert.apiInfoHasAudio(flashAppInfo?.apiInfo)
                settingParams = JsonUtil.toJson(flashAppInfo?.settingParams)
            }
            logger.info("updateInitArtifactInfo instanceId=${artifactInfo.info.instanceId}, artifactName=${artifactInfo.info.artifactName}, isFavorite=${artifactInfo.info.isFavorite}")
            // Runs only after every field above has been copied and audioAbility recomputed.
            syncMuteButtonVisibility()

        } catch (e: Exception) {
            logger.error("updateInitArtifactInfo error", e)
        }
    }

    /**
     * 更新静音状态
     * @param mute 是否静音，true 表示静音，false 表示非静音
     */
    fun updateMuteState(mute: Boolean) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                mute, this, redirect, "197", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported
        ) {
            return
        }
        // The shared mute state is stored first, then the screen is redrawn from the same value.
        AudioMuteManager.setMute(mute)
        renderMuteState(mute)
    }

    fun updateWebSettingByPRC(relatedBizId: String) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                relatedBizId, this, redirect, "198", String::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        // A null result means relatedBizId could not be split. webPageSetting and the fragment are
        // then left as they were.
        val ids = splitRelatedBizId(relatedBizId)
        if (ids == null) {
            logger.info("updateWebSettingByPRC, split relatedBizId is null")
            return
        }
        // The first part of the pair becomes sessionId and the second queryId. The fragment only
        // sees the change once setWebPageSetting is called.
        webPageSetting.sessionId = ids.first
        webPageSetting.queryId = ids.second
        fragment.setWebPageSetting(webPageSetting)
    }

    override fun __onActivityResult_stub(requestCode: Int, resultCode: Int, data: Intent?) {
        val redirect = patchRedirect
        // With several arguments everything goes in one array: the values first, then their types
        // in the same order, then the return type.
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    requestCode, resultCode, data,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java, Void.TYPE
                ), this, redirect, "23").isSupported
        ) {
            return
        }
        // Each stub forwards its arguments unchanged to its _private counterpart, but only when no
        // patch has taken the call.
        __onActivityResult_stub_private(requestCode, resultCode, data)
    }

    override fun __onBackPressed_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "25", Void.TYPE).isSupported) {
            return
        }
        __onBackPressed_stub_private()
    }

    override fun __onConfigurationChanged_stub(newConfig: Configuration) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                newConfig, this, redirect, "27", Configuration::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        __onConfigurationChanged_stub_private(newConfig)
    }

    override fun __onCreate_stub(savedInstanceState: Bundle?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                savedInstanceState, this, redirect, "29", Bundle::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        __onCreate_stub_private(savedInstanceState)
    }

    override fun __onDestroy_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "31", Void.TYPE).isSupported) {
            return
        }
        __onDestroy_stub_private()
    }

    override fun __onNewIntent_stub(intent: Intent?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                intent, this, redirect, "33", Intent::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        __onNewIntent_stub_private(intent)
    }

    override fun __onPause_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "35", Void.TYPE).isSupported) {
            return
        }
        __onPause_stub_private()
    }

    override fun __onResume_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "37", Void.TYPE).isSupported) {
            return
        }
        __onResume_stub_private()
    }

    override fun __onSaveInstanceState_stub(outState: Bundle?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                outState, this, redirect, "39", Bundle::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        __onSaveInstanceState_stub_private(outState)
    }

    override fun __onStop_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "41", Void.TYPE).isSupported) {
            return
        }
        __onStop_stub_private()
    }

    override fun __onWindowFocusChanged_stub(
        hasFocus: Boolean) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                hasFocus, this, redirect, "43", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported
        ) {
            return
        }
        __onWindowFocusChanged_stub_private(hasFocus)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    requestCode, resultCode, data,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java, Void.TYPE
                ), this, redirect, "144").isSupported
        ) {
            return
        }
        // None of these lifecycle overrides calls super directly. Each hands this class and
        // instance to the matching DexAOPEntry proxy instead.
        DexAOPEntry.android_app_Activity_onActivityResult_proxy(
            AppFlashDetailActivity::class.java, this, requestCode, resultCode, data
        )
    }

    override fun onBackPressed() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "145", Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_app_Activity_onBackPressed_proxy(AppFlashDetailActivity::class.java, this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                newConfig, this, redirect, "146", Configuration::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        // Both ComponentCallbacks stub interfaces are implemented, but this override only goes
        // through the ComponentCallbacks2 proxy.
        DexAOPEntry.android_content_ComponentCallbacks2_onConfigurationChanged_proxy(
            AppFlashDetailActivity::class.java, this, newConfig
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                savedInstanceState, this, redirect, "147", Bundle::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(AppFlashDetailActivity::class.java, this, savedInstanceState)
    }

    public override fun onDestroy() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "148", Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_app_Activity_onDestroy_proxy(AppFlashDetailActivity::class.java, this)
    }

    /**
     * This override declares a non-null Intent, while the stub form accepts null.
     */
    public override fun onNewIntent(intent: Intent) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                intent, this, redirect, "152", Intent::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        DexAOPEntry.android_app_Activity_onNewIntent_proxy(AppFlashDetailActivity::class.java, this, intent)
    }

    public override fun onPause() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "153", Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_app_Activity_onPause_proxy(AppFlashDetailActivity::class.java, this)
    }

    public override fun onResume() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "154", Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_app_Activity_onResume_proxy(AppFlashDetailActivity::class.java, this)
    }

    /**
     * outState is non-null here but nullable in the stub form.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                outState, this, redirect, "155", Bundle::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        DexAOPEntry.android_app_Activity_onSaveInstanceState_proxy(AppFlashDetailActivity::class.java, this, outState)
    }

    public override fun onStop() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "156", Void.TYPE).isSupported) {
            return
        }
        DexAOPEntry.android_app_Activity_onStop_proxy(AppFlashDetailActivity::class.java, this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                hasFocus, this, redirect, "157", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported
        ) {
            return
        }
        DexAOPEntry.android_view_Window_Callback_onWindowFocusChanged_proxy(
            AppFlashDetailActivity::class.java, this, hasFocus
        )
    }
}
