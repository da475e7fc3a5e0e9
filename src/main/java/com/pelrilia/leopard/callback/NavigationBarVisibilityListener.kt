package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** Navigation bar shown/hidden: the detail page re-fits its title container. */
class NavigationBarVisibilityListener(
    private val activity: AppFlashDetailActivity,
    private val view: View
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) = activity.onNavigationBarVisibilityChanged(view, isVisible)
}
