package com.pelrilia.leopard.middleware.api.util

/**
 * 废弃
 * 请使用 BroadcastSubscriptionHandle
 * */
@Deprecated(
    "请使用 BroadcastSubscriptionHandle",
    replaceWith = ReplaceWith("BroadcastSubscriptionHandle", "com.pelrilia.leopard.middleware.api.util.BroadcastSubscriptionHandle")
)
/**
 * This is an alias, not a subclass, so values pass freely between both names.
 */
typealias GlobalSubscriptionHandle = BroadcastSubscriptionHandle
