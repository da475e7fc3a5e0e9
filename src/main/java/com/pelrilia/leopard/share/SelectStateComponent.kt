/*
 * Shows the title "selected N conversation rounds" and registers itself as the TitleBarController
 * service, so other components in the same container can update that count. The title view is
 * bound in onViewCreated and reset to zero there.
 */
package com.pelrilia.leopard.share

import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class SelectStateComponent : UIComponent(), TitleBarController {
    /**
     * If setSelectCount is called before onViewCreated, reading this field throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(TitleBarController::class)

    override fun layoutResource() = R.layout.biz_cmp_select_title

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        tvTitle = view.findViewById(R.id.tv_title)
        setSelectCount(0)
    }

    override fun setSelectCount(count: Int) {
        // The count is inserted unchecked. For example, 3 renders as "已选中 3 轮对话".
        tvTitle.text = "已选中 $count 轮对话"
    }
}
