/*
 * A title-bar UI component that offers itself as the TitleBarController service and shows how many
 * conversation rounds are selected, starting at zero once its view exists.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.view.View
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent

import kotlin.reflect.KClass

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api", Level = "product"
    , Product = "默认业务"
)
class SelectStateComponent : UIComponent(), TitleBarController {
    private lateinit var tvTitle: TextView

    /**
     * Declares TitleBarController as the service type this component provides.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(TitleBarController::class)
    }

    override fun layoutResource() = R.layout.biz_cmp_select_title

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        tvTitle = view.findViewById(R.id.tv_title)
        // Fills the title as soon as the view is bound, so it starts at zero selected rounds.
        setSelectCount(0)
    }

    /**
     * Only valid after onViewCreated, because tvTitle is lateinit and an earlier call throws
     * UninitializedPropertyAccessException; for count 3 the title reads 已选中 3 轮对话.
     */
    override fun setSelectCount(count: Int) {
        tvTitle.text = "已选中 $count 轮对话"
    }
}
