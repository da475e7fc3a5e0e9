/*
 * A bottom-sheet dialog asks the user to bind an account and then opens a scheme once a success
 * broadcast arrives. initView styles the sheet, wires the close and action views to listeners,
 * reads the channel extras from the host activity's intent and registers a local receiver.
 * onDestroy unregisters that receiver, so the two calls must stay paired. The receiver marks the
 * dialog dismissed, closes it and passes the stored channel extras to the lens service to build
 * the scheme it navigates to. The companion methods hold the click handling for the two buttons.
 */
package com.pelrilia.leopard.guide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.ali.user.mobile.log.SmartAssistantUserLog
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.DrawableUtils
import com.evdetra.account.manager.SmartAssistantUserManager

import java.util.HashMap
import com.pelrilia.leopard.guide.listener.BindingDialogClickListener
import com.pelrilia.leopard.guide.listener.BindingDialogSecondaryClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", ExportJarName = "api", Level = "product")
class AntForestAccountBindingDialog : BaseDialog() {

    private val logger: Logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("AntForestAccountBindingDialog")

    /**
     * Kept so onDestroy unregisters from the same manager instance that initView registered with;
     * it stays null until initView runs, and the safe call in onDestroy then skips unregistering.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Both extras are captured once in initView and read later by the receiver; either is null
     * when the activity lacks the extra.
     */
    private var channelInfo: String? = null
    private var innerChannelInfo: String? = null

    // Set once the dialog was closed by the user or after a successful binding
    var dismissed: Boolean = false
        private set

    override fun getLayout(): Int {
        return R.layout.biz_ant_forest_account_binding_dialog
    }

    override fun initView(view: View) {
        // Bottom padding equal to the navigation bar height keeps content clear of the bar,
        // because resetWindowAttribute lays the window out behind it.
        view.setPadding(0, 0, 0, DisplayUtils.getNavigationBarHeight(mActivity))
        // The first two radii are 24dp and the last two are 0, giving the sheet its corner shape
        // against the sheet background color.
        view.background = DrawableUtils.getShapeDrawable(
            24.dp2px().toFloat(),
            24.dp2px().toFloat(),
            0f,
            0f,
            ColorToken.COLOR_BG_SHEET.getColor()
        )
        view.findViewById<View>(R.id.close).setOnClickListener(BindingDialogClickListener(this))
        val btn = view.findViewById<View>(R.id.button)
        // Half the height dimension makes every corner a semicircle, e.g. 98 px gives a radius of
        // 49 px and a pill-shaped button.
        val btnRaius = view.resources.getDimensionPixelSize(R.dimen.dp_49) / 2f
        btn.background = DrawableUtils.getShapeDrawable(
            btnRaius,
            btnRaius,
            btnRaius,
            btnRaius,
            ColorToken.COLOR_BUTTON_TOP.getColor()
        )
        btn.setOnClickListener(BindingDialogSecondaryClickListener(this))
        channelInfo = mActivity?.intent?.getStringExtra("chInfo")
        innerChannelInfo = mActivity?.intent?.getStringExtra("innerChInfo")
        logger.info("initView, chInfo=$channelInfo, innerChInfo=$innerChannelInfo")
        // 注册广播
        val intentFilter = IntentFilter("com.smart.assistant.changeAlipaySuccess")
        // Registration happens here rather than at construction, so a dialog whose view is never
        // built never receives the broadcast.
        localBroadcastManager = LocalBroadcastManager.getInstance(view.context)
        localBroadcastManager?.registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        // With the transparent navigation bar and drawn system bar backgrounds, this lets the
        // sheet extend under the navigation bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.horizontalMargin = 0f
        // layoutInDisplayCutoutMode exists only from API 28, so older devices keep their default
        // cutout handling.
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = attributes
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy")
        // Without this call the receiver would stay registered after the dialog is gone and could
        // run against a destroyed dialog.
        localBroadcastManager?.unregisterReceiver(broadcastReceiver)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.debug("onReceive, intent=$intent")
            // The flag is set before dismissing, so it stays true even if the dismiss call throws.
            dismissed = true
            // A failed dismiss is logged and does not stop the navigation below.
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                logger.error("onReceive, dismiss", e)
            }
            var scheme: String? = null
            // If the lens service is unavailable, scheme stays null and the early return below
            // skips navigation.
            val lensService: ILensApiService? = ComponentService.get(ILensApiService::class.java)
            if (lensService != null) {
                scheme = lensService.assembleOpenEyeScheme(channelInfo, innerChannelInfo)
            }
            logger.debug("onReceive, scheme=$scheme")
            // Both a null and an empty scheme end here with only a warning.
            if (scheme.isNullOrEmpty()) {
                logger.warn("onReceive, scheme is invalid")
                return
            }
            LeopardBizSchemeUtil.goLpSchemeInner(scheme)
        }
    }

    companion object {
        // Entries of the guide/listener pieces (the click lambdas' bodies, moved; the lambdas call them).
        @JvmStatic
        fun onCloseButtonClick(dialog: AntForestAccountBindingDialog, v: View?) {
            // Closing by the user sets the same flag as a successful binding, so dismissed alone
            // does not tell the two apart.
            dialog.logger.debug("onClick, close")
            dialog.dismissed = true
            dialog.dismiss()
        }

        @JvmStatic
        fun onAuthButtonClick(dialog: AntForestAccountBindingDialog, v: View?) {
            // With no attached activity the click does nothing: no log, no count and no auth
            // start.
            val activity = dialog.mActivity ?: return
            SmartAssistantUserLog.i("AntForestAccountBindingDialog", "onClick, button")
            val bundle = Bundle()
            // The bundle tags this auth request with the bind source before it is handed to the
            // auth start call.
            bundle.putString("authSource", "AUTH_FOR_BIND")
            PerfMonitorManager.commonCount("4011", 1, HashMap())
            SmartAssistantUserManager.startClientAlipayAuth(activity, bundle)
        }
    }
}
