/*
 * Hosts an app-wall detail screen built from four components in a ComponentContainer, and moves
 * the input panel to follow the soft keyboard. onCreate sets up page log parameters, window
 * features and system bar styling, then calls initComponent. initComponent assembles the
 * components and hands the shared InputPanelComponent and its host view to initKeyboardWatcher.
 * That method registers one KeyboardStateListener whose callbacks share keyboardHeight,
 * viewOriginY and inputPanelView: opening and progress callbacks shift the panel's translationY
 * upward, and closing callbacks set it back to viewOriginY. onDestroy tears the watcher down and
 * unregisters that listener, and onStop clears focus from the input bar.
 */
package com.pelrilia.leopard.appwall

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.detail.AppWallDetailTitleComponent
import com.pelrilia.leopard.appwall.detail.AppWallHelperComponent
import com.pelrilia.leopard.appwall.detail.FlashAppListComponent
import com.pelrilia.leopard.appwall.util.ScriptDownloader
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class AppWallDetailActivity : com.pelrilia.leopard.infra.compat.app.AppCompatActivity() {
    private var inputPanelView: View? = null
    private var listener: com.pelrilia.leopard.chat.input.KeyboardWatcher.KeyboardStateListener? = null
    private var viewOriginY: Float = 0F
    /**
     * Resolved through the global service loader when the activity instance is created, and tagged
     * so every line here can be filtered by the activity name.
     */
    private var logger: com.pelrilia.leopard.infra.log.api.Logger = com.pelrilia.leopard.spi.api.ServiceLoader.findGlobalService(com.pelrilia.leopard.infra.log.api.Logger::class).tag("AppWallDetailActivity")
    /**
     * Starts at -1 so the first reported inset height, zero or more, replaces it; after that it
     * only grows, holding the largest keyboard height seen so far.
     */
    private var keyboardHeight = -1
    private var hasKeyboardDownAnimation = true
    /**
     * Reset to 0 in onKeyboardProgress whenever the keyboard is reported as not visible, and shown
     * in the progress log.
     */
    var tempHeight = 0
    private var hasStop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, which runs further down in this
        // method.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        AppCompatDelegate.initialize(application)
        // Tags the page log with the artifact id, using an empty string when the intent has no
        // "artifactId" extra.
        val pageParams: MutableMap<String, String> = HashMap()
        pageParams["artifact_id"] = intent.getStringExtra("artifactId") ?: ""
        updateLogParams(pageParams)
        super.onCreate(savedInstanceState)
        ScriptDownloader.preDownloadMainScript()
        setContentView(R.layout.biz_activity_app_wall_detail)
        setNavigationBarColor(R.color.color_bg_primary)
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        // The content root doubles as the ComponentContainer root and as the view searched for the
        // input panel host.
        initComponent(findViewById(R.id.rl_app_wall_detail_content))
    }

    override fun getSpm(): String {
        return "a5053.b135739"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the back event is sent once the activity has begun
        // finishing.
        ViewEvent.onBackEvent()
    }

    override fun onDestroy() {
        // Wrapped so that a failure while tearing down the keyboard watcher is logged and
        // super.onDestroy still runs.
        try {
            com.pelrilia.leopard.chat.input.KeyboardWatcherController.getInstance().destroy()
            listener?.let {
                logger.info("onDestroy KeyboardWatcher unregister")
                com.pelrilia.leopard.chat.input.KeyboardWatcher.getInstance().unregister(it)
            }
        } catch (e: Exception) {
            logger.error("onDestroy error", e)
        }
        super.onDestroy()
    }

    private fun initComponent(rootView: View) {
        val componentViewContainer = findViewById<View>(R.id.rl_app_wall_detail_content)
        // Created outside the container so the same instance goes to the container and to
        // initKeyboardWatcher, which reads its focus state.
        val inputPanelComponent = InputPanelComponent()
        com.pelrilia.leopard.chat.input.KeyboardWatcherController.getInstance().initialize(rootView.context as Activity)
        // Read again from the intent; latestVersion stays empty when handed to
        // AppWallHelperComponent.
        var artifactId = intent.getStringExtra("artifactId") ?: ""
        var latestVersion = ""
        val componentContainer =
            ComponentContainer(ComponentScene.SCENE_APP_WALL.scene, rootView, this).apply {
                assemble {
                    addComponent {
                        instance = { AppWallHelperComponent(artifactId, latestVersion) }
                        parentId = R.id.fl_wall_detail_helper
                    }
                    addComponent {
                        instance = { inputPanelComponent }
                        parentId = R.id.fl_input_panel
                    }

                    addComponent {
                        instance = { AppWallDetailTitleComponent(this@AppWallDetailActivity) }
                        parentId = R.id.fl_title_bar
                    }

                    addComponent {
                        instance = { FlashAppListComponent() }
                        parentId = R.id.fl_list
                    }

                }
            }
        // findService may return null, in which case the apply block is skipped.
        componentContainer.componentContext.findService(InputPanelControl::class)?.apply {
            getInputPanelTopView()
        }
        val inputPanelView = rootView.findViewById<View>(R.id.fl_input_panel)
        initKeyboardWatcher(inputPanelComponent, inputPanelView)
    }

    /**
     * Precondition: view must be non-null, since y is read with !! and a null view throws before
     * the listener is registered.
     */
    private fun initKeyboardWatcher(inputPanel: com.pelrilia.leopard.chat.input.InputPanelComponent, view: View?) {
        this.inputPanelView = view
        viewOriginY = view?.y!!
        logger.info("view.height  $viewOriginY")
        // Defaults to true when the config key is absent; when true, the panel moves only while
        // the input panel has focus.
        val enableWebViewFocus = com.pelrilia.leopard.spi.api.ServiceLoader.findGlobalService(com.pelrilia.leopard.infra.config.api.ConfigService::class)
            .getConfigBoolean(com.pelrilia.leopard.constant.ConfigConst.LP_ENABLE_WEBVIEW_FOCUS,true)
        listener = object : com.pelrilia.leopard.chat.input.KeyboardWatcher.KeyboardStateListener {
            override fun onKeyboardStateChanged(isClose: Boolean) {
                logger.info("onKeyboardStateChanged$isClose")
            }

            override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
                logger.info("onKeyboardWindowInsetsState:$isShow height = $height viewOrigin $viewOriginY")
                // Keeps the maximum, so onKeyboardProgress can tell when a reported height equals
                // the full keyboard height.
                if (height > keyboardHeight) {
                    keyboardHeight = height
                }
                if (!isShow) {
                    inputPanelView?.translationY = viewOriginY
                    // Below API 30 the background view is also hidden here on a hide inset, not
                    // only in onKeyboardClosed.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        val backgroundView = inputPanelView?.findViewById<View>(R.id.backgroundView)
                        backgroundView?.visibility = View.GONE
                    }

                }
            }

            override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
                val backgroundView = inputPanelView?.findViewById<View>(R.id.backgroundView)
                backgroundView?.visibility = View.VISIBLE
                val hasFocused = inputPanel.inputPanelFocused
                // The two checks together move the panel when the flag is off, or when it is on
                // and the panel has focus; with the flag on and no focus, the panel stays put.
                if (enableWebViewFocus && hasFocused) {
                    // The view's top is its place without the current translation. Worked example:
                    // bottom 2000, top 1800, height 150, 90dp at density 3 = 270 gives 2000 - 1800 - 150 + 270 = 320.
                    inputPanelView?.translationY = (bottom - inputPanelView?.top!! - inputPanelView?.height!! + DisplayUtils.dpToPx(90f)).toFloat()
                }
                if (!enableWebViewFocus) {
                    inputPanelView?.translationY = (bottom - inputPanelView?.top!! - inputPanelView?.height!! + DisplayUtils.dpToPx(90f)).toFloat()
                }

                logger.info("onKeyboardOpened hasFocused ${hasFocused} view.y  = ${inputPanelView?.y} view.height = ${inputPanelView?.height} viewBottom.height = ${DisplayUtils.dpToPx(90f)}")
            }

            override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
                logger.info("onKeyboardClosed" + bottom + "viewOriginHeght = $viewOriginY")
                // Restores the panel to the translation saved from its y at registration and hides
                // the background shown in onKeyboardOpened.
                inputPanelView?.translationY = viewOriginY
                val backgroundView = inputPanelView?.findViewById<View>(R.id.backgroundView)
                backgroundView?.visibility = View.GONE
            }

            // Example: visible with progress 0.5 and height 600 sets translationY to -600. With
            // progress 0 and height 600, where keyboardHeight is also 600, it takes the second
            // branch and lifts the same way. With progress 0 and height 300 it resets to
            // viewOriginY unless the panel is already there.
            override fun onKeyboardProgress(visible: Boolean, height: Int, progress: Float, isUserClose: Boolean) {

                logger.info("onKeyboardProgress progress $progress visible = $visible tempHeight = $tempHeight height = $height} keyboardHeight $keyboardHeight viewOriginY = $viewOriginY inputPanelView?.translationY = ${inputPanelView?.translationY} hasKeyboardDownAnimation $hasKeyboardDownAnimation")
                val hasFocused = inputPanel.inputPanelFocused
                if (visible) {
                    if (progress > 0 && progress <= 1f) {
                        logger.info("ChatFragment# up........................" + height + "  " + hasFocused)
                        if (enableWebViewFocus && hasFocused) {
                            inputPanelView?.translationY = -height.toFloat()
                        }
                        if (!enableWebViewFocus) {
                            inputPanelView?.translationY = -height.toFloat()
                        }
                    } else if (keyboardHeight == height) {
                        logger.info("ChatFragment# up top........................" + keyboardHeight + " " + height + " ")
                        if (enableWebViewFocus && hasFocused) {
                            inputPanelView?.translationY = -height.toFloat()
                        }
                        if (!enableWebViewFocus) {
                            inputPanelView?.translationY = -height.toFloat()
                        }
                    } else if (inputPanelView?.translationY == viewOriginY) {
                        logger.info("ChatFragment# down return........................" + height + " Focused:" + hasFocused)
                    } else {
                        inputPanelView?.translationY = viewOriginY
                        logger.info("ChatFragment# down........................" + height + " getInputPanelFocused:" + hasFocused)
                    }
                } else {
                    logger.info("ChatFragment# down bottom")
                    tempHeight = 0
                }
            }
        }
        // Safe to unwrap, since listener was assigned just above; onDestroy unregisters this same
        // object.
        com.pelrilia.leopard.chat.input.KeyboardWatcher.getInstance().register(listener!!)
    }


    /**
     * Clears translucency and lets the window draw its own bar backgrounds, so the transparent
     * status bar color takes effect while content lays out beneath it.
     */
    private fun makeStatusBarTransparent() {
        window.apply {
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = Color.TRANSPARENT
            this.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 设置状态栏覆盖效果
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    private fun setNavigationBarColor(colorResId: Int) {
        // Resolves the color resource against the activity theme before applying it to the
        // navigation bar.
        window.navigationBarColor = (resources.getColor(colorResId, theme))
    }

    override fun onStop() {
        super.onStop()
        hasStop = true
        // Clears focus from the input bar inside the panel host, so the field is not left focused
        // while the activity is stopped.
        inputPanelView?.findViewById<View>(R.id.et_input_bar)?.clearFocus()
        logger.info("appwall detail onStop")
    }
}
