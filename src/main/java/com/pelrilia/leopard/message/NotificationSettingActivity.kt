/*
 * Shows three message-notification switches (PRAISE, COMMENT, FOLLOW) and keeps them in step with
 * the server. onCreate sets up the window and views, then queries the saved switch states, and the
 * response is drawn onto the switches silently. Toggling a switch sends a modify request with its
 * scope and "ON" or "OFF"; if the request fails, the switch is flipped back silently. onResume
 * disables the switches and shows a prompt card while system notifications are off. The
 * companion's static handlers take the activity as a parameter so they can reach its private views
 * and logger.
 */
package com.pelrilia.leopard.message

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.alipay.cognicore.biz.service.rpc.message.result.UserMsgSwitchModifyResultPB
import com.alipay.cognicore.biz.service.rpc.message.result.UserMsgSwitchQueryResultPB
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.push.PushAuthGuideManager
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.view.ShapeLinearLayout
import com.pelrilia.leopard.view.ShapeTextView
import com.pelrilia.leopard.view.SwitchView
import com.pelrilia.leopard.listener.NotificationSettingClickListener
import com.pelrilia.leopard.listener.NotificationSettingClickListener2
import com.pelrilia.leopard.listener.NotificationSettingErrorCallback
import com.pelrilia.leopard.listener.NotificationSettingModifyCallback
import com.pelrilia.leopard.listener.NotificationSettingQueryCallback
import com.pelrilia.leopard.listener.NotificationSwitchListener
import com.pelrilia.leopard.listener.OtherNotifySwitchListener
import com.pelrilia.leopard.listener.ReceiveNotifySwitchListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class NotificationSettingActivity : AppCompatActivity() {
    /**
     * Tagged logger shared by the instance methods and the companion handlers.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("NotificationSettingActivity")
    /**
     * These view fields stay null until initView finds them, and every use goes through a safe
     * call.
     */
    private var promptCard: ShapeLinearLayout? = null
    private var promptEnableButton: ShapeTextView? = null
    private var likeSwitch: SwitchView? = null
    private var commentSwitch: SwitchView? = null
    private var followSwitch: SwitchView? = null

    public override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        ThemeUtils.changeActivityStatusBarColor(window, application)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_notification_setting)

        makeStatusBarTransparent()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so coming back from the system settings updates the
        // screen.
        val notificationEnabled = PushAuthGuideManager.isNotificationEnabled(this)
        // Comparing with true treats null as disabled, so a null result gives enabled=false and
        // showPrompt=true.
        val enabled = notificationEnabled == true
        val showPrompt = !enabled
        // 总开关关闭时，子开关不可点击
        likeSwitch?.isEnabled = enabled
        commentSwitch?.isEnabled = enabled
        followSwitch?.isEnabled = enabled
        promptCard?.visibility = if (showPrompt) android.view.View.VISIBLE else android.view.View.GONE
        logger.info("onResume, notificationEnabled=$notificationEnabled, showPrompt=$showPrompt")
    }

    private fun initView() {
        val backButton: ImageView = findViewById(R.id.iv_notification_setting_back)
        backButton.setOnClickListenerWithDebounce(NotificationSettingClickListener(this))

        // 通知设置：状态栏高度
        val rootLayout: RelativeLayout = findViewById(R.id.rl_notification_setting_root)
        val statusBarHeight = DisplayUtils.getStatusBarHeight(this)
        // The top padding equals the status bar height, because makeStatusBarTransparent lets
        // content draw under the bar.
        rootLayout.setPadding(0, statusBarHeight, 0, 0)
        promptCard = findViewById<View>(R.id.ll_notification_prompt_card) as ShapeLinearLayout
        promptEnableButton = findViewById<View>(R.id.btn_notification_prompt_enable) as ShapeTextView

        // 开关
        likeSwitch = findViewById<View>(R.id.switch_notification_like) as SwitchView
        commentSwitch = findViewById<View>(R.id.switch_notification_comment) as SwitchView
        followSwitch = findViewById<View>(R.id.switch_notification_follow) as SwitchView

        // Switches start checked until the query result arrives, and a scope missing from that
        // result keeps this state.
        likeSwitch?.setChecked(true, false)
        commentSwitch?.setChecked(true, false)
        followSwitch?.setChecked(true, false)

        // Listeners are attached only after the initial setChecked calls, so those calls do not
        // reach them.
        promptEnableButton?.setOnClickListenerWithDebounce(NotificationSettingClickListener2(this))
        likeSwitch?.setOnCheckedChangeListener(NotificationSwitchListener(this))
        commentSwitch?.setOnCheckedChangeListener(ReceiveNotifySwitchListener(this))
        followSwitch?.setOnCheckedChangeListener(OtherNotifySwitchListener(this))
        // The query runs last, after all switch fields are set, so its result has views to update.
        queryMsgSwitch()
    }

    private fun makeStatusBarTransparent() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // 内容延伸到状态栏下方
        val decor = window.decorView
        // These layout flags let the window content extend under the transparent status bar.
        decor.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        ThemeUtils.updateStatusBarIconColor(window)
    }

    /**
     * switchView and isChecked are passed to the error callback so a failed change can be undone
     * on that same view.
     */
    fun modifyMsgSwitch(switchView: SwitchView?, scope: String, isChecked: Boolean) {
        val status = if (isChecked) "ON" else "OFF"
        logger.info("modifyMsgSwitch: scope=$scope, status=$status")
        // The request shows loading on this activity; on success the result is only logged, and on
        // error the switch is reverted.
        Rpc.modifyMsgSwitch()
            .assembleReq(scope, status)
            .loading(this)
            .request()
            .onSuccess(fn1(NotificationSettingModifyCallback(this, scope, status)))
            .onError(fn1(NotificationSettingErrorCallback(this, scope, status, switchView, isChecked)))
    }

    fun queryMsgSwitch() {
        logger.info("queryMsgSwitch")
        // No error callback is attached to the query, only a success callback.
        Rpc.queryMsgSwitch().assembleReq().loading(this).request().onSuccess(fn1(NotificationSettingQueryCallback(this)))
    }

    /** Shows the queried switch states without sending modify requests. */
    private fun showSwitches(resp: UserMsgSwitchQueryResultPB) {
            // Entries are applied in order, so a repeated scope ends with its last status, and
            // unknown scopes are skipped.
            for (item in resp.msgSwitchList) {
                // Any status other than exactly "ON", such as "OFF" or lowercase "on", unchecks
                // the switch.
                val checked = item.status == "ON"
                when (item.scope) {
                    "PRAISE" -> likeSwitch?.setCheckedSilent(checked)
                    "COMMENT" -> commentSwitch?.setCheckedSilent(checked)
                    "FOLLOW" -> followSwitch?.setCheckedSilent(checked)
                }
            }
    }

    companion object {
        /**
         * Casts a callback object to a one-argument function; at runtime only the function type is
         * checked, not the argument type P.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit

        @JvmStatic
        fun onBackClicked(activity: NotificationSettingActivity, view: View) {
            activity.logger.info("onClick back")
            activity.finish()
        }

        @JvmStatic
        fun onPromptEnableClicked(activity: NotificationSettingActivity, view: View) {
            try {
                // Exceptions thrown while opening the system settings are logged and swallowed
                // rather than rethrown.
                PushAuthGuideManager.openNotificationSettings(activity)
            } catch (e: Exception) {
                activity.logger.error("openNotificationSettings error", e)
            }
        }

        /**
         * Each toggle handler binds its switch to the scope string sent to the server, and
         * showSwitches matches the same strings.
         */
        @JvmStatic
        fun onLikeToggled(activity: NotificationSettingActivity, isChecked: Boolean) =
            activity.modifyMsgSwitch(activity.likeSwitch, "PRAISE", isChecked)

        @JvmStatic
        fun onReceiveNotifySwitchChanged(activity: NotificationSettingActivity, isChecked: Boolean) =
            activity.modifyMsgSwitch(activity.commentSwitch, "COMMENT", isChecked)

        @JvmStatic
        fun onOtherNotifySwitchChanged(activity: NotificationSettingActivity, isChecked: Boolean) =
            activity.modifyMsgSwitch(activity.followSwitch, "FOLLOW", isChecked)

        @JvmStatic
        fun applyModifyResult(activity: NotificationSettingActivity, scope: String, status: String, result: UserMsgSwitchModifyResultPB): Any {
            activity.logger.info("modifyMsgSwitch success: scope=$scope, status=$status")
            return Unit
        }

        @JvmStatic
        fun applyModifyError(activity: NotificationSettingActivity, scope: String, status: String, switchView: SwitchView?, isChecked: Boolean, error: RpcError): Any {
            activity.logger.error("modifyMsgSwitch error: scope=$scope, status=$status")
            toast("修改失败")
            // Restores the state from before the toggle. For example, a failed turn-on
            // (isChecked=true) sets the switch back to unchecked without sending a new request.
            switchView?.setCheckedSilent(!isChecked)
            return Unit
        }

        @JvmStatic
        fun applyQueryResult(activity: NotificationSettingActivity, resp: UserMsgSwitchQueryResultPB): Any {
            activity.showSwitches(resp)
            return Unit
        }
    }

}
