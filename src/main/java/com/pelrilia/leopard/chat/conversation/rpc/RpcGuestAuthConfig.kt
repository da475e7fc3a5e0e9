/*
 * Fixed set of RPC names that may be called under guest login, exposed through one lookup.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Rpc游客登录白名单配置
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object RpcGuestAuthConfig {
    // 游客登录白名单配置
    private val GUEST_AUTH_WHITELIST = setOf(
        "alipay.cognicore.guide.tips.recommend",
        "alipay.cognicore.user.issueGuestToken",
        "alipay.cognicore.guide.card.recommend",
        "alipay.cognicore.chat.image.understand",
        "alipay.cognicore.chat.api.invoke",
        "alipay.cognicore.chat.answer.query",
        "alipay.cognicore.chat.citation.query",
        "alipay.cognicore.share.info.query"
    )

    /**
     * 判断Rpc是否包含游客登录白名单中
     * @param rpcName Rpc名称
     * @return true:游客登录 false:正常登录
     */
    fun isGuestAuthWhitelisted(rpcName: String): Boolean {
        // Membership is an exact, case-sensitive match. A differently cased name such as
        // "alipay.cognicore.chat.api.Invoke", a name with trailing space, or an empty name returns
        // false.
        return GUEST_AUTH_WHITELIST.contains(rpcName)
    }
}
