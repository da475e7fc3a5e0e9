/*
 * Builds the app wall home title bar. After the layout is inflated, it finds the title text and
 * back icon, pushes the title root down by the status bar height, and makes the back icon close
 * the hosting activity. It is offered through defineServices as the creative TitleBarController,
 * so other components can call setTitle on it. setTitle writes to the lateinit tvTitle, so it must
 * not run before onViewCreated has assigned it.
 */
package com.pelrilia.leopard.appwall.component

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class AppWallTitleBarComponent : UIComponent(), com.pelrilia.leopard.creative.component.TitleBarController {
    private val logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("AppWallTitleBarComponent")
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    /**
     * Lists the service interfaces this component answers to, here only the creative
     * TitleBarController.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(
        com.pelrilia.leopard.creative.component.TitleBarController::class
    )

    override fun layoutResource(): Int = R.layout.biz_cmp_app_wall_title

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        tvTitle = view.findViewById(R.id.app_wall_home_title_back_tv)
        ivBack = view.findViewById(R.id.app_wall_home_title_back_iv)

        try {//初始化标题布局的topMargin
            val params = view.findViewById<View>(R.id.app_wall_home_title_root)
                .layoutParams as FrameLayout.LayoutParams
            // Moves the bar below the status bar. If the root's layoutParams are not FrameLayout
            // params, the cast throws, the error is logged, and the margin stays unchanged.
            params.topMargin = DisplayUtils.getStatusBarHeight(view.context)
        } catch (e: Exception) {
            logger.error("setStatusBarHeight error", e)
        }

        ivBack.setOnClickListener {
            // If the lifecycle owner is not an Activity, the safe cast gives null and the click
            // does nothing.
            val activity =
                componentContext.lifecycleOwner as? Activity
            activity?.finish()
        }
    }

    override fun setTitle(title: String) {
        tvTitle.text = title
    }
}
