/*
 * Routes the favorite click, as a Kotlin (View) -> Unit, to the activity's static onFavoriteClick
 * with the activity.
 */
package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** Favorite button of the detail page. */
class FavoriteClickListener(private val activity: AppFlashDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) = AppFlashDetailActivity.onFavoriteClick(activity, v)
}
