/*
 * Handles the response of the flash app info query for the detail activity. On success it first
 * closes the page if the returned status is invalid. Otherwise it copies the source, spm info,
 * publish visibility and the info itself into the activity, derives the session and query ids, and
 * reads the favorite flag. It then refreshes in a fixed order: artifact info, visible views,
 * favorite icon. On failure it closes for an invalid result code, or else falls back to local spm
 * values and a reduced menu before the base handling.
 */
package com.pelrilia.leopard.appwall

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

/**
 * 查询应用信息的结果回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class QueryFlashAppInfoCallback(activity: AppFlashDetailActivity) : RpcCallback<FlashAppInfoQueryResultPB>() {
    private val detailActivity: AppFlashDetailActivity = activity

    override fun onSuccess(result: FlashAppInfoQueryResultPB) {
        detailActivity.logger.info("queryFlashAppInfo,success=${result}")

        //若应用状态不正确则关闭
        if (detailActivity.closeForInvalidFlashAppStatusIfNeeded(result.flashAppInfo?.status)) {
            // Returning here leaves every activity field untouched, so none of the updates below
            // run for a page being closed.
            return
        }

        detailActivity.logger.info("queryFlashAppInfo,success, metaData.source=${detailActivity.metaData.source}, flashAppInfo.source=${detailActivity.flashAppInfo?.source}")

        //更新source
        val source = result.flashAppInfo?.source ?: ""
        // A missing info or source writes an empty string, which overwrites any earlier source.
        detailActivity.metaData.source = source

        //原有spm信息为空时进行补充
        val pageGroup = result.flashAppInfo?.artifactId ?: detailActivity.artifactId
        // Each value falls back on its own, so a response with an artifactId but no version mixes
        // server and local values.
        val pageId = result.flashAppInfo?.version ?: detailActivity.artifactVersion
        detailActivity.supplementSpmInfoIfEmpty(pageGroup, pageId)

        //检查是否需要显示发布按钮
        detailActivity.showPublish = result.flashAppInfo?.let { detailActivity.canShowPublishAfterInfoQuery(it) } ?: false
        detailActivity.logger.info("queryFlashAppInfo, source=${detailActivity.metaData.source}, showPublish=${detailActivity.showPublish}")

        detailActivity.flashAppInfo = result.flashAppInfo

        //使用查询信息设置应用信息
        detailActivity.setFlashAppInfo()

        val relatedBizId = result.flashAppInfo?.relatedBizId ?: ""

        //通过RPC更新WebView配置
        detailActivity.updateWebSettingByPRC(relatedBizId = relatedBizId)

        //获取sessionId、queryId
        detailActivity.splitRelatedBizId(relatedBizId)?.let { (sessionId, queryId) ->
            detailActivity.sessionId = sessionId
            detailActivity.queryId = queryId
        }

        //确认是否收藏
        result.flashAppInfo?.extInfo?.entries?.let {
            for (entry in it) {
                // Only the appFavorited key changes the favorite and menu flags; without it they
                // keep their earlier values. Any value other than the exact string "true" counts
                // as not favorited.
                if (TextUtils.equals("appFavorited", entry.key)) {
                    detailActivity.hasFavorited = entry.value == "true"
                    detailActivity.hideShare = false
                    detailActivity.showFavorite = true
                    detailActivity.showEdit = true
                    detailActivity.hideDesktop = false
                }
            }
        }

        //更新应用信息
        detailActivity.updateArtifactInfo()

        //初始化视图信息
        detailActivity.initVisibleViews()

        //更新收藏小图标
        detailActivity.resetFavoriteIcon()
    }

    override fun onFail(error: RpcError) {
        detailActivity.logger.error("queryFlashAppInfo, onFail, error=$error")

        //若返回码表明应用无效则关闭
        if (detailActivity.closeForInvalidFlashAppResultCodeIfNeeded(error)) {
            return
        }

        //原有spm信息为空时进行补充
        detailActivity.supplementSpmInfoIfEmpty(detailActivity.artifactId, detailActivity.artifactVersion)

        //请求失败时不隐藏分享按钮
        detailActivity.hideShare = false
        detailActivity.showFavorite = false
        detailActivity.showEdit = false
        detailActivity.hideDesktop = true
        detailActivity.initVisibleViews()

        // The base handling runs last, after the fallback views are already shown.
        super.onFail(error)
    }
}
