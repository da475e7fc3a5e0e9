package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** More button of the capsule: opens the more menu under it. */
class MoreCapsuleClickListener(private val activity: AppFlashDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) = AppFlashDetailActivity.onMoreClick(activity, v)
}
