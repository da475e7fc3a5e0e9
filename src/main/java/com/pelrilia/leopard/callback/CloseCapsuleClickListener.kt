package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** Close button of the detail page's capsule: closes (with the promotion check). */
class CloseCapsuleClickListener(private val activity: AppFlashDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.onCloseClick(v)
}
