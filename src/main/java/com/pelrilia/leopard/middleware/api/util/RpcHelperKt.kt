package com.pelrilia.leopard.middleware.api.util

import com.alipay.cognicore.biz.service.rpc.account.UserInfoRpcFacade
import com.alipay.cognicore.biz.service.rpc.account.req.UserBaseInfoQueryReqPB

// 假设我们有一个名为 UserInfoRpcFacade 的 RPC 接口

fun main() {
    // 调用 request 方法
    RpcHelper.request(UserInfoRpcFacade::class.java) {
        // 这里调用 UserInfoRpcFacade 类中定义的 queryUserBaseInfo 方法
        it.queryUserBaseInfo(UserBaseInfoQueryReqPB())
    }
        .onSuccess {
            // 请求成功
        }
        .onError { error ->
            // 请求失败
        }
}
