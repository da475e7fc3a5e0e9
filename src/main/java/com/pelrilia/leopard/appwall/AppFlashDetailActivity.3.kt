package com.pelrilia.leopard.appwall

import android.text.TextUtils
import android.view.View
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.service.AppFlashDetailService
import com.pelrilia.leopard.chat.conversation.candyjar.advice.api.FlashAppAuthorizeExtension
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.flashApp.fragment.record.publish.data.FlashAppPublishDataCenter
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationFallbackHelper
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.publish.dialog.FlashSettingsDialog
import java.lang.ref.WeakReference

// Flash app detail page: holds the flash app state and the callbacks used by its
// listeners, the settings dialog and the publish actions.
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AppFlashDetailActivity : CandyJarActivity(), AppFlashDetailService, FlashAppAuthorizeExtension,
    FlashAppModifyEventService {

    private lateinit var instanceId: String

    private lateinit var artifactId: String

    private var flashAppInfo: FlashAppInfoVOPB? = null
    private lateinit var metaData: FlashMetadata

    private var showFavorite: Boolean = false
    private var showPublish: Boolean = false

    private lateinit var appName: String
    private lateinit var artifactCoverImage: String

    private lateinit var contentId: String

    private class FlashUnpublishCallback(activity: AppFlashDetailActivity) :
        IRequestCallback<AppFlashUnpublishResponse, AppFlashUnpublishRequest> {
        /**
         * A weak reference lets the page be destroyed while the unpublish request is in flight;
         * once it is collected, both results are dropped without a toast.
         */
        private val ctxRef = WeakReference(activity)

        override fun onTaskSuccess(request: AppFlashUnpublishRequest?, response: AppFlashUnpublishResponse?) {
            val activity = ctxRef.get() ?: return
            // 通知用户取消发布成功
            ToastHelper.showToast(activity.getString(R.string.dalvebex_iken_message_operate_success))
            // 关闭当前页面
            activity.finish()
        }

        override fun onTaskFail(
            request: AppFlashUnpublishRequest?,
            exception: Exception?,
        ) {
            val activity = ctxRef.get() ?: return
            ToastHelper.showToast(activity.getString(R.string.dalvebex_iken_message_operate_failed))
        }
    }

    companion object {
        private fun creativeHistoryReloadCallback(activity: AppFlashDetailActivity, newAppInfo: FlashAppInfoVOPB) = activity.reloadFlashApp(newAppInfo)

        private fun launchEditFlashApp(activity: AppFlashDetailActivity) {
            val extendParams = HashMap<String, Any>()
            extendParams["flash_from_action_source"] = FromSource.EDIT.value
            // Throws NullPointerException when no flash app info is loaded.
            FlashAppMyCreationFallbackHelper.editFlashAppInFrCard(activity.flashAppInfo!!, true, extendParams)
        }

        private fun fillPublishParams(activity: AppFlashDetailActivity, params: MutableMap<String, Any>) {
            // Missing values are sent as empty strings.
            params["instanceId"] = activity.flashAppInfo?.instanceId ?: ""
            params["title"] = activity.flashAppInfo?.appName ?: ""
            params["remixSwitch"] = FlashAppInfoHelper.getRemixSwitchValue(activity.flashAppInfo)
            params["coverImageUrl"] = activity.flashAppInfo?.coverImage?.imageUrl ?: ""
            // Unlike the string fields, a null info or cover gives the text "null" here, not "",
            // because toString is called on the nullable Int.
            params["coverImageWidth"] = activity.flashAppInfo?.coverImage?.width.toString()
            params["coverImageHeight"] = activity.flashAppInfo?.coverImage?.height.toString()
            // metaData is lateinit, so this throws UninitializedPropertyAccessException if it has
            // not been assigned yet.
            params["scene"] = activity.metaData.scene
            params["artifact_id"] = activity.flashAppInfo?.artifactId ?: ""
            params["artifact_version"] = activity.flashAppInfo?.version ?: ""
        }

        private fun onAppNameChanged(dialog: FlashSettingsDialog, activity: AppFlashDetailActivity, newName: String) {
            // An empty name keeps the old name everywhere, but the artifact info is still
            // refreshed.
            if (!TextUtils.isEmpty(newName)) {
                dialog.setAppName(newName)
                activity.flashAppInfo?.appName = newName
                activity.appName = newName
            }
            activity.updateArtifactInfo()
        }

        private fun onCoverImageChanged(
            activity: AppFlashDetailActivity,
            coverImageUrl: String,
            width: Int,
            height: Int
        ) {
            // Only the cached url is kept on empty input; the helper still gets the url as passed,
            // and the refresh always runs.
            if (!TextUtils.isEmpty(coverImageUrl)) {
                activity.artifactCoverImage = coverImageUrl
            }
            FlashAppInfoHelper.updateCoverImage(activity.flashAppInfo, coverImageUrl, width, height)
            activity.updateArtifactInfo()
        }

        private fun onRemixSwitchChanged(activity: AppFlashDetailActivity, remixSwitch: Boolean) {
            FlashAppInfoHelper.updateRemixSwitch(activity.flashAppInfo, remixSwitch)
        }

        private fun onUnpublishRequested(activity: AppFlashDetailActivity) {
            // On success the page shows a toast and closes; on failure it shows a toast and stays
            // open.
            FlashAppPublishDataCenter.removeFromPublish(
                activity.contentId,
                FlashUnpublishCallback(activity)
            )
        }

        // Click callbacks set up by initListener — delegate to instance methods
        private fun onFavoriteClick(activity: AppFlashDetailActivity, view: View) {
            activity.doFavorite()
        }

        private fun onFavoriteLoginClick(activity: AppFlashDetailActivity, view: View) {
            // When checkAndLogin returns true, the click ends here and is not replayed, so the
            // favorite is not applied.
            if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) return
            activity.doFavorite()
        }

        private fun onMuteClick(activity: AppFlashDetailActivity, view: View) {
            // Toggles against the shared default mute value, not against a state kept by this
            // page.
            activity.updateMuteState(!AudioMuteManager.getDefaultMute())
        }

        private fun onMoreClick(activity: AppFlashDetailActivity, view: View) {
            activity.showMoreMenu(view)
        }

        private fun onEditClick(activity: AppFlashDetailActivity, view: View) {
            if (AccountManagerService.checkAndLogin("FlashAppDetail", null)) return
            activity.doEdit()
        }

    }
}
