/*
 * Shows a caller-supplied message with Cancel and Go-to-settings buttons. In onCreate, each button
 * is wired to a companion handler that dismisses the dialog and runs the matching caller callback.
 * The two handlers do these steps in opposite orders, and every dismissal is logged by the dismiss
 * override.
 */
package com.pelrilia.leopard.chat.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PermissionDeniedDialog(
    context: Context,
    private val message: String,
    private val onGoToSettingsClicked: () -> Unit,
    private val onCancelClicked: () -> Unit
) : Dialog(context, R.style.dialog_style) {

    /**
     * Looked up from the global service registry when the dialog is constructed, and tagged with
     * the class name.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(
        "PermissionDeniedDialog")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the findViewById calls below, or they would find no views.
        setContentView(R.layout.biz_dialog_permission_denied)

        val btnCancel: Button = findViewById(R.id.btnCancel)
        val btnGoToSettings: Button = findViewById(R.id.btnGoToSettings)

        val tvMessage: TextView = findViewById(R.id.dialogMessage)
        tvMessage.text = message
        // Inside the lambda, this is the dialog, which the handler needs to reach its callbacks;
        // the clicked view is passed along but not used.
        btnCancel.setOnClickListenerWithDebounce { onCancelClick(this, it) }
        btnGoToSettings.setOnClickListenerWithDebounce { onGoToSettingsClick(this, it) }
    }

    /**
     * Logs after the real dismissal, so both button paths and any other dismiss call are recorded.
     */
    override fun dismiss() {
        super.dismiss()
        logger.info("dismiss ~~")
    }

    companion object {
        @JvmStatic fun onCancelClick(dialog: PermissionDeniedDialog, view: View?) {
            dialog.dismiss()
            dialog.onCancelClicked()
        }

        /**
         * Runs the callback before dismissing, while Cancel dismisses first and then calls back.
         */
        @JvmStatic fun onGoToSettingsClick(dialog: PermissionDeniedDialog, view: View?) {
            dialog.onGoToSettingsClicked()
            dialog.dismiss()
        }
    }
}
