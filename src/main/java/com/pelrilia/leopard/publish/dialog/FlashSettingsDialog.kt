/*
 * Shows a bottom sheet where a flash app's name, cover image and remix permission can be changed.
 * The owner sets the internal fields before showing it, and initView reads them once to fill the
 * views. Name edits come back from EditFlashAppNameDialog. Cover edits arrive through the
 * EditPhotoManager listener, which is registered in initView and removed in onDestroy. A remix
 * toggle goes through updateRemixStatus, which sends an RPC and keeps the switch listener detached
 * until the response arrives; each accepted change updates the local field and invokes the
 * matching owner callback.
 */
package com.pelrilia.leopard.publish.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoModifyResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashImageHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.creative.my.flash.widget.TopCropCornerImageView
import com.pelrilia.leopard.flashApp.dialog.EditFlashAppNameDialog
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.picture.EditPhotoManager
import com.pelrilia.leopard.picture.common.EditFlashAppCoverListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.view.SwitchView

/**
 * 设置弹窗
 */
@SuppressLint("ValidFragment")
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashSettingsDialog : BaseDialog(), EditFlashAppCoverListener {

    /**
     * Every call site uses ?. on this logger, so when the lookup yields null, logging is simply
     * skipped.
     */
    internal val logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishSettingsDialog")
    /**
     * Filled in by the caller before show(); appName, coverUrl and remixEnabled are later
     * overwritten when an edit succeeds.
     */
    internal var appName = ""
    internal var instanceId = ""
    internal var coverUrl = ""
    /**
     * Sizes are kept as strings. initView maps an empty string to 0 and otherwise calls toInt(),
     * while handleAppNameRowClick catches any parse failure and falls back to 0.
     */
    internal var imageWidth = ""
    internal var imageHeight = ""
    /**
     * When false, initView sets the remix row to GONE, so the switch cannot be reached.
     */
    internal var allowEdit = true

    /**
     * These only feed the spm tracking maps and the cover preview's extParam; none of them affects
     * layout or behaviour.
     */
    internal var visitId = ""
    internal var scene = ""
    internal var artifactId = ""
    internal var artifactVersion = ""
    /**
     * Compared with fullScreenValue to choose between two sets of spm click codes; any other
     * value, including an empty one, takes the non-full-screen branch.
     */
    internal var screenMode = ""
    // 是否开启微模改编
    internal var remixEnabled = false
    /**
     * Optional owner hooks, each invoked only after its change has been accepted; the remix hook
     * fires only when the RPC reports success == true.
     */
    internal var nameChangeCallback :((appName: String) -> Unit)? = null
    internal var coverChangeCallback :((coverUrl: String, width: Int, height: Int) -> Unit)? = null
    internal var remixStatusCallback :((isRemixOn: Boolean) -> Unit)? = null
    /**
     * Assigned in initView and null before it runs, so every use goes through ?. apart from the !!
     * passed to loadImage.
     */
    private var nameView: TextView? = null
    private var coverView: TopCropCornerImageView? = null
    private var remixSwitch: SwitchView? = null

    /**
     * Held in a field so that updateRemixStatus can detach and later reattach this same instance
     * around its request.
     */
    private val remixSwitchListener = SwitchView.OnCheckedChangeListener { isChecked ->
        handleRemixSwitchChanged(isChecked)
    }

    /**
     * Pairs with the registration in initView, so EditPhotoManager no longer calls
     * onFlashAppCoverEdited after the dialog is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EditPhotoManager.instance.removeFlashAppCoverListener(this)
    }

    /**
     * Slides the dialog up from the bottom and lets it draw behind a transparent navigation bar;
     * the layout flags lay content out as if that bar were hidden, and keep the layout stable when
     * the bar's visibility changes.
     */
    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun getLayout(): Int = R.layout.biz_flashapp_publish_settings_dialog

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun initView(view: View) {
        val recorderScreenPanel = view.findViewById<View>(R.id.publish_settings_panel)
        val recorderScreenMask = view.findViewById<View>(R.id.publish_settings_mask)
        val publishSettingsBack = view.findViewById<View>(R.id.iv_publish_settings_back)
        val appNameRow: View = view.findViewById(R.id.ll_flash_app_name)
        val coverRow: View = view.findViewById(R.id.ll_flash_app_cover)
        val layoutParams = recorderScreenPanel.layoutParams
        EditPhotoManager.instance.addFlashAppCoverListener(this)
        // In landscape, the panel width is the decor view's height, with the display height as a
        // fallback when there is no activity window. The mask is made wider by two status-bar
        // heights: with a height of 1080 and a status bar of 80, the panel is 1080 and the mask
        // 1240. In portrait, only the panel is sized, to the real screen width.
        val isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            val activity = context as? Activity
            val decorView = activity?.window?.decorView
            val screenWidth = if (activity == null || decorView == null) {
                val screenWidthNoCutout = DisplayUtils.getHeight(mActivity)
                screenWidthNoCutout
            } else {
                val screenWidth = decorView.height
                screenWidth
            }
            recorderScreenMask.layoutParams.width = screenWidth + (DisplayUtils.getStatusBarHeight(recorderScreenPanel.context) * 2)
            // This handler exists only in landscape, and it only records a tracking click; it does
            // not dismiss the dialog.
            val view: View = view.findViewById(R.id.publish_settings_root)
            view.setOnClickListenerWithDebounce {
                handleMaskClick()
            }
            logger?.info("isLandscape, not fold")
            layoutParams.width = screenWidth
        } else {
            logger?.info("not isLandscape, not fold")
            layoutParams.width = DisplayUtils.getRealScreenWidth(mActivity)
        }
        nameView = view.findViewById(R.id.tv_flash_app_name_right)
        coverView = view.findViewById(R.id.iv_flash_app_cover_preview)
        coverView?.setCornerRadii(
            14f,
            14f,
            14f,
            14f
        )
        val rowAllowEdit: View = view.findViewById(R.id.ll_allow_edit)
        remixSwitch = view.findViewById(R.id.switch_allow_edit)
        rowAllowEdit.visibility = if (allowEdit) View.VISIBLE else View.GONE
        // The stored state is applied before the listener is attached, so the initial check cannot
        // trigger handleRemixSwitchChanged and start a request.
        remixSwitch?.isChecked = remixEnabled
        remixSwitch?.setOnCheckedChangeListener(remixSwitchListener)

        nameView?.text = appName
        // An empty string becomes 0 and "720" becomes 720.
        val w = if (TextUtils.isEmpty(imageWidth)) 0 else imageWidth.toInt()
        val h = if (TextUtils.isEmpty(imageHeight)) 0 else imageHeight.toInt()
        FlashImageHelper.loadImage(coverUrl, w, h, coverView!!)

        publishSettingsBack.setOnClickListenerWithDebounce(View.OnClickListener {
            handleBackClick()
        })

        appNameRow.setOnClickListenerWithDebounce(View.OnClickListener { handleAppNameRowClick() })
        coverRow.setOnClickListenerWithDebounce(View.OnClickListener { handleCoverRowClick(view) })
    }

    /**
     * Records the spm click for the current screen mode and nothing else.
     */
    private fun handleMaskClick() {
        if (TextUtils.equals(screenMode, fullScreenValue)) {
            LPSpmUtil.click("a5053.b142448.c455726.d683308", getSpmParams())
        } else {
            LPSpmUtil.click("a5053.b162266.c464508.d683311", getSpmParams())
        }
    }

    private fun handleBackClick() {
        logger?.info("click back")
        this@FlashSettingsDialog.dismiss()
    }

    /**
     * Builds a new name dialog on every click, seeded with the current name, cover, size and remix
     * state. Because any failure resets both sizes, width "720" with height "" ends with both set
     * to 0. Showing it requires the host activity to be a FragmentActivity.
     */
    private fun handleAppNameRowClick() {
        logger?.info("click app name row")
        val dialog = EditFlashAppNameDialog()
        dialog.instanceId = instanceId
        dialog.oldAppName = appName
        dialog.coverImageUrl = coverUrl
        try {
            dialog.width = imageWidth.toInt()
            dialog.height = imageHeight.toInt()
        } catch (e: Throwable) {
            logger?.error("modify FlashAppName, error", e)
            dialog.width = 0
            dialog.height = 0
        }
        dialog.remixStatus = remixEnabled
        dialog.editCallback = { newAppName -> handleAppNameChanged(newAppName) }
        // Agreeing in the name dialog closes this settings dialog.
        dialog.agreeCallback = { dismiss() }
        dialog.show(activity as FragmentActivity)
    }

    /**
     * Records the spm click, then opens a one-image preview of the current cover in the
     * flash-app-cover style. The shared transition name links coverView to the preview image.
     * extParam passes the app's identity, name and size as strings, with remixStatus as "true" or
     * "false". The edited result does not come back here but through onFlashAppCoverEdited.
     */
    private fun handleCoverRowClick(view: View) {
        logger?.info("click cover row")
        if (TextUtils.equals(screenMode, fullScreenValue)) {
            LPSpmUtil.click("a5053.b142448.c455726.d683309", getSpmParams())
        } else {
            LPSpmUtil.click("a5053.b162266.c464508.d683312", getSpmParams())
        }

        val imageList = arrayListOf<ImageInfo>()
        val imageInfo = ImageInfo()
        imageInfo.imageUrl = coverUrl
        imageList.add(imageInfo)
        val transitionName = "flashAppCover"
        coverView?.transitionName = transitionName

        val extParam = mutableMapOf<String, String>()
        extParam["instanceId"] = instanceId
        extParam["appName"] = appName
        extParam["remixStatus"] = remixEnabled.toString()
        extParam["artifactId"] = artifactId
        extParam["artifactVersion"] = artifactVersion
        extParam["imageWidth"] = imageWidth
        extParam["imageHeight"] = imageHeight

        PhotoHelper.previewPhoto(
            imageList,
            0,
            view.context,
            transitionName,
            coverView,
            -1,
            -1,
            "",
            false,
            extParam,
            PreviewStyle.STYLE_FLASH_APP_COVER.value
        )
    }

    /**
     * Runs from the name dialog's editCallback and keeps the label, the stored name and the owner
     * in step.
     */
    private fun handleAppNameChanged(newName: String) {
        logger?.info("EditFlashAppNameDialog.OnSuccessListener, newAppName=$newName")
        nameView?.text = newName
        appName = newName
        nameChangeCallback?.invoke(newName)
    }

    /**
     * Only full-screen mode records the toggle, with toggle_value "1" or "0". Every change, in any
     * mode, is then sent to updateRemixStatus.
     */
    private fun handleRemixSwitchChanged(isChecked: Boolean) {
        logger?.info("switchView change, isChecked=$isChecked")
        if (TextUtils.equals(screenMode, fullScreenValue)) {
            logger?.info("switchView change, from fullScreen")
            val param = hashMapOf<String, String>()
            param["artifact_id"] = artifactId
            param["artifact_version"] = artifactVersion
            param["toggle_value"] = if (isChecked) "1" else "0"
            LPSpmUtil.click("a5053.b142448.c455726.d683307", param)
        }
        updateRemixStatus(isChecked)
    }

    /**
     * Expects JSON holding imageUrl, width and height as strings. A missing or empty imageUrl
     * keeps the previous cover but still reloads it at the new size and notifies the owner. For
     * example, {"imageUrl":"","width":"720","height":"1280"} reloads the old URL at 720x1280. Bad
     * JSON or a non-numeric size is logged and swallowed before coverUrl changes.
     */
    override fun onFlashAppCoverEdited(
        code: Int,
        result: Bitmap?,
        flashAppCoverParams: String?,
        extra: Bundle?
    ) {
        logger?.debug("onFlashAppCoverEdited, code=$code, result=$result, flashAppCoverParams=$flashAppCoverParams, extra=$extra")
        try {
            val params: Map<String, String> = JsonUtil.toMap(flashAppCoverParams)
            val coverUrl = params["imageUrl"] ?: ""
            val width = params["width"]?.toInt() ?: 0
            val height = params["height"]?.toInt() ?: 0
            if (coverUrl.isNotEmpty()) {
                this.coverUrl = coverUrl
            }
            FlashImageHelper.loadImage(this.coverUrl, width, height, coverView!!)
            coverChangeCallback?.invoke(this.coverUrl, width, height)
        } catch (e: Throwable) {
            logger?.error("onFlashAppCoverEdited, error", e)
        }
    }

    /**
     * A failed edit is only logged, and the shown cover stays as it was.
     */
    override fun onFlashAppCoverFailed(code: Int, error: Int) {
        logger?.debug("onFlashAppCoverFailed, code=$code, error=$error")
    }

    /**
     * Sets remixEnabled first, then sends a modify request whose map holds a single entry,
     * "remixSwitch" mapped to "Y" or "N". On success == true it confirms the switch, notifies the
     * callback and both helpers, and shows a toast. A null or false success, or an RPC failure,
     * reverts both the switch and remixEnabled to !status. Both response paths reattach the
     * listener.
     */
    fun updateRemixStatus(status: Boolean) {
        remixEnabled = status
        val big = MapStringString().apply {
            fillTagValue(
                1, listOf(
                    EntryStringString().apply {
                        fillTagValue(1, "remixSwitch")
                        fillTagValue(2, if (status) "Y" else "N")
                    }
                )
            )
        }
        // 请求期间移除监听，避免回滚开关状态时再次触发请求
        remixSwitch?.setOnCheckedChangeListener(null)
        Rpc.modifyAppInfo().assembleReq(
            instanceId, null, null, big
        ).request2(
            object : RpcCallback<FlashAppInfoModifyResultPB>() {
                override fun onSuccess(t: FlashAppInfoModifyResultPB) {
                    logger?.info("changeRemixStatus onSuccess: ${t.success}")
                    // A null success is treated the same as false.
                    if (t.success == true) {
                        remixSwitch?.isChecked = status
                        remixStatusCallback?.invoke(status)
                        FlashAppModifyEventHelper.dispatchRemixSwitchModify(
                            null,
                            instanceId,
                            status
                        )
                        FlashAppModifyHelper.sendRemixStatus(
                            instanceId = instanceId,
                            remixStatus = status
                        )
                        remixSwitch?.let {
                            ToastUtils.showCustomToast(it.context, "修改成功", R.drawable.icon_green_select, 0)
                        }
                    } else {
                        logger?.error("changeRemixStatus onSuccess: ${t.resultMsg}")
                        remixSwitch?.isChecked = !status
                        remixEnabled = !status
                        val toast = t.resultMsg ?: ""
                        if (!TextUtils.isEmpty(toast)) {
                            toast(toast)
                        }
                    }
                    remixSwitch?.setOnCheckedChangeListener(remixSwitchListener)
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger?.error("changeRemixStatus onFail: ${error.errorCode}, ${error.errorMsg}")
                    remixSwitch?.isChecked = !status
                    remixEnabled = !status
                    // The toast text prefers the server's resultMsg, then the RPC errorMsg. When
                    // both are empty, no toast is shown.
                    val rpcResult = error.data as FlashAppInfoModifyResultPB?
                    val toast = rpcResult?.resultMsg ?: error.errorMsg ?: ""
                    if (!TextUtils.isEmpty(toast)) {
                        toast(toast)
                    }
                    remixSwitch?.setOnCheckedChangeListener(remixSwitchListener)
                }
            }
        )
    }

    /**
     * Returns a new map on each call, so callers may add to it without affecting later clicks.
     */
    fun getSpmParams(): MutableMap<String, String> {
        return hashMapOf<String, String>().apply {
            this["artifact_id"] = artifactId
            this["artifact_version"] = artifactVersion
            this["scene"] = scene
            this["visit_id"] = visitId
        }
    }

    companion object {
        val fullScreenValue = "fullScreen"

        /** The mode the full-screen flash app detail page opens the dialog in (its spm page b142448). */
        fun getDefaultScreenMode() = fullScreenValue
        /**
         * 36dp converted to pixels once, when the companion object is initialised.
         */
        val defaultSize = dp2px(36f)
    }
}
