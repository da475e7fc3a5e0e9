/*
 * A UI component that inflates the creative title layout and registers itself as
 * TitleBarController, so other components can set its title text. A click on the root view
 * finishes the host activity.
 */
package com.pelrilia.leopard.creative.component

import com.pelrilia.leopard.creative.ui.task.TitleBarClickListener
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TitleBarComponent : UIComponent(), TitleBarController {

    /**
     * Assigned in onViewCreated. Calling setTitle before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView

    /**
     * TitleBarController is the only service this component registers.
     */
    override fun defineServices() = arrayOf<KClass<*>>(TitleBarController::class)

    override fun layoutResource() = R.layout.biz_cmp_creative_title

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        tvTitle = view.findViewById(R.id.tv_title)
        view.setOnClickListener(TitleBarClickListener(this))
    }

    override fun setTitle(title: String) {
        tvTitle.text = title
    }

    companion object {
        @JvmStatic
        fun onViewClick(component: TitleBarComponent, view: View?) {
            closeHostActivity(component, view)
        }

        /**
         * The activity is finished only when the lifecycle owner is an Activity; otherwise the
         * click does nothing.
         */
        fun closeHostActivity(component: TitleBarComponent, view: View?) {
            (component.componentContext.lifecycleOwner as? Activity)?.finish()
        }
    }
}
