package com.pelrilia.leopard.appwall

import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter

/** A favorite-add result split into success and failure, as the flash app detail page handles it. */
interface AddToFavoriteListener : AppWallFavoriteDataCenter.AddFavoriteCallback {
    fun onAddToFavoriteSuccess()

    fun onAddToFavoriteFail()

    override fun onAddFavorite(success: Boolean, instanceId: String?) =
        if (success) onAddToFavoriteSuccess() else onAddToFavoriteFail()
}
