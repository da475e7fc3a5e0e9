/*
 * Drives the bottom bar of the publish screen: the publish and share buttons, the settings entry
 * and the remix switch. onViewCreated reads the starting state from the intent and binds the
 * views. changeFlash later replaces that state when another app is picked, and changePublishView
 * toggles the buttons between enabled and dimmed. Switch toggles are logged and sent as a modify
 * request. The switch listener is detached whenever the code sets the switch itself, so only user
 * toggles reach the server. Click and callback work runs through companion functions that take the
 * component as an explicit argument.
 */
package com.pelrilia.leopard.publish.component

import com.pelrilia.leopard.publish.listeners.BottomCleanupRunnable
import com.pelrilia.leopard.publish.listeners.BottomClickHandler
import com.pelrilia.leopard.publish.listeners.BottomClickListener
import com.pelrilia.leopard.publish.listeners.BottomComponentRunnable
import com.pelrilia.leopard.publish.listeners.BottomFlagRunnable
import com.pelrilia.leopard.publish.listeners.BottomStringFunction
import com.pelrilia.leopard.publish.listeners.BottomSwitchListener
import com.pelrilia.leopard.publish.listeners.BottomThreeArgFunction
import com.pelrilia.leopard.publish.listeners.BottomViewClickListener
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoModifyResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.config.FlashMarketStyleHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.publish.EditTextResult
import com.pelrilia.leopard.publish.PublishFunctionControl
import com.pelrilia.leopard.publish.animation.PublishAnimation
import com.pelrilia.leopard.publish.dialog.FlashSettingsDialog
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.ShapeFrameLayout
import com.pelrilia.leopard.view.SwitchView
import kotlin.reflect.KClass

/**
 * UI component that is also registered as the PublishController service; its per-app fields
 * (instanceId, artifactId, artifactVersion, title) start from intent extras and are later replaced
 * by changeFlash.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishBottomComponent(private var publishControl: PublishFunctionControl?,
                             private var currentIntent: Intent?) :
    UIComponent(), PublishController {
    /**
     * Logger tagged with the component name; every log line in this class, including those in the
     * companion functions and RPC callbacks, goes through it.
     */
    private var logger =
        ServiceLoader.findGlobalService(Logger::class).tag("PublishBottomComponent")
    /**
     * Empty means no app is chosen yet: the config layout is hidden, publishing shows an error
     * toast and sharing is skipped.
     */
    private var instanceId = ""
    private var visitId = ""
    var artifactVersion = ""
    var artifactId = ""
    var scene = ""
    var title = ""
    var remixSwitchValue: String? = ""
    var queryId: String = ""
    private var remixSwitchView: SwitchView? = null
    private var publishIcon: ImageView? = null
    private var sharePublishIcon: ImageView? = null
    private var sharePublishButton: ShapeFrameLayout? = null
    private var publishButton: ShapeFrameLayout? = null
    private var publishText: TextView? = null
    private var moreSettingsView: View? = null
    private var publishConfigLayout: View? = null

    // 二次创作开关变化：埋点后请求修改
    private val remixSwitchListener = BottomSwitchListener(this)

    /**
     * Logs the toggle with toggle_value "1" or "0" first, then sends the remix change request for
     * the current instanceId.
     */
    private fun onRemixSwitchChanged(isChecked: Boolean) {
        logger.info("switchView change, isChecked=$isChecked")
        val params = HashMap<String, String>()
        params["visit_id"] = visitId
        params["scene"] = scene
        params["artifact_id"] = artifactId
        params["artifact_version"] = artifactVersion
        params["toggle_value"] = if (isChecked) "1" else "0"
        LPSpmUtil.click("a5053.b162266.c464508.d683310", params)
        changeRemixStatus(isChecked)
    }

    /**
     * 是否有文案
     */
    private var hasTitleValue = true

    /**
     * "Y"/"N" matches the values changeRemixStatus sends; an unbound switch reads as "N".
     */
    override val remixSwitch: String get() {
        return if (remixSwitchView?.isChecked ?: false) "Y" else "N"
    }

    override val remixSwitchBoolean: Boolean get() {
        return remixSwitchView?.isChecked ?: false
    }

    /**
     * Exposes this component as PublishController, so other components can look it up through the
     * component context the same way this class looks up PublishEditService.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(PublishController::class)
    }

    /**
     * Version, artifact id, title and author are refreshed on every call, even when the instance
     * id has not changed.
     */
    override fun changeFlash(info: FlashAppInfoVOPB) {
        val id = info.instanceId ?: ""
        val canRemix = FlashAppInfoHelper.getRemixSwitch(info)
        val coverImage = info.coverImage
        val coverImageUrl = coverImage?.imageUrl ?: ""
        val coverImageWidth = coverImage?.width ?: 0
        val coverImageHeight = info.coverImage?.height ?: 0
        val name = info.appName ?: ""
        logger.info("changeFlash, id=$id, canRemix=$canRemix, coverImageUrl=$coverImageUrl, name=$name")
        artifactVersion = info.version.toString()
        artifactId = info.artifactId ?: ""
        title = info.appName ?: ""
        val originAuthor = info.originAuthor
        val avatarUrl = originAuthor?.avatar ?: ""
        val nickname = originAuthor?.nickName ?: ""
        updateAuthor(avatarUrl, nickname)
        // The same app picked again stops here, so updatePublishInfo, the config visibility and
        // the switch refresh are skipped; for example, re-selecting the current app only refreshes
        // its title and author.
        if (TextUtils.equals(this.instanceId, id)) {
            logger.info("changeFlash, instanceId is same, update")
            return
        }
        // Stored before the edit layer is told, so the visibility check below reads the new id.
        this.instanceId = id
        // 通知编辑层更新instanceId并刷新数据
        publishControl?.updatePublishInfo(
            id,
            canRemix,
            coverImageUrl,
            name,
            coverImageWidth.toString(),
            coverImageHeight.toString()
        )
        // Same rule as in onViewCreated: the public settings row is shown only when an app id is
        // present.
        if (TextUtils.isEmpty(instanceId)) {
            // 无instanceId场景不显示公开设置
            publishConfigLayout?.visibility = View.GONE
        } else {
            // 显示公开设置
            publishConfigLayout?.visibility = View.VISIBLE
        }
        // 刷新remix数据
        remixSwitchView?.setOnCheckedChangeListener(null)
        // 延迟更新切换开关
        remixSwitchView?.postDelayed(BottomFlagRunnable(this, canRemix), 450)
    }

    /**
     * The author's avatar URL and nickname are stored on publishControl as subtitle and remark;
     * buildShareParams reads them back from there.
     */
    private fun updateAuthor(avatarUrl: String, nickname: String) {
        publishControl?.subtitle = avatarUrl
        publishControl?.remark = nickname
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Each extra falls back to "" when the intent or the key is missing, so the fields are
        // never null; artifact_version is read as an int defaulting to 0.
        this.instanceId = currentIntent?.getStringExtra("instanceId") ?: ""
        this.visitId = currentIntent?.getStringExtra("visit_id") ?: ""
        this.artifactVersion = (currentIntent?.getIntExtra("artifact_version", 0)).toString()
        this.scene = currentIntent?.getStringExtra("scene") ?: ""
        this.artifactId = currentIntent?.getStringExtra("artifact_id") ?: ""
        this.title = currentIntent?.getStringExtra("title") ?: ""
        this.remixSwitchValue = currentIntent?.getStringExtra("remixSwitch") ?: ""
        this.queryId = currentIntent?.getStringExtra("queryId") ?: ""
        // Publish clicks go through the debounced setter, so rapid repeated taps are reduced to
        // one.
        this.publishButton = view.findViewById<ShapeFrameLayout?>(R.id.fl_flash_app_publish_bottom)
            ?.apply {
                setOnClickListenerWithDebounce(BottomClickListener(this@PublishBottomComponent))
            }
        this.publishIcon = view.findViewById<ImageView?>(R.id.iv_flash_app_bottom_publish)
        this.sharePublishButton =
            view.findViewById<ShapeFrameLayout?>(R.id.fl_flash_app_publish_share)
        this.sharePublishIcon = view.findViewById<ImageView?>(R.id.iv_flash_app_publish_share)
        this.sharePublishButton?.setOnClickListenerWithDebounce(BottomClickHandler(this))

        this.publishText = view.findViewById<TextView?>(R.id.tv_flash_app_bottom_publish)
        this.remixSwitchView = view.findViewById<SwitchView>(R.id.switch_allow_edit)
        this.moreSettingsView = view.findViewById<View?>(R.id.ll_more_settings)?.apply {
            setOnClickListenerWithDebounce(BottomViewClickListener(this@PublishBottomComponent))
        }
        this.publishConfigLayout = view.findViewById<View>(R.id.ll_publish_config_layout)
        // 1. 无instanceId，不显示全公开设置
        if (TextUtils.isEmpty(instanceId)) {
            publishConfigLayout?.visibility = View.GONE
        } else { // 2. 有instanceId，显示全公开设置
            publishConfigLayout?.visibility = View.VISIBLE
            remixSwitchView?.post(BottomCleanupRunnable(this))
        }

        // 更新创作区样式
        view.findViewById<TextView>(R.id.tv_publish_bottom_creative_desc)?.apply {
            this.text = FlashMarketConfigHelperV2.getPublishDescString()
        }
        publishText?.apply {
            FlashMarketStyleHelper.applyTextMarketStyleV2(this, "")
            this.text = FlashMarketConfigHelperV2.getPublishButtonText()
        }
        // The publish button gets the 22dp market style unconditionally, while the share button,
        // its icon and the publish icon are styled only when found.
        FlashMarketStyleHelper.applyButtonMarketStyleV2(
            22f.dp2px(),
            publishButton!!
        )
        sharePublishButton?.apply {
            FlashMarketStyleHelper.applyButtonMarketStyleV2(
                22f.dp2px(),
                this
            )
        }
        sharePublishIcon?.apply {
            FlashMarketStyleHelper.applyImageTintV2(this)
        }
        publishIcon?.apply {
            // In promo mode the icon is swapped and its tint cleared, so the drawable shows its
            // own colours instead of the market tint.
            if (FlashMarketConfigHelperV2.isPromoOn()) {
                this.setImageResource(R.drawable.icon_publish_yingxiao)
                // 去掉着色
                this.imageTintList = null
                this.imageTintMode = null
            }
        }
    }

    override fun layoutResource(): Int {
        return R.layout.biz_flashapp_publish_bottom
    }

    /**
     * Only the main publish button is hidden; the share button keeps its visibility.
     */
    override fun showBottomPublishView(show: Boolean) {
        publishButton?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only HAS_VALUE counts as having a title; the button restyle is posted to the UI handler, so
     * this may be called from any thread.
     */
    override fun changePublishView(textResult: EditTextResult) {
        hasTitleValue = textResult == EditTextResult.HAS_VALUE
        UiHandler.post(BottomComponentRunnable(this))
    }

    /**
     * Builds a one-entry map (tag 1 key "remixSwitch", tag 2 value "Y"/"N") and sends it as the
     * modify request for the current instanceId.
     */
    fun changeRemixStatus(status: Boolean) {
        val req = MapStringString()
        val entryList = listOf(EntryStringString().also {
            it.fillTagValue(1, "remixSwitch")
            it.fillTagValue(2, if (status) "Y" else "N")
        })
        req.fillTagValue(1, entryList)
        // The listener stays detached until a callback returns, so reverting the switch on failure
        // does not start another request.
        remixSwitchView?.setOnCheckedChangeListener(null)
        Rpc.modifyAppInfo().assembleReq(instanceId, null, null, req)
            .request2(object : RpcCallback<FlashAppInfoModifyResultPB>() {
                override fun onSuccess(result: FlashAppInfoModifyResultPB) {
                    logger.info("changeRemixStatus onSuccess: ${result.success}")
                    // Only an explicit true counts as success; a false or null result takes the
                    // revert path below.
                    if (result.success == true) {
                        logger.info("changeRemixStatus onSuccess: success")
                        // On success the change is spread to other listeners through the event
                        // helper and the modify helper before the toast is shown.
                        FlashAppModifyEventHelper.dispatchRemixSwitchModify(null, instanceId, status)
                        FlashAppModifyHelper.sendRemixStatus(instanceId, status)
                        remixSwitchView?.let {
                            ToastUtils.showCustomToast(
                                it.context,
                                "修改成功", R.drawable.icon_green_select, 0
                            );
                        }

                    } else {
                        logger.error("changeRemixStatus onSuccess: ${result.resultMsg}")
                        // The switch is reset to its state before the toggle, and the server
                        // message is toasted only when non-empty.
                        remixSwitchView?.isChecked = !status;
                        val resultMsg = result.resultMsg ?: ""
                        if (!TextUtils.isEmpty(resultMsg)) {
                            toast(resultMsg)
                        }
                    }
                    // Re-attached on both success and business failure, so later user toggles are
                    // reported again.
                    remixSwitchView?.setOnCheckedChangeListener(remixSwitchListener)
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger.error("changeRemixStatus onFail: ${error.errorCode}, ${error.errorMsg}")
                    // Network or RPC failure gets the same treatment as a business failure: revert
                    // the switch, toast any non-empty message, and re-attach the listener.
                    remixSwitchView?.isChecked = !status;
                    val errorMsg = error.errorMsg ?: ""
                    if (!TextUtils.isEmpty(errorMsg)) {
                        toast(errorMsg)
                    }
                    remixSwitchView?.setOnCheckedChangeListener(remixSwitchListener)
                }
            })
    }

    // 显示设置对话框
    fun showSettingsDialog() {
        // Returns silently when the host context is not a FragmentActivity, since the dialog needs
        // one to show.
        val fragmentActivity = componentContext.context as? FragmentActivity ?: return
        val settingsDialog = FlashSettingsDialog()
        settingsDialog.appName = title
        settingsDialog.instanceId = instanceId
        // Cover size is taken from PublishEditService when that service is registered.
        settingsDialog.imageWidth = (componentContext.findService(PublishEditService::class)?.coverImageWidth).toString()
        settingsDialog.imageHeight = (componentContext.findService(PublishEditService::class)?.coverImageHeight).toString()
        // The dialog is opened with editing off, and its remix state copies the current switch,
        // which reads as false when the switch is unbound.
        settingsDialog.allowEdit = false
        settingsDialog.remixEnabled = remixSwitchView?.isChecked ?: false
        settingsDialog.visitId = visitId
        settingsDialog.scene = scene
        settingsDialog.artifactVersion = artifactVersion
        settingsDialog.artifactId = artifactId
        settingsDialog.coverUrl =  publishControl?.coverImageUrl?: ""
        // 处理标题变化
        settingsDialog.nameChangeCallback = BottomStringFunction(this) as (String) -> Unit
        // 处理封面变化
        settingsDialog.coverChangeCallback = BottomThreeArgFunction(this) as (String, Int, Int) -> Unit

        settingsDialog.show(fragmentActivity)
    }

    private fun showSharePanel() {
        // Sharing needs an app id; a blank id logs and returns without opening the panel.
        if (instanceId.isBlank()) {
            logger.info("onShareClick skipped, instanceId is blank")
            return
        }
        val sharePanelContext = componentContext.context
        val activity = sharePanelContext as? FragmentActivity ?: return
        val shareParams = buildShareParams()
        SharePanelFacade.showSharePanel(
            activity = activity,
            appMap = shareParams,
            shareOriginal = LeopardShareOriginal.FLASH_APP_PUBLISHING,
            shareFrom = LeopardShareFrom.MAIN,
            format = LeopardShareFormat.APP
        )
    }

    /**
     * Builds flat string params for the share panel; the tracking fields are nested as a JSON
     * string under "spmInfo".
     */
    private fun buildShareParams(): HashMap<String, String> {
        val shareInfo = HashMap<String, String>()
        shareInfo["appName"] = title
        shareInfo["instanceId"] = instanceId  // 添加instanceId字段
        // Cover URL, avatar and nickname come from publishControl and default to "" when it is
        // null.
        shareInfo["coverImageUrl"]=publishControl?.coverImageUrl ?: ""
        shareInfo["avatarUrl"]= publishControl?.subtitle ?: ""
        shareInfo["nickname"]=  publishControl?.remark ?: ""
        shareInfo["isFlashApp"] = "true"
        
        // 添加SPM信息
        val spmInfo = JSONObject()
        spmInfo["instance_id"] = instanceId
        spmInfo["artifact_id"] = artifactId
        spmInfo["artifact_version"] = artifactVersion
        spmInfo["scene"] = scene
        spmInfo["visit_id"] = visitId
        // query_id is added only when non-empty, so a screen opened without a queryId extra shares
        // without that key.
        if (queryId.isNotEmpty()) {
            spmInfo["query_id"] = queryId
        }
        shareInfo["spmInfo"] = spmInfo.toString()
        
        return shareInfo
    }

    companion object {
        /** Entries of the publish/listeners pieces (the lambdas' bodies, moved). */
        @JvmStatic
        fun onPublishClick(component: PublishBottomComponent, view: View?) = with(component) {
            if (hasTitleValue && !TextUtils.isEmpty(instanceId)) {
                val params = HashMap<String, String>()
                params["visit_id"] = visitId
                params["artifact_id"] = artifactId
                params["artifact_version"] = artifactVersion
                params["scene"] = scene
                params["recreation"] = remixSwitchBoolean.toString()
                LPSpmUtil.click("a5053.b162266.c464508.d683295", params)
                publishControl?.publish()
            } else if (TextUtils.isEmpty(instanceId)) {
                logger.info("publish click, instanceId is empty")
                publishControl?.showErrorToast("请选择闪应用")
            } else {
                publishControl?.showErrorToast("请填写标题")
        }
        }

        @JvmStatic
        fun dispatchShareClick(component: PublishBottomComponent, view: View?) = component.showSharePanel()

        @JvmStatic
        fun dispatchSettingsClick(component: PublishBottomComponent, view: View?) {
            component.logger.info("settingLayout click")
            component.showSettingsDialog()
        }

        @JvmStatic
        fun onSwitchCheckedChanged(component: PublishBottomComponent, isChecked: Boolean) = component.onRemixSwitchChanged(isChecked)

        /** Initial switch state from the intent, set before the listener so it is not reported as a toggle. */
        @JvmStatic
        fun dispatchRefreshRemixSwitch(component: PublishBottomComponent) = with(component) {
            remixSwitchView?.isChecked = FlashAppInfoHelper.canRemix(remixSwitchValue)
            remixSwitchView?.setOnCheckedChangeListener(remixSwitchListener)
        }

        @JvmStatic
        fun dispatchApplyRemixSwitch(component: PublishBottomComponent, canRemix: Boolean) = with(component) {
            remixSwitchView?.isChecked = canRemix
            remixSwitchView?.setOnCheckedChangeListener(remixSwitchListener)
        }

        @JvmStatic
        fun dispatchUpdatePublishButtonState(component: PublishBottomComponent) = with(component) {
            if (hasTitleValue) {
                if (!FlashMarketConfigHelperV2.isPromoOn()) {
                    PublishAnimation.animateColor(publishButton, ColorToken.COLOR_BUTTON_TOP.color)
                    PublishAnimation.animateColor(sharePublishButton, ColorToken.COLOR_BUTTON_TOP.color)
                } else {
                    PublishAnimation.animateAlpha(publishButton, 1.0f)
                    PublishAnimation.animateAlpha(sharePublishButton, 1.0f)
                }
                sharePublishButton?.isClickable = true
            } else {
                if (!FlashMarketConfigHelperV2.isPromoOn()) {
                    PublishAnimation.animateColor(publishButton, ColorToken.COLOR_BUTTON_SWITCH.color)
                    PublishAnimation.animateColor(sharePublishButton, ColorToken.COLOR_BUTTON_SWITCH.color)
                } else {
                    PublishAnimation.animateAlpha(publishButton, 0.5f)
                    PublishAnimation.animateAlpha(sharePublishButton, 0.5f)
                }
                sharePublishButton?.isClickable = false
        }
        }

        @JvmStatic
        fun handleText(component: PublishBottomComponent, newName: String): Any = with(component) {
            logger.info("onTitleChanged, newName=$newName")
            title = newName
            componentContext.findService(PublishEditService::class)?.changeArtifactName(newName)
            Unit
        }

        @JvmStatic
        fun dispatchCoverChanged(component: PublishBottomComponent, url: String, width: Int, height: Int): Any = with(component) {
            logger.info("onCoverChanged, url=$url, with=$width, height=$height")
            // 通知编辑层重新渲染容器
            publishControl?.updateCoverImage(url, width.toString(), height.toString())
            componentContext.findService(PublishEditService::class)?.changeCover(url, width, height)
            Unit
        }
    }
}
