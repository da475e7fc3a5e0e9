/*
 * Shows a prompt dialog with an icon, a message and an optional button, all configured through
 * public fields before it is shown. initView copies those fields onto the inflated layout, and
 * resetWindowAttribute sets the window's touch and cancel behaviour. Button taps and dismissal go
 * through listener objects built with this dialog, and the companion's handle methods run the
 * caller-supplied callbacks. On dismiss, the handler and its auto-dismiss runnable go to the
 * handler proxy before onDismissCallback runs.
 */
package com.pelrilia.leopard.flashApp.dialog

import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.dialog.callback.FlashAppPromptClickListener
import com.pelrilia.leopard.dialog.callback.FlashAppPromptDismissListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppPromptDialog : BaseDialog() {

  // 图标
  var iconResId: Int = 0
  var iconWidth: Int = 0
  var iconHeight: Int = 0
  lateinit var ivIcon: ImageView
  // 消息文本
  lateinit var contentContainer: ViewGroup
  lateinit var tvContent: TextView
  var contentHeight: Int = 0
  var contentTopMargin: Int = 0
  var contentMessage: String? = null
  //按钮
  var showButton: Boolean = false
  lateinit var buttonContainer: ViewGroup
  lateinit var tvButton: TextView
  var buttonLabel: String? = null
  // 事件回调
  var onButtonClick: (() -> Unit)? = null
  /**
   * Invoked with the dialog as receiver, so the callback can read the dialog's fields directly.
   */
  var onDismissCallback: (FlashAppPromptDialog.() -> Unit)? = null

  var touchOutside: Boolean = false
  @JvmField var cancelable: Boolean = false

  var handler : Handler? = null // dismiss延迟的Handler
  var autoDismissRunnable: Runnable? = null // dismiss延迟的runnable

  /**
   * Must be assigned before the window is set up and before dismissal, since both log through it
   * without a check.
   */
  lateinit var logger: Logger

  override fun getLayout(): Int {
    return R.layout.biz_flash_app_dialog_prompt
  }

  /**
   * Field values are read once here, so changing them after the view is built does not update the
   * layout.
   */
  override fun initView(view: View) {
    ivIcon = view.findViewById(R.id.iv_icon)
    contentContainer = view.findViewById(R.id.content_container)
    tvContent = view.findViewById(R.id.tv_content)
    buttonContainer = view.findViewById(R.id.button_container)
    tvButton = view.findViewById(R.id.tv_button)
    ivIcon.setImageResource(iconResId)
    ivIcon.layoutParams.width = iconWidth
    ivIcon.layoutParams.height = iconHeight
    contentContainer.layoutParams.height = contentHeight
    (tvContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = contentTopMargin
    tvContent.text = contentMessage
    buttonContainer.visibility = if (showButton) View.VISIBLE else View.GONE
    tvButton.text = buttonLabel
    tvButton.setOnClickListenerWithDebounce(FlashAppPromptClickListener(this))
    setOnDismissListener(FlashAppPromptDismissListener(this))
  }

  override fun resetWindowAttribute(window: Window) {
    window.setBackgroundDrawable(null);
    logger.debug("resetWindowAttribute, touchOutside=$touchOutside")
    // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window reach the windows behind it.
    if (touchOutside) {
      window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }
    setDimAmount(0F)
    if (null != dialog) {
      dialog?.setCancelable(cancelable)
      // One flag drives both back-key cancelling and cancelling on an outside touch, apart from
      // touchOutside.
      dialog?.setCanceledOnTouchOutside(cancelable)
    }
  }


  companion object {
    @JvmStatic
    fun dispatchOnDismiss(dialog: FlashAppPromptDialog, di: DialogInterface) {
      FlashAppPromptDialog.handleDismiss(dialog, di)
    }

    @JvmStatic
    fun dispatchButtonClick(dialog: FlashAppPromptDialog, view: View) {
      FlashAppPromptDialog.handleButtonClick(dialog, view)
    }

    @JvmStatic
    fun handleDismiss(dialog: FlashAppPromptDialog, di: DialogInterface) {
      dialog.logger.debug("onDismiss(), autoDismissRunnable=" + dialog.autoDismissRunnable)
      // The handler and runnable may both still be null here if no auto-dismiss was scheduled.
      DexAOPEntry.hanlerRemoveCallbacksProxy(dialog.handler, dialog.autoDismissRunnable)
      dialog.onDismissCallback?.invoke(dialog)
    }

    @JvmStatic
    fun handleButtonClick(dialog: FlashAppPromptDialog, view: View) {
        dialog.onButtonClick?.invoke()
    }
  }
}
