package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** Mute button: toggles the shared mute state. */
class MuteClickListener(private val activity: AppFlashDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) = AppFlashDetailActivity.onMuteClick(activity, v)
}
