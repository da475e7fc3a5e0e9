/*
 * Forwards the detail page's add-to-desktop click to the activity, as a Kotlin (View) -> Unit.
 */
package com.pelrilia.leopard.callback

import android.view.View
import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** Add-to-desktop button of the detail page. */
class DesktopClickListener(private val activity: AppFlashDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) = activity.onAddToDesktopClick(v)
}
