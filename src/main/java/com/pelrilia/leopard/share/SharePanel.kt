/*
 * Shows a bottom-anchored dialog that shares a flash app to WeChat and reports back whether the
 * share went through. Tapping the WeChat row logs SPM events and requests a share link through Rpc
 * while a loading indicator is shown. On success, the share text is copied to the clipboard, and
 * 500 ms later the WeChat share is opened and the dialog dismissed. Every dismissal passes the
 * current shareResult to onResult. Builder or createSharePanel sets flashAppInfo and onResult on
 * the instance before it is shown.
 */
package com.pelrilia.leopard.share

import com.alipay.dexaop.stub.android.content.`DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub`
import android.content.DialogInterface
import android.graphics.Color
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.ShareHelper
import com.pelrilia.leopard.utils.UiHandler
import java.util.HashMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class SharePanel : BaseDialog(), `DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub` {

    companion object {
        fun builder() = Builder()


        /**
         * Builds the panel and shows it at once; both arguments may be null, and the shown dialog
         * is returned so the caller can dismiss it.
         */
        fun createSharePanel(
            activity: FragmentActivity,
            flashAppInfo: FlashAppInfoVOPB? = null, onResult: ((Boolean) -> Unit)? = null
        ): SharePanel {
            val dialog: SharePanel = builder()
                .setFlashAppInfo(flashAppInfo)
                .setOnResult(onResult)
                .build()
            dialog.show(activity)
            return dialog
        }
    }

    private lateinit var ivClose: ImageView
    private lateinit var llShareWechat: LinearLayout

    /**
     * Stays false unless the delayed share call sets it, so closing the panel, an RPC failure or
     * dismissing before the 500 ms delay all report false.
     */
    private var shareResult: Boolean = false

    private var onResult: ((Boolean) -> Unit)? = null
    private var flashAppInfo: FlashAppInfoVOPB? = null
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("SharePanel")


    /**
     * Passes the class, this instance and the dialog to DexAOPEntry's proxy; the panel's own
     * dismissal work sits in __onDismiss_stub.
     */
    override fun onDismiss(dialog: DialogInterface) {
        DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(
            SharePanel::class.java,
            this,
            dialog
        )
    }

    override fun __onDismiss_stub(dialog: DialogInterface) {
        handleDismiss(dialog)
    }

    private fun handleDismiss(dialog: DialogInterface) {
        // The callback runs before the base dismissal, with whatever shareResult holds at that
        // moment.
        onResult?.invoke(shareResult)
        super.onDismiss(dialog)
    }

    fun doShareAction() {
        val params = HashMap<String, String>()
        // Without flashAppInfo the events carry version "1" and an empty artifact id.
        params["artifact_version"] = flashAppInfo?.version ?: "1"
        params["artifact_id"] = flashAppInfo?.artifactId ?: ""
        // The same parameter map is sent as both a click and an expose event.
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_GAME_SHARE, params)
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_GAME_SHARE, params)

        logger.info("doShareAction")
        Rpc.queryFlashAppShare()
            .assembleReq(flashAppInfo?.instanceId ?: "")
            .loading(mActivity,"链接生成中",true)
            .request2 (
            object : RpcCallback<FlashAppShareResultPB>() {
                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    "生成分享链接失败，请重试".toast(R.drawable.icon_red_fail)
                    // Dismissing here makes onResult receive false.
                    dismiss()
                }

                override fun onSuccess(result: FlashAppShareResultPB) {
                    // Comparing with true treats a null success flag as a failure.
                    if (result.success == true) {
                        "已复制分享链接 快去分享给好友吧".toast(R.drawable.icon_green_select)
                        // For appName Snake the title is Snake wrapped in curly quotes; a null or
                        // empty name adds nothing, so the text becomes the configured prefix
                        // followed directly by the arrow and URL.
                        val appTitle = if (TextUtils.isEmpty(flashAppInfo?.appName)) {
                            ""
                        } else {
                            "“${flashAppInfo?.appName}”"
                        }

                        val shareText = FlashAppConfigHelper.getFlashAppShareText() + appTitle + " 👉 ${result.shareUrl}"
                        logger.info("shareFlashApp: $shareText")
                        // The copy happens before the share attempt, so the link is on the
                        // clipboard even if the WeChat share returns false.
                        ClipboardUtils.copyToClipboard(mActivity!!, shareText)
                        // After the 500 ms delay the share result is stored first, so the
                        // dismissal that follows reports it through handleDismiss.
                        UiHandler.postDelayed({
                            shareResult = ShareHelper.shareText(mActivity!!, shareText, ShareHelper.Channel.WECHAT)
                            dismiss()
                        }, 500)
                    } else {
                        "生成分享链接失败，请重试".toast(R.drawable.icon_red_fail)
                        dismiss()
                    }
                }
            }
        )
    }

    override fun getLayout() = R.layout.biz_share_panel

    override fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_share_close)
        llShareWechat = view.findViewById(R.id.ll_share_wechat)

        // The debounced listener keeps rapid taps from starting repeated link requests.
        llShareWechat.setOnClickListenerWithDebounce {
            doShareAction()
        }
        ivClose.setOnClickListenerWithDebounce {
            dismiss()
        }
    }

    /**
     * Slides the panel in from the bottom at full width and lets it lay out behind a transparent
     * navigation bar.
     */
    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setNavigationBarColor(Color.TRANSPARENT)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.horizontalMargin = 0f
        window.attributes = params
    }

    /**
     * Each Builder creates one SharePanel up front; setters change that same instance, and build
     * returns it, so repeated build calls yield the same dialog.
     */
    class Builder {
        private val dialog: SharePanel = SharePanel()

        fun build() = dialog

        fun setFlashAppInfo(flashAppInfo: FlashAppInfoVOPB?): Builder {
            dialog.flashAppInfo = flashAppInfo

            return this
        }

        fun setOnResult(onResult: ((Boolean) -> Unit)?): Builder {
            dialog.onResult = onResult

            return this
        }

        /**
         * Shows the Builder's dialog directly without returning it, so the caller keeps no
         * reference for dismissing it.
         */
        fun show(activity: AppCompatActivity) {
            dialog.show(activity)
        }
    }
}
