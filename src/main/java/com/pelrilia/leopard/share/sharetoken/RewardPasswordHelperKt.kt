/*
 * Flattens a panel UI model into an analytics map: fixed user, format, bizScene and login fields
 * come first, then each extInfo key as a string. An extInfo key with the same name overwrites a
 * fixed field; for example, extInfo's own "bizScene" entry replaces the model's bizScene.
 */
@file:JvmName("RewardPasswordHelperKt")

package com.pelrilia.leopard.share.sharetoken

import com.pelrilia.leopard.middleware.api.account.AccountManagerService

internal fun RewardPasswordPanelUiModel.toAnalyticsMap(): HashMap<String, Any?> {
    // A null or empty user id is reported as "unknown".
    val userId = AccountManagerService
        .getUserId()
        ?.takeIf { it.isNotEmpty() }
        ?: "unknown"
    val trackMap = hashMapOf<String, Any?>(
        "user_id" to userId,
        "format" to "rewardPassword",
        "bizScene" to bizScene,
        "login" to RewardPasswordAccountHelper.isAuthServiceLoggedIn().toString()
    )
    val iterator = extInfo?.keys()
    while (iterator?.hasNext() == true) {
        val key = iterator.next()
        trackMap[key] = extInfo?.optString(key)
    }
    return trackMap
}
