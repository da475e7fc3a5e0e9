/*
 * Base callback for one RPC call, generic over the result type. Subclasses implement the
 * one-argument onSuccess, and the two-argument onSuccess logs whether the result came from cache
 * before forwarding to it. onFail logs every error and adds handling for two codes only. A
 * subclass that overrides either open method without calling super loses this logging and token
 * handling.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.guest.GuestDataManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil

/**
 * rpc调用结果回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class RpcCallback <T> {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("RpcCallback")

    open fun onFail(error: RpcError) {
        logger.info("Rpc ${error.rpcName} onFail errorCode:${error.errorCode} errorMsg:${error.errorMsg}")
        // Only RPC_DATA_FALSE (1) and RPC_GUEST_TOKEN_INVALID (2006) get extra work. Any other
        // code, such as RPC_EXCEPTION (2), is only logged by the line above.
        when (error.errorCode) {
            RpcError.RPC_DATA_FALSE -> {
                logger.info("Rpc onFail ${error.rpcName} errorData:${JsonUtil.toJson(error.data)}")
            }
            RpcError.RPC_GUEST_TOKEN_INVALID -> {
                //token失效，游客模式下重新获取
                try {
                    if (AccountManagerService.isGuestMode()) {
                        // The stored guest token is removed first and then requested again under
                        // the same key, so the stale value is not kept.
                        GuestDataManager.getInstance().deleteGuestData("guest_token")
                        GuestDataManager.getInstance().getGuestDataFromRpc("guest_token")
                    }
                    // This logs in both guest and non-guest mode. Outside guest mode nothing is
                    // refreshed.
                    logger.info("Rpc token invalid ${error.rpcName} errorData:${JsonUtil.toJson(error.data)}")
                } catch (e: Exception) {
                    // The catch stops failures from the guest-data calls or the JSON conversion
                    // from reaching the caller. Only the exception message is kept.
                    logger.error("Rpc onFail ${error.rpcName} errorData:${e.message}")
                }
            }
        }
    }

    open fun onSuccess(t: T, isCache: Boolean) {
        logger.info("Rpc onSuccess isCache:${isCache}")
        onSuccess(t)
    }

    abstract fun onSuccess(t: T)

}
