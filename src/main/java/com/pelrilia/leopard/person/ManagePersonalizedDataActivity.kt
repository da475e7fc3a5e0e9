/*
 * Shows a settings screen whose rows turn personalization options on and off. In onCreate, a
 * remote config string and the account's setting map decide which of two rows appear, and each row
 * is inflated into a rounded container with a switch showing the stored value. A switch click goes
 * to switchClicked, which sends a tag-change RPC for the opposite state and flips the switch only
 * when the call succeeds. Turning the recommendation row on needs an Alipay binding. While that
 * binding is pending, a local broadcast receiver holds the switch and replays its click, and it is
 * released before the RPC or in onDestroy.
 */
package com.pelrilia.leopard.person

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.account.result.CustomTagChangeResultPB
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.dialog.CommonDialog
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.BindHelper
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.view.ShapeLinearLayout
import com.pelrilia.leopard.view.SwitchView
import com.evdetra.account.manager.SmartAssistantUserManager
import com.pelrilia.leopard.callbacks13.ManagePersonalizedDataClickListener
import com.pelrilia.leopard.callbacks13.ManagePersonalizedDataMapFunction
import com.pelrilia.leopard.callbacks13.ManagePersonalizedDataSwitchSupplier
import com.pelrilia.leopard.callbacks13.PersonalInfoClickListener2
import com.pelrilia.leopard.callbacks13.SwitchViewClickListener

/**
 * 管理个性化数据
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ManagePersonalizedDataActivity : AppCompatActivity() {
    /**
     * Tagged logger shared with the companion's static handlers, which reach it through the
     * activity instance.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ManagePersonalizedDataActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_manage_personalized_data)

        // 设置导航栏颜色
        setNavigationBarColor(ContextCompat.getColor(this, R.color.color_bg_primary))

        // 设置沉浸式状态栏
        makeStatusBarTransparent()
        // Runs after the window flags are set, so the transparent, full-screen status bar is
        // already in place.
        ThemeUtils.changeActivityStatusBarColor(window, application)

        // The layout flags set in makeStatusBarTransparent let content draw under the status bar,
        // so the root is pushed down by the status bar height to keep the title row visible.
        findViewById<RelativeLayout>(R.id.rl_personalized_data_root).apply {
            // Only the status bar is drawn behind; content already sits above the navigation bar.
            setPadding(0, DisplayUtils.getStatusBarHeight(this@ManagePersonalizedDataActivity), 0, 0)
        }

        findViewById<ImageView>(R.id.iv_personalized_data_back).setOnClickListenerWithDebounce(ManagePersonalizedDataClickListener(this))

        val flContainer = findViewById<FrameLayout>(R.id.fl_personalized_data)
        // 构建配置类
        val configs = mutableListOf<PersonalInfoConfigModel>()
        // String settings of the current account, read once here. The same map is passed to each
        // row's switch listener, and a successful RPC writes the new value back into it.
        val settingInfo = AccountManagerService.getSettingInfo()
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        val configStr = configService.getConfigString(ConfigConst.LP_MANAGE_PERSONALIZED_DATA)
        logger.info("onCreate configStr: $configStr")
        logger.info("onCreate settingInfo: ${JsonUtil.toJson(settingInfo)}")
        val configMap = JsonUtil.toMap(configStr)
        // Missing config keys default to an empty string. Each value is either the literal "true",
        // which forces the row on, or a key name whose entry in settingInfo must be "Y".
        val (_alipayPersonalizationSwitchMode, _leopardMemorySwitchMode) = (configMap["alipayPersonalizationSwitchMode"] ?: "") to (configMap["leopardMemorySwitchMode"] ?: "")
        // For example, a config value "someFlag" shows the row only when settingInfo["someFlag"]
        // is "Y".
        if (_alipayPersonalizationSwitchMode == "true" || settingInfo[_alipayPersonalizationSwitchMode] == "Y") {
            configs.add(PersonalInfoConfigModel().apply {
                title = "灵光圈个性化内容推荐"
                desc = "允许在灵光圈内向您推荐您可能感兴趣的内容"
                hiddenRightArrow = true
                // Used both as the RPC tag name and as the key read from and written to
                // settingInfo.
                switchUserKey = "recSwitch"
                leftBottomRef = mutableMapOf("title" to "了解更多", "url" to "https://render.example/p/c/62702d6965f049cf8d798f0823da824e/index.html?caprMode=sync")
            })
        }
        // The memory row follows the same rule as the one above, and rows are added in this order,
        // so the recommendation row always comes first when both show.
        if (_leopardMemorySwitchMode == "true" || settingInfo[_leopardMemorySwitchMode] == "Y") {
            configs.add(PersonalInfoConfigModel().apply {
                title = "灵光 对话数据"
                desc = "允许 灵光 结合你的历史对话，为你提供更高效和连续的检索和回答"
                hiddenRightArrow = true
                switchUserKey = "longTermMemorySwitch"
            })
        }

        // 构建view
        ShapeLinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The rounded container is added even when configs is empty, in which case it holds no
            // rows.
            flContainer.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            // 设置背景圆角
            setRoundCorner(12.dp2px())
            setSolidColor(ContextCompat.getColor(context, R.color.color_bg_secondary))

            configs.forEachIndexed { index, configModel ->
                val itemView = LayoutInflater.from(this@ManagePersonalizedDataActivity).inflate(R.layout.biz_item_personal_center, flContainer, false)
                itemView.findViewById<TextView>(R.id.tv_item_personal_center_title).apply {
                    text = configModel.title
                }
                // The right arrow is hidden on every row, whatever the model's hiddenRightArrow
                // says.
                itemView.findViewById<ImageView>(R.id.iv_item_personal_center_right).apply {
                    visibility = View.GONE
                }

                // 描述
                itemView.findViewById<TextView>(R.id.tv_item_personal_center_desc).apply {
                    visibility = View.VISIBLE
                    text = configModel.desc
                }

                // 左下角文本
                itemView.findViewById<TextView>(R.id.tv_item_personal_center_more)
                    .apply {
                        // Only rows given leftBottomRef entries show the link text, so here only
                        // the recommendation row has it.
                        if (configModel.leftBottomRef.isEmpty()) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            text = configModel.leftBottomRef["title"]
                            setOnClickListenerWithDebounce(PersonalInfoClickListener2(configModel, this@ManagePersonalizedDataActivity))
                        }
                    }
                // 右边的switch
                itemView.findViewById<SwitchView>(R.id.switch_item_personal_center).apply {
                    // A key missing from settingInfo shows as on, because only an explicit "N"
                    // unchecks the switch.
                    isChecked = settingInfo[configModel.switchUserKey] != "N"
                    // The listener gets this switch and the shared settingInfo map, and clicks
                    // reach switchClicked through onSwitchCheckedChange.
                    setOnClickListenerWithDebounce(SwitchViewClickListener(this, configModel, this@ManagePersonalizedDataActivity, settingInfo))
                }
                addView(itemView)

                // 横线
                if (index != configs.size - 1) {
                    val lineView = View(itemView.context).apply {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.color_line_light))
                    }
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0.5f.dp2px().toInt())
                    params.marginStart = 16.dp2px()
                    params.marginEnd = params.marginStart
                    addView(lineView, params)
                }
            }
        }
    }

    /**
     * The receiver is registered on the application-wide LocalBroadcastManager, so it would
     * outlive the activity and keep its switch unless removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消注册
        unregisterBindBroadcastReceiver()
    }

    /**
     * Holds a reference to the recommendation switch while registered, and is released once the
     * switch sends its request after binding, or in onDestroy.
     */
    private var bindReceiver: BindBroadcastReceiver? = null

    private fun setNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }

    private fun makeStatusBarTransparent() {
        // 首先清除一些可能存在的标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // 添加标志以允许设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 设置状态栏颜色为透明
        window.statusBarColor = 0x00000000

        // 让内容延伸到状态栏下方
        val decorView = window.decorView
        // LAYOUT_FULLSCREEN extends the layout under the status bar, and LAYOUT_STABLE keeps
        // insets from changing when system bars show or hide.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Registers at most one receiver. A repeated call while one is held keeps the first receiver
     * and its switch.
     */
    fun registerBindBroadcastReceiver(recSwitchView: SwitchView) {
        logger.info("registerBindBroadcastReceiver")
        if (bindReceiver == null) {
            bindReceiver = BindBroadcastReceiver(logger, recSwitchView)
            // The filter action must match the one checked in BindBroadcastReceiver.onReceive.
            val intentFilter = IntentFilter("com.alipay.security.antuserx.refreshAccountPage")
            LocalBroadcastManager.getInstance(
                LauncherApplicationAgent.getInstance().applicationContext
            ).registerReceiver(bindReceiver!!, intentFilter)
        }
    }

    /**
     * Safe to call repeatedly: it returns early when nothing is registered, and clears the field
     * so a later register can create a new receiver.
     */
    fun unregisterBindBroadcastReceiver() {
        logger.info("unregisterBindBroadcastReceiver")
        bindReceiver ?: return
        LocalBroadcastManager.getInstance(
            LauncherApplicationAgent.getInstance().applicationContext
        ).unregisterReceiver(bindReceiver!!)
        bindReceiver = null
    }

    /**
     * 绑定支付宝后回调
     */
    class BindBroadcastReceiver(private val logger: Logger, private val recSwitchView: SwitchView) : BroadcastReceiver() {
        /**
         * 收到账户页刷新广播后，若已绑定支付宝则重新触发开关点击
         */
        override fun onReceive(context: Context, intent: Intent) {
            // refreshScene is only logged. If binding is still missing, nothing happens, and the
            // receiver stays registered until a later broadcast or onDestroy.
            if ("com.alipay.security.antuserx.refreshAccountPage" == intent.action) {
                val initScene = intent.getStringExtra("refreshScene")
                logger.info("BindBroadcastReceiver onReceive: initScene: $initScene")
                if (BindHelper.isAlipayBind()) {
                    logger.info("BindBroadcastReceiver onReceive: isAlipayBind")
                    // Re-runs the switch's own click handler. With binding now in place, it goes
                    // on to the RPC, which unregisters the receiver.
                    recSwitchView.performClick()
                }
            }
        }
    }

    /**
     * The row's switch: isChecked still holds the state from before this click; the request asks
     * for the other state, and the switch moves only once the server accepts it.
     */
    private fun switchClicked(switchView: SwitchView, configModel: PersonalInfoConfigModel, settingInfo: MutableMap<String, String>) {
        switchView.apply {
                        // Example: a switch showing off gives checked = false and waitCheck =
                        // true, so the request sends "Y" and success sets the switch on and
                        // settingInfo to "Y".
                        val checked: Boolean = this.isChecked
                        val waitCheck: Boolean = !checked
                        // Only turning the recommendation row on needs binding. Turning it off, or
                        // toggling the memory row, goes straight to the RPC.
                        if (configModel.switchUserKey == "recSwitch" && !checked) {
                            val isAlipayBind = BindHelper.isAlipayBind()
                            if (!isAlipayBind) {
                                CommonDialog().setContent("想要使用个性化，需要绑定支付宝获得地区、性别等信息")
                                    .setDisagree("关闭").setAgree("去绑定")
                                    .setAgreeListener(fn0(ManagePersonalizedDataSwitchSupplier(this@ManagePersonalizedDataActivity, this)))
                                    .show(this@ManagePersonalizedDataActivity)
                                // Leaves the switch unchanged. The dialog's agree listener is
                                // built from ManagePersonalizedDataSwitchSupplier for this
                                // activity and switch.
                                return@apply
                            }
                            // With binding present, the receiver is no longer needed, and dropping
                            // it stops a later account refresh from replaying this click.
                            unregisterBindBroadcastReceiver()
                        }
                        logger.info("onCheckedChange ${configModel.switchUserKey} ${"waitCheck: $waitCheck"}")
                        Rpc.changeCustomTag().assembleReq(
                            configModel.switchUserKey,
                            tagValue = if (checked) "N" else "Y"
                        ).loading(this@ManagePersonalizedDataActivity).request2(
                            object : RpcCallback<CustomTagChangeResultPB>() {
                                override fun onSuccess(t: CustomTagChangeResultPB) {
                                    // The RPC callback's only place that changes the switch, so a
                                    // failed call leaves it in its old state.
                                    isChecked = waitCheck
                                    settingInfo[configModel.switchUserKey] = if (waitCheck) {
                                        "Y"
                                    } else {
                                        "N"
                                    }
                                    AccountManagerService.queryBaseInfo()
                                }

                                // On failure neither the switch nor settingInfo changes, so the
                                // next click asks for the same state again.
                                override fun onFail(error: RpcError) {
                                    super.onFail(error)
                                    "操作失败,请稍后重试".toast()
                                }
                            }
                        )
        }
    }

    companion object {
        /**
         * The casts check only the function interface, not R or P. An object that is not a
         * function of that arity throws ClassCastException here.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /**
         * Logs the click and closes the screen.
         */
        @JvmStatic
        fun onBackClick(activity: ManagePersonalizedDataActivity, view: View) {
            activity.logger.info("onClick back")
            activity.finish()
        }

        /** The "more" text of the recommendation row opens its URL through the "web" route. */
        @JvmStatic
        fun onMoreClick(configModel: PersonalInfoConfigModel, activity: ManagePersonalizedDataActivity, view: View) {
            // Reads the link from the row model's leftBottomRef, which only the recommendation row
            // fills in.
            val url = "${configModel.leftBottomRef["url"]}"
            activity.logger.info("onClick more: ${configModel.title} $url")
            ServiceLoader.findGlobalService(Router::class)
                .from(activity).path("web")
                .params(fn1(ManagePersonalizedDataMapFunction(url))).navigation()
        }

        /**
         * Stores the URL under "url" in the given map and returns Unit typed as Any.
         */
        @JvmStatic
        fun putUrlIntoMap(url: String, params: MutableMap<String, String>): Any {
            params.put("url", url)
            return Unit
        }

        /**
         * Public entry point that lets an outside listener reach the private switchClicked.
         */
        @JvmStatic
        fun onSwitchCheckedChange(switchView: SwitchView, configModel: PersonalInfoConfigModel, activity: ManagePersonalizedDataActivity, settingInfo: MutableMap<String, String>, view: View) =
            activity.switchClicked(switchView, configModel, settingInfo)

        /**
         * The receiver is registered before auth starts, so the refresh broadcast sent after
         * binding is caught and replays the switch click.
         */
        @JvmStatic
        fun startBindAuth(activity: ManagePersonalizedDataActivity, switchView: SwitchView): Any {
            activity.registerBindBroadcastReceiver(switchView)
            val extras = Bundle()
            extras.putString("authSource", "AUTH_FOR_BIND")
            SmartAssistantUserManager.startClientAlipayAuth(activity, extras)
            return Unit
        }
    }
}
