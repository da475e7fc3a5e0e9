/*
 * Shows a success dialog after publishing. Its description, record-link text, share-button label
 * and tracking exposures depend on isEnrolled, and the text comes from FlashMarketConfigHelperV2.
 * initView fills in the text first, then records exposures and attaches debounced click listeners.
 * Each companion click handler logs, reports a click tagged with the registration flag, dismisses
 * the dialog and then runs any caller-supplied callback. The dismiss handler clears both
 * callbacks.
 */
package com.pelrilia.leopard.appwall.competition

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.dialogcallbacks.PublishSuccessButtonClickListener
import com.pelrilia.leopard.dialogcallbacks.PublishSuccessDismissListener
import com.pelrilia.leopard.dialogcallbacks.PublishSuccessNamedClickListener
import com.pelrilia.leopard.dialogcallbacks.PublishSuccessViewClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishSuccessDialog : AbstractDialog() {

    /**
     * The layout must supply tv_description, tv_view_record, btn_share and iv_close, because both
     * binders look them up by id.
     */
    override var layoutId: Int = R.layout.biz_dialog_publish_success

    override var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PublishSuccessDialog")

    var onShareClick: OnShareClick? = null

    var onViewRecordClick: OnViewRecordClick? = null

    var resultPublishTime: String? = null

    /**
     * Both binders read this once during initView, so set it before the view is built; changing it
     * later does not update the text or the exposures already sent.
     */
    var isEnrolled = true

    override fun initView(view: View) {
        logger.info("initView")
        bindDescriptionText(view)
        bindClickListeners(view)
    }

    override fun resetDialog(dialog: Dialog) {
        dialog.apply {
            // The width is fixed at 272 dp converted to pixels, and the height follows the
            // content.
            window?.setLayout(272.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.also {
                // Reassigning attributes is what pushes the y offset of -100 pixels to the window;
                // only editing the returned object would not apply it.
                it.attributes = it.attributes?.apply {
                    y = -100
                }
            }
            // Outside taps and the back key both stay disabled, so only the buttons close the
            // dialog.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnDismissListener(PublishSuccessDismissListener(this@PublishSuccessDialog))
        }
    }

    /**
     * Left empty, so this hook applies nothing; sizing and offset are set in resetDialog.
     */
    override fun resetWindowAttribute(window: Window) {
    }

    fun bindClickListeners(view: View) {
        val btnShare = view.findViewById<View>(R.id.btn_share)
        // The chosen code is both exposed here and handed to the share listener, so the exposure
        // and the later click report the same value.
        val spm = if (isEnrolled) {
            // 已报名，按钮是“去邀请”
            "a5053.b170802.c476908.d714417"
        } else {
            // 未报名
            "a5053.b170802.c476908.d718663"
        }
        LPSpmUtil.expose(spm, spmParams())
        btnShare.setOnClickListenerWithDebounce(PublishSuccessNamedClickListener(this, spm))
        val tvViewRecord = view.findViewById<View>(R.id.tv_view_record)
        // The record link is GONE when not enrolled, so its exposure is sent only in the case
        // where it is shown.
        if (isEnrolled) {
            // 活动记录曝光只在已报名时发生
            LPSpmUtil.expose("a5053.b170802.c476908.d714450", spmParams())
        }
        tvViewRecord.setOnClickListenerWithDebounce(PublishSuccessViewClickListener(this))
        val ivClose = view.findViewById<View>(R.id.iv_close)
        ivClose.setOnClickListenerWithDebounce(PublishSuccessButtonClickListener(this))
    }

    fun bindDescriptionText(view: View) {
        val tvDescription = view.findViewById<TextView>(R.id.tv_description)
        tvDescription.text = FlashMarketConfigHelperV2.alertSubTitle
        val tvViewRecord = view.findViewById<TextView>(R.id.tv_view_record)
        // A trailing " >" is appended, so a configured "活动记录" displays as "活动记录 >".
        tvViewRecord.text = "${FlashMarketConfigHelperV2.alertRecord} >"
        val btnShare = view.findViewById<TextView>(R.id.btn_share)
        if (isEnrolled) {
            // 已报名，按钮是“去邀请”
            btnShare.text = "去邀请"
            tvViewRecord.visibility = View.VISIBLE
        } else {
            // 未报名
            btnShare.text = "去查看活动"
            tvViewRecord.visibility = View.GONE
        }
        logger.info("bindDescriptionText: isEnrolled=$isEnrolled, title: ${FlashMarketConfigHelperV2.alertSubTitle}")
    }

    /**
     * Every exposure and click sends this map, for example {"registration"="false"} when not
     * enrolled.
     */
    fun spmParams(): Map<String, String> {
        return mapOf("registration" to isEnrolled.toString())
    }

    companion object {

        /**
         * The dialog is dismissed before onShareClick runs, so the callback acts after the dialog
         * has closed.
         */
        @JvmStatic
        fun handleShareClick(dialog: PublishSuccessDialog, spm: String, view: View) {
            dialog.apply {
                logger.info("click share, isEnrolled=$isEnrolled")
                LPSpmUtil.click(spm, spmParams())
                dismiss()
                onShareClick?.onShare()
            }
        }

        @JvmStatic
        fun handleViewRecordClick(dialog: PublishSuccessDialog, view: View) {
            dialog.apply {
                logger.info("click view record")
                // This uses the same code as the exposure in bindClickListeners, which was sent
                // only when enrolled.
                LPSpmUtil.click("a5053.b170802.c476908.d714450", spmParams())
                dismiss()
                onViewRecordClick?.onViewRecord()
            }
        }

        @JvmStatic
        fun handleCloseClick(dialog: PublishSuccessDialog, view: View) {
            dialog.apply {
                logger.info("click close")
                // Closing only reports the click and dismisses; no callback exists for it.
                LPSpmUtil.click("a5053.b170802.c476908.d714449", spmParams())
                dismiss()
            }
        }

        @JvmStatic
        fun handleDismiss(dialog: PublishSuccessDialog, di: DialogInterface) {
            dialog.apply {
                logger.info("onDismiss")
                onShareClick = null
                onViewRecordClick = null
            }
        }

    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface OnViewRecordClick {
        fun onViewRecord()
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface OnShareClick {
        fun onShare()
    }

}
