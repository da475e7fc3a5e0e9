/*
 * Builds the toolbar of the app wall detail screen, tied to the AppWallDetailActivity passed to
 * the constructor. Once the layout is inflated, it moves the back button container below the
 * status bar. It also makes the back icon close that activity and shows the appName start
 * parameter as the title.
 */
package com.pelrilia.leopard.appwall.detail

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.AppWallDetailActivity
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class AppWallDetailTitleComponent(val activity: AppWallDetailActivity) :
    UIComponent() {

    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("AppWallDetailTitleComponent")
    override fun layoutResource() = R.layout.biz_block_app_wall_detail_toolbar

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        try {//初始化标题布局的topMargin
            val params = view.findViewById<View>(R.id.fl_app_wall_bar_back)
                .layoutParams as FrameLayout.LayoutParams
            // Any failure, such as layoutParams that are not FrameLayout params, is only logged
            // and leaves the margin as it was.
            params.topMargin = DisplayUtils.getStatusBarHeight(view.context)
        } catch (e: Exception) {
            logger.error("setStatusBarHeight error", e)
        }
        view.findViewById<View>(R.id.iv_back).setOnClickListenerWithDebounce() {
            logger.info("click iv_back")
            // Closes the activity given to the constructor, not one taken from the component
            // context.
            activity.finish()
        }
        // A missing appName gives an empty title rather than null.
        val appName = componentContext.startParams.getString("appName") ?: ""
        logger.info("title: $appName")
        view.findViewById<TextView>(R.id.iv_flash_app_title).text = appName
    }
}
