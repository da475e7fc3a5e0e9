/*
 * Settings screen with a back button and a single switch that reads and writes the default-mute
 * preference through AudioMuteManager. onCreate prepares the window before super.onCreate,
 * inflates the layout, makes the status bar transparent with content drawn beneath it, then
 * initView wires the views. Each switch toggle saves the new value at once, logs it and sends a
 * click tracking event, while opening the screen sends one exposure event.
 */
package com.pelrilia.leopard.flashApp.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.flashApp.AudioMuteManager
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.view.SwitchView
import com.pelrilia.leopard.settings.listeners.SettingClickListener

/**
 * Lumina设置页
 *
 * 目前包含：
 * - 默认静音开关
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LuminaSettingActivity : AppCompatActivity() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("LuminaSettingActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, otherwise the platform throws,
        // so this step stays ahead of the layout inflation.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // 设置状态栏颜色
        ThemeUtils.changeActivityStatusBarColor(window, application)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_lumina_setting)
        // Runs after setContentView so the decor view already exists when its system UI flags are
        // changed.
        configureStatusBar()
        initView()
    }

    private fun initView() {
        // 返回按钮
        findViewById<ImageView>(R.id.iv_lumina_setting_back)
            .setOnClickListenerWithDebounce(SettingClickListener(this))
        // 动态设置内边距以适配状态栏高度
        findViewById<RelativeLayout>(R.id.rl_lumina_setting_root)
            .setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)
        // 默认静音开关
        findViewById<SwitchView>(R.id.switch_default_mute).apply {
            // The stored value is assigned before the listener is attached, so this initial
            // assignment cannot reach the listener below.
            isChecked = AudioMuteManager.isDefaultMuteEnabled()
            setOnCheckedChangeListener(object : SwitchView.OnCheckedChangeListener {
                override fun onCheckedChanged(isChecked: Boolean) {
                    // The value is saved on every toggle, with no confirmation or batching, so
                    // flipping the switch twice writes twice.
                    AudioMuteManager.saveDefaultMuteEnabled(isChecked)
                    logger.info("default mute switch toggled: $isChecked")
                    // 点击SPM埋点
                    LPSpmUtil.click("a5053.b126268.c482723.d725634", hashMapOf(
                        "toggle_value" to isChecked.toString()
                    ))
                }
            })
        }
        // 曝光SPM埋点
        LPSpmUtil.expose("a5053.b126268.c482723", HashMap())
        logger.info("LuminaSettingActivity created")
    }

    // 配置状态栏
    private fun configureStatusBar() {
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // LAYOUT_FULLSCREEN lets the layout extend under the now transparent status bar, and
            // LAYOUT_STABLE keeps the insets steady when system bars change.
            decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
            ThemeUtils.updateStatusBarIconColor(this)
        }
    }

    /**
     * Closes only this screen, returning to whatever activity lies beneath it in the back stack.
     */
    fun onBackClicked(view: View) {
        logger.info("onClick back")
        finish()
    }

    companion object {
        /**
         * Exposes the forwarder as a real static method so Java callers can invoke it without the
         * Companion reference.
         */
        @JvmStatic
        fun onBackClicked(activity: LuminaSettingActivity, view: View) = activity.onBackClicked(view)
    }
}
