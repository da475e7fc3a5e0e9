package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** The lone close button (shown without the capsule): closes the same way. */
class OnlyCloseClickListener(private val activity: AppFlashDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.onCloseClick(v)
}
