/*
 * Reports click events for three input panel buttons, but only when the caller's scene string
 * equals the app wall scene; the view id picks the SPM code, and each report carries a new empty
 * parameter map.
 */
package com.pelrilia.leopard.chat.input.spm

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * <pre>
 * describe: reports SPM click events of input panel buttons in the app wall scene
 * </pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
 object SpmUtils {
 	
 	private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SpmUtils")
 
 

    fun spmAppWallClick(viewId: Int, scene: String) {
        // Any other scene returns here without logging or reporting anything.
        if (scene == ComponentScene.SCENE_APP_WALL.scene) {
            logger.info("appwall spm " + viewId)
            // Ids other than these three are logged above but report no click.
            if (viewId == R.id.input_voice_default) {
                LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_INPUTPANEL_VOICE_INPUT, HashMap<String?,String?>())
            } else if (viewId == R.id.input_submit) {
                LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_INPUTPANEL_SEND_MESSAGE, HashMap<String?,String?>())
            } else if (viewId == R.id.bt_select_plus) {
                LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_INPUTPANEL_UPLOAD_IMAGE, HashMap<String?,String?>())
            }
        }
    }

}
