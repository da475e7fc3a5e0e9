/*
 * Handles the input panel's video-entry and blink-animation calls. The two video-entry methods
 * only log. startBlinkAnim logs and then toggles the background of the owning InputPanelComponent.
 */
package com.pelrilia.leopard.chat.input

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class InputPanelBlinkControl constructor(private val block: InputPanelComponent,private val view: View) {

    /**
     * The logger is looked up from the global service registry once per instance.
     */
    private var  logger = ServiceLoader.findGlobalService(Logger::class).tag("InputPanelBlinkControl")
    fun ivVideoContainerShow (show:Boolean){
        logger.info("ivVideoContainerShow skip, legacy video entry removed: ${show}")
    }


    fun ivVideoSetImageResource(){
        logger.info("ivVideoSetImageResource skip, legacy video entry removed")
    }

    fun startBlinkAnim (start: Boolean){
        logger.info("startBlinkAnim skip legacy video blink: ${start}")
        // The background is hidden while blinking starts and shown when it stops; for example,
        // start=true calls showInputPanelBackground(false).
        block.showInputPanelBackground(!start)
    }
}
