/*
 * Sends the user base info query RPC and hands its result or error to a callback supplied by the
 * caller, logging the scene code, the success and the failure. The request is assembled from a
 * scene code and an identity token. A loading indicator can be shown before the request is sent.
 * The response arrives through an RpcCallback, which forwards it to UserBaseInfoCallback.
 */
package com.pelrilia.leopard.flashApp.homepage

import android.content.Context
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 用户信息数据中心
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
object FlashAppUserInfoDataCenter {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppUserInfoDataCenter")

    fun queryUserBaseInfo(context: Context?, sceneCode: String, identityToken:String, rpcLoading:Boolean, callback: UserBaseInfoCallback) {
        logger.info("queryUserBaseInfo, sceneCode=$sceneCode")
        val reqRes = Rpc.queryUserBaseInfo()
                .assembleReq(sceneCode, identityToken)
        // 请求之前加载 loading 组件
        if (context != null && rpcLoading) {
            // The loading indicator is shown only when a context is given and rpcLoading is true,
            // so a null context silently skips it.
            reqRes.loadingAtOnce(context)
        }
        reqRes.request2(object: RpcCallback<UserBaseInfoQueryResultPB>() {
            override fun onSuccess(result: UserBaseInfoQueryResultPB) {
                logger.info("queryUserBaseInfo success")
                callback.onSuccess(result)
            }

            override fun onFail(error: RpcError) {
                // The base onFail runs first; then the error is logged with its code and message
                // and passed on to the caller.
                super.onFail(error)
                logger.error("queryUserBaseInfo failed, errorCode=${error.errorCode}, errorMsg=${error.errorMsg}")
                callback.onError(error)
            }
        })
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
    )
    interface UserBaseInfoCallback {
        /**
         * The parameter is declared nullable, though the query path here always passes the
         * non-null success result.
         */
        fun onSuccess(result: UserBaseInfoQueryResultPB?)
        fun onError(rpcError: RpcError)
    }
}
