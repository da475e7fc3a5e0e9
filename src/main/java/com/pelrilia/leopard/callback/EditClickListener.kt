package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** Edit button: asks for login, then opens the editor. */
class EditClickListener(private val activity: AppFlashDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = AppFlashDetailActivity.onEditClick(activity, v)
}
