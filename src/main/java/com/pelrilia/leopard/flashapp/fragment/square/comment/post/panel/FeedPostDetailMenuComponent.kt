/*
 * Post menu variant that paints its root view and the parent of its menu list in the sheet
 * background color, so both layers match.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostMenuComponent
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
class FeedPostDetailMenuComponent : PostMenuComponent() {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val backgroundColor = ColorToken.COLOR_BG_SHEET.color
        view.setBackgroundColor(backgroundColor)
        val menuContainer = view.findViewById<View>(R.id.ll_menu_layout)
        (menuContainer?.parent as? View)?.setBackgroundColor(backgroundColor)
    }
}
