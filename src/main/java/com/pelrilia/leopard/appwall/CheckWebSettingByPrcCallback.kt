/*
 * Handles the flash app info query made for the detail activity. On success it may close the page
 * because of the returned status. Otherwise it copies the queried info, favorite flag, scene-based
 * menu flags and API info into the activity. It then passes the related business ID to
 * updateWebSettingByPRC and refreshes the icons. On failure it may close the page; if not, it runs
 * the base failure handling and clears showEdit.
 */
package com.pelrilia.leopard.appwall

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.track.FlashAppScene
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashAppItemConvert

/**
 * checkWebSettingByPRC中查询闪应用信息的RpcCallback
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class CheckWebSettingByPrcCallback(
    private val activity: AppFlashDetailActivity
) : RpcCallback<FlashAppInfoQueryResultPB>() {

    override fun onSuccess(t: FlashAppInfoQueryResultPB) {
        activity.logger.info("checkWebSettingByPRC queryFlashAppInfo,success=$t")

        //如果闪应用状态无效，则退出页面
        if (activity.closeForInvalidFlashAppStatusIfNeeded(t.flashAppInfo?.status)) {
            return
        }

        //本地尚无闪应用信息时，先更新页面信息
        if (activity.flashAppInfo == null) {
            activity.logger.info("checkWebSettingByPRC queryFlashAppInfo, flashAppInfo is null")
            activity.updateArtifactInfo()
            activity.setFlashAppInfo()

            //检查是否应该展示取消收藏图标
            t.flashAppInfo?.extInfo?.entries?.let {
                for (pair in it) {
                    // hasFavorited becomes true only for the exact value "true"; any other value,
                    // such as "TRUE" or null, sets it to false.
                    if(TextUtils.equals("appFavorited", pair.key)) {
                        activity.hasFavorited = (pair.value == "true")
                        activity.resetFavoriteIcon()
                    }
                }
            }
        }

        //使用查询到的信息更新应用信息
        t.flashAppInfo?.apply {
            // The queried object is stored first, so the apiInfo check below compares against this
            // same object whenever the query returned info.
            activity.flashAppInfo = this

            activity.applyQueriedFlashAppMenuState(t.flashAppInfo)

            //检查是否应该展示取消收藏图标
            t.flashAppInfo?.extInfo?.entries?.let {
                for (pair in it) {
                    if(TextUtils.equals("appFavorited", pair.key)) {
                        activity.hasFavorited = (pair.value == "true")
                    }
                }
            }

            //如果来源场景是HOME_IN_FR，则展示分享、收藏、编辑和添加到桌面图标
            if (TextUtils.equals(activity.metaData.scene, FlashAppScene.HOME_IN_FR.scene)) {
                activity.hideShare = false
                activity.showFavorite = true
                activity.showEdit = true
                activity.hideDesktop = false
            }
            activity.updateArtifactInfo()
            activity.setFlashAppInfo()
        }

        //本地没有apiInfo或查询到了apiInfo时，更新apiInfo和音频能力，并同步静音按钮
        if (activity.flashAppInfo?.apiInfo == null || t.flashAppInfo?.apiInfo != null) {
            activity.flashAppInfo?.apiInfo = t.flashAppInfo?.apiInfo

            //当前应用是否具备音频能力
            activity.audioAbility = activity.audioAbility || FlashAppItemConvert.apiInfoHasAudio(t.flashAppInfo?.apiInfo)
            activity.syncMuteButtonVisibility()
        }

        //关联业务ID，为空时使用空串
        val authPath: String = if (t.flashAppInfo == null) {
            ""
        } else {
            t.flashAppInfo?.relatedBizId?:""
        }
        // authPath is empty when the query returned no info or no relatedBizId.
        activity.updateWebSettingByPRC(authPath)

        //更新各图标
        activity.initShareToastView()
        // These refreshes come last so they see every flag set above.
        activity.initVisibleViews()
        activity.resetFavoriteIcon()
    }

    override fun onFail(error: RpcError) {
        activity.logger.error("checkWebSettingByPRC queryFlashAppInfo, onFail, error=$error")

        // When this returns true, the base handling and the showEdit change are both skipped.
        if (activity.closeForInvalidFlashAppResultCodeIfNeeded(error)) {
            return
        }

        super.onFail(error)
        // Runs after the base failure handling, so the edit entry is hidden after any failure that
        // did not close the page.
        activity.showEdit = false
    }
}
