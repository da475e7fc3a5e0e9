/*
 * Implements the title bar service: createTitleBarComponent builds a TitleBarView for the given
 * context, and getMainTitleRightViewGroup looks up the TitleController registered under "chat" and
 * returns its right-side view group.
 */
package com.pelrilia.leopard.component.service.impl

import android.content.Context
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.ILeopardTitleBarService
import com.pelrilia.leopard.api.component.ILeopardTitleBarComponent
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.view.TitleBarView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LeopardTitleBarServiceImpl : ILeopardTitleBarService {

    private val logger: Logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LeopardTitleBarService")

    /**
     * Each call creates a new TitleBarView, so no component is cached or shared between callers.
     */
    override fun createTitleBarComponent(context: Context): ILeopardTitleBarComponent {
        logger.info("createTitleBarComponent")
        return TitleBarView(context)
    }

    override fun getMainTitleRightViewGroup(): ViewGroup? {
        logger.info("getMainTitleRightViewGroup")
        val titleController =
            ServiceLoader.findService(TitleController::class, "chat")
        // When no TitleController is registered under "chat", null is returned, so callers must
        // handle a missing container.
        if (titleController != null) {
            return titleController.getRightViewGroup()
        }
        return null
    }
}
