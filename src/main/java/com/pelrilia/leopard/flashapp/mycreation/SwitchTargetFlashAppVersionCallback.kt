/*
 * Receives the result of a query for a target FlashApp version and applies it to the activity
 * through switchTargetFlashAppVersion. A returned flashAppInfo is used as is. When it is missing,
 * or the call fails with error code 6, which the log names as network unavailable, a locally known
 * version is wrapped by buildFlashAppInfo instead. Replies arriving while the activity is
 * finishing or destroyed are dropped.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

/**
 * 异步切换版本
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SwitchTargetFlashAppVersionCallback(
    private val activity: FlashAppMyCreationActivity,
    private val vopb: FlashAppInfoVOPB?,
    private val info: ArtifactInfo,
    private val source: String,
    private val targetVersion: String,
    private val instanceId: String,
) : RpcCallback<FlashAppInfoQueryResultPB>() {
        /**
         * The activity checks come first, so a late reply cannot switch a page that is closing.
         */
        override fun onSuccess(t: FlashAppInfoQueryResultPB) {
            // 检查 Activity 是否已销毁
            if (activity.isFinishing || activity.isDestroyed) {
                activity.logger.info("loadTargetFlashApp ignored, activity not active")
                return
            }
            val flashAppInfo = t.flashAppInfo
            if (flashAppInfo == null) {
                activity.logger.error("loadTargetFlashApp success but flashAppInfo is null")
                // Fallback order: the vopb passed in, else the first canSwitchFlashAppList entry
                // whose version equals targetVersion, else the current target info if its version
                // matches. For example, with vopb null, list versions 2 and 3 and targetVersion 3,
                // the entry for 3 is used. If nothing matches, null is still handed to
                // buildFlashAppInfo.
                val fallbackVersion = vopb ?: activity.flashAppVersionContext.canSwitchFlashAppList.firstOrNull {
                    TextUtils.equals(it.version, targetVersion)
                } ?: activity.currentTargetFlashAppInfo()?.takeIf {
                    TextUtils.equals(it.version, targetVersion)
                }
                activity.switchTargetFlashAppVersion(
                    info.buildFlashAppInfo(fallbackVersion),
                    source
                )
                return
            }
            activity.switchTargetFlashAppVersion(flashAppInfo!!, source)
        }

        override fun onFail(error: RpcError) {
            // The failure is logged before the activity check, so it is recorded even when it is
            // then ignored.
            activity.logger.error("loadTargetFlashApp failed, instanceId=$instanceId  errorCode:${error.errorCode} errMsg:${error.errorMsg}")
            // 检查 Activity 是否已销毁
            if (activity.isFinishing || activity.isDestroyed) {
                activity.logger.info("loadTargetFlashApp onFail ignored, activity not active, instanceId=$instanceId")
                return
            }
            if (error.errorCode == 6) {
                activity.logger.info("loadTargetFlashApp onFail network unavailable, instanceId=$instanceId")
                // This uses the same fallback chain as onSuccess, so an offline switch still
                // proceeds with locally known version data.
                val fallbackVersion = vopb ?: activity.flashAppVersionContext.canSwitchFlashAppList.firstOrNull {
                    TextUtils.equals(it.version, targetVersion)
                } ?: activity.currentTargetFlashAppInfo()?.takeIf {
                    TextUtils.equals(it.version, targetVersion)
                }
                activity.switchTargetFlashAppVersion(
                        info.buildFlashAppInfo(fallbackVersion),
                        source
                )
                return
            }
            // Any other error code goes to the base RpcCallback handling, and no version switch
            // happens in this method.
            super.onFail(error)
        }
    }
