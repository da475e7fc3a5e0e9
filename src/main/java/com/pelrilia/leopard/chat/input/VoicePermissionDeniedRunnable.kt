/*
 * Permission-helper callback for a denied recording permission. It only writes a log line and
 * changes no panel state.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

/**
 * VoicePermissionDeniedRunnable
 *
 * Description:
 * 录音权限被拒绝时记录日志
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class VoicePermissionDeniedRunnable(private val component: InputPanelComponent) :
    LeopardPermissionHelper.RunnableWithData() {
        
    override fun run() {
        // Nothing is reset here, so the panel keeps its current state.
        component.logger.info("拒绝录音权限")
    }
}
