/*
 * Shows the app wall home tab area by inflating its layout. onViewCreated only calls the base
 * method and adds no views, listeners or state.
 */
package com.pelrilia.leopard.appwall.component

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class TabComponent : UIComponent() {

    override fun layoutResource(): Int = R.layout.biz_cmp_app_wall_home_tab
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
    }

}
