/*
 * Mutable holder for a failed RPC. errorCode takes one of the companion constants, rpcName names
 * the call, and data carries any payload. RpcCallback.onFail reads errorCode, rpcName and data to
 * choose what to log and whether to refresh the guest token.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * rpc错误信息
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RpcError {
    /**
     * Most codes are small numbers from 0 to 6, while 916 and 2006 stand apart. onFail checks only
     * RPC_DATA_FALSE and RPC_GUEST_TOKEN_INVALID.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {
        //rpc返回的data为空
        const val RPC_DATA_NULL = 0

        //返回data想要结构过程中出现异常
        const val RPC_DATA_FALSE = 1

        //rpc本身抛出异常
        const val RPC_EXCEPTION = 2

        //data非空，但转化类型未空
        const val RPC_DATA_UNSAFE = 916
        //如果异常，默认返回的errorCode
        const val EXCEPTION = 3

        //rpc方法未匹配上
        const val RPC_METHOD_NULL = 4

        //rpc未注册或未注册全局登录流程
        const val RPC_PROXY_NULL = 5

        //网络不可用
        const val NETWORK_UNAVAILABLE = 6

        //游客token错误，需要重新走游客token获取流程
        const val RPC_GUEST_TOKEN_INVALID = 2006
    }
    /**
     * rpc调用的错误信息
     */
    var errorMsg: String? = null
    /**
     * 错误码
     */
    var errorCode: Int = 0
    /**
     * 错误码
     */
    var rpcCode: Int = 0
    /**
     * This defaults to empty rather than null, so onFail's log lines print an empty name when none
     * was set.
     */
    var rpcName: String = ""//rpc的名字
    /**
     * 错误data信息
     */
    var data: Any? = null
}
