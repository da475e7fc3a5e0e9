package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** The new-style favorite button: asks for login first. */
class FavoriteNewClickListener(private val activity: AppFlashDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) = AppFlashDetailActivity.onFavoriteLoginClick(activity, v)
}
