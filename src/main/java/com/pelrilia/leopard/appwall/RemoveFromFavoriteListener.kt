package com.pelrilia.leopard.appwall

import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter

/** A favorite-remove result split into success and failure, as the flash app detail page handles it. */
interface RemoveFromFavoriteListener : AppWallFavoriteDataCenter.RemoveFavoriteCallback {
    fun onRemoveFavoriteSuccess()

    fun onRemoveFavoriteFail()

    override fun onRemoveFavorite(success: Boolean, instanceId: String?) =
        if (success) onRemoveFavoriteSuccess() else onRemoveFavoriteFail()
}
