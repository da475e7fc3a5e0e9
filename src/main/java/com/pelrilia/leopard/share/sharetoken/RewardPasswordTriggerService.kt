/*
 * For a logged-in user, sends clipboard text to the campaign play-trigger RPC and turns the reply
 * into a panel model that is passed to the caller's callback. A concurrent key set stops the same
 * trimmed text from being sent twice at once. A key is added before the RPC and removed in
 * completeRequest after the callback has run, on both the success and the error path. The RPC
 * handlers are listener objects cast to function types, and resolvePanel turns a successful result
 * into the panel model.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordTask
import com.pelrilia.leopard.share.sharetoken.listeners.RewardTriggerDefaultFunction
import com.pelrilia.leopard.share.sharetoken.listeners.RewardTriggerFunction
import com.pelrilia.leopard.share.sharetoken.listeners.RewardTriggerRpcErrorFunction
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object RewardPasswordTriggerService {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("RewardPasswordTrigger")
    private val inFlightKeys: ConcurrentHashMap.KeySetView<String, Boolean> =
        ConcurrentHashMap.newKeySet()

    fun triggerPlay(
        rawClipboard: String,
        matchedRegexPattern: String?,
        callback: (RewardPasswordPanelUiModel?) -> Unit
    ) {
        // Blank text is answered with null at once, before any dedup key is taken.
        if (rawClipboard.isBlank()) {
            callback(null)
            return
        }
        // 奖励码仅已登录用户触发，未登录直接跳过 RPC。
        if (!RewardPasswordAccountHelper.isLoggedIn()) {
            logger.info("trigger skip: not logged-in non-guest, clipboard=${RewardPasswordDebugLog.describeText(rawClipboard)}")
            callback(null)
            return
        }
        // For example, "  abc " gives "PASSCODE_PLAY|queryPasscodeInfo|abc", so texts that differ
        // only in outer whitespace share one key.
        val dedupKey = buildDedupKey(rawClipboard)
        // add returns false when the key is already in flight. In that case the method returns
        // without calling this callback.
        if (!inFlightKeys.add(dedupKey)) {
            logger.info(
                "trigger skip: in-flight dedup key=$dedupKey, clipboard=${RewardPasswordDebugLog.describeText(rawClipboard)}"
            )
            return
        }
        logger.info(
            "trigger start, playCode=PASSCODE_PLAY, " +
                "action=queryPasscodeInfo, " +
                "clipboard=${RewardPasswordDebugLog.describeText(rawClipboard)}, " +
                "account=${RewardPasswordDebugLog.describeAccountState()}"
        )
        // The success and error handlers each get the dedup key, so whichever one finishes the
        // request releases it.
        Rpc.queryCampaignPlayTrigger()
            .assembleReq(rawClipboard)
            .request()
            .onSuccess(fn1(RewardTriggerFunction(rawClipboard, dedupKey, callback, matchedRegexPattern)))
            .onError(fn1(RewardTriggerRpcErrorFunction(rawClipboard, dedupKey, callback)))
    }

    @JvmStatic
    fun onTriggerResult(
        rawClipboard: String,
        dedupKey: String,
        callback: (RewardPasswordPanelUiModel?) -> Unit,
        matchedRegexPattern: String?,
        result: PlayTriggerResult
    ): Any {
        logger.info(
            "trigger rpc success callback, success=${result.success}, code=${result.resultCode}, " +
                "clipboard=${RewardPasswordDebugLog.describeText(rawClipboard)}, " +
                "account=${RewardPasswordDebugLog.describeAccountState()}"
        )
        // The reply goes to completeRequest through a RewardPasswordTask provider. Unit is
        // returned as Any so callers get a value back.
        completeRequest(dedupKey, callback, fnR(RewardPasswordTask(rawClipboard, result, matchedRegexPattern)))
        return Unit
    }

    @JvmStatic
    fun onTriggerError(
        rawClipboard: String,
        dedupKey: String,
        callback: (RewardPasswordPanelUiModel?) -> Unit,
        error: RpcError
    ): Any {
        logger.error(
            "trigger failed, playCode=PASSCODE_PLAY, " +
                "action=queryPasscodeInfo, " +
                "clipboard=${RewardPasswordDebugLog.describeText(rawClipboard)}, " +
                "errorCode=${error.errorCode}, rpcCode=${error.rpcCode}, msg=${error.errorMsg}, " +
                "account=${RewardPasswordDebugLog.describeAccountState()}"
        )
        // An RPC error still calls the callback, with a provider built from
        // RewardTriggerDefaultFunction, and frees the key.
        completeRequest(dedupKey, callback, fnR(RewardTriggerDefaultFunction()))
        return Unit
    }

    /**
     * Always returns null, for the case where no panel is shown.
     */
    @JvmStatic
    fun defaultTrigger(): RewardPasswordPanelUiModel? = null

    @JvmStatic
    fun dispatchPanel(rawClipboard: String, result: PlayTriggerResult?, matchedRegexPattern: String?): RewardPasswordPanelUiModel? =
        resolvePanel(rawClipboard, result, matchedRegexPattern)

    /**
     * The cast only checks that the object is a one-argument function. Its argument type is not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
    @Suppress("UNCHECKED_CAST") private fun fnR(f: Any) = f as () -> RewardPasswordPanelUiModel?

    private fun buildDedupKey(rawClipboard: String): String = buildString {
        append("PASSCODE_PLAY")
        append('|')
        append("queryPasscodeInfo")
        append('|')
        append(rawClipboard.trim())
    }

    private fun completeRequest(
        dedupKey: String,
        callback: (RewardPasswordPanelUiModel?) -> Unit,
        resultProvider: () -> RewardPasswordPanelUiModel?
    ) {
        // The finally block frees the key even if the provider or the callback throws, so the same
        // text can be triggered again later.
        try {
            callback(resultProvider())
        } finally {
            inFlightKeys.remove(dedupKey)
        }
    }

    private fun resolvePanel(
        rawClipboard: String,
        result: PlayTriggerResult?,
        matchedRegexPattern: String?
    ): RewardPasswordPanelUiModel? {
        // A missing or unsuccessful result gives no panel. Otherwise the helper builds the model
        // from resultData, extInfo and the matched pattern.
        if (result == null) return null
        if (!result.success) {
            logger.info("trigger result unsuccessful, code=${result.resultCode}, msg=${result.resultMsg}")
            return null
        }
        return RewardPasswordHelper.parsePanelUiModel(
            rawClipboard = rawClipboard,
            resultData = result.resultData,
            triggerExtInfo = result.extInfo,
            matchedRegexPattern = matchedRegexPattern
        )
    }
}
