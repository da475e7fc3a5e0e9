/*
 * Shows a dialog in the permission dialog style with a caller-supplied message and two buttons.
 * Cancel only closes it, while the settings button runs the caller's callback first and then
 * closes it. Each call to dismiss is logged after the dialog closes.
 */
package com.pelrilia.leopard.middleware.api.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.R
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class PermissionDenyDialog(
    context: Context,
    private val message: String,
    private val onGoToSettingsClicked: () -> Unit
) : Dialog(context, R.style.permission_dialog_style) {

    /**
     * Looked up from the global service loader when the dialog is constructed, and tagged with a
     * fixed name shared by every log line of this dialog.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PermissionDeniedDialog")

    override fun dismiss() {
        super.dismiss()
        logger.info("dismiss ~~")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_permission_denied_dialog)

        val btnCancel = findViewById<Button>(R.id.btnCancel)
        val btnGoToSettings = findViewById<Button>(R.id.btnGoToSettings)
        val dialogMessage = findViewById<TextView>(R.id.dialogMessage) // 获取消息文本视图

        // 设置消息内容
        dialogMessage.text = message

        btnCancel.setOnClickListener {
            dismiss()
        }

        btnGoToSettings.setOnClickListener {
            // Runs before dismiss, so the callback executes while the dialog is still showing.
            onGoToSettingsClicked.invoke()
            dismiss()
        }
    }
}
