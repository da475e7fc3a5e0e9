/*
 * Hosts the nickname editing screen: onCreate requests window transitions, inflates the layout,
 * makes the status bar transparent with matching top padding, wires a debounced back button, then
 * assembles an EditNicknameComponent through ComponentContainer. The companion's static methods
 * take the activity as a parameter and perform the assembly steps: registering a builder,
 * supplying the component instance and naming its parent view. The on-screen back button and the
 * hardware back key both leave only after the component's confirmDiscardChanges returns true, so
 * the component field must be assigned in initComponent before either can run.
 */
package com.pelrilia.leopard.person

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.person.component.EditNicknameComponent
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.callbacks13.EditNicknameBuilderFunction
import com.pelrilia.leopard.callbacks13.EditNicknameClickListener
import com.pelrilia.leopard.callbacks13.EditNicknameCreatorFunction
import com.pelrilia.leopard.callbacks13.EditNicknameSupplier

@MpaasClassInfo(ExportJarName = "api",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",Level = "product",Product = "默认业务")
class EditNicknameActivity : AppCompatActivity() {

    /**
     * Tagged logger, read from the companion's onBackClick through the activity reference.
     */
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("EditNicknameActivity")

    // 组件实例
    private lateinit var component: EditNicknameComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this precedes
        // setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        // 设置布局文件
        setContentView(R.layout.biz_activity_edit_nickname)
        // 设置 UI
        setNavigationBarColor(ContextCompat.getColor(this, R.color.color_bg_primary))
        // 设置状态栏颜色
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        // Zero resource ids disable the enter animation; finish does the same for the exit
        // animation.
        overridePendingTransition(0, 0)
        
        // 添加 padding 避免遮挡
        findViewById<RelativeLayout>(R.id.rl_edit_nickname_root).apply {
            // With LAYOUT_FULLSCREEN the layout extends under the status bar only, so the top
            // padding keeps content clear of it; content already sits above the navigation bar.
            setPadding(
                0,
                DisplayUtils.getStatusBarHeight(this@EditNicknameActivity),
                0,
                0
            )
        }
        
        // 绑定基本 Click 事件
        findViewById<ImageView>(R.id.iv_edit_nickname_back).setOnClickListenerWithDebounce(EditNicknameClickListener(this))
        // Runs last because it looks up the root view, which exists only after setContentView.
        initComponent()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }
    
    private fun initComponent() {
        val rootView = findViewById<View>(R.id.rl_edit_nickname_root)
        // Assigned before assembly so that onKeyDown, onBackClick and getComponent never read an
        // uninitialized lateinit field once onCreate has finished.
        component = EditNicknameComponent()
        // The callback object is cast to a receiver function type with an unchecked cast, so a
        // type mismatch shows up only when the cast value is used.
        ComponentContainer(
            ComponentScene.SCENE_EDIT_NICKNAME.scene,
            rootView!!,
            this
        ).assemble(fnRecv(EditNicknameCreatorFunction(this@EditNicknameActivity)))
    }

    private fun makeStatusBarTransparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // reported insets fixed.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
    }

    private fun setNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }
    
    // 集中拦截返回键监听：组件未确认时消费返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // If the component allows leaving, the default back handling runs; otherwise returning
            // true consumes the key and the screen stays open.
            if (component.confirmDiscardChanges()){
                return super.onKeyDown(keyCode, event)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Casts a supplier object to a zero-argument function, again without a runtime generic
         * check.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @JvmStatic
        fun onBackClick(activity: EditNicknameActivity, view: View) {
            activity.logger.info("onClick back")
            // Same guard as the back key, so both exit paths behave alike.
            if (activity.component.confirmDiscardChanges()) {
                activity.finish()
            }
        }

        @JvmStatic
        fun assembleComponents(activity: EditNicknameActivity, creator: ComponentCreator): Any {
            // Returns Unit as Any, so callers get a non-null value.
            creator.addComponent(fnRecv(EditNicknameBuilderFunction(activity)))
            return Unit
        }

        @JvmStatic
        fun configureComponent(activity: EditNicknameActivity, builder: ComponentBuilder): Any {
            builder.setInstance(fn0(EditNicknameSupplier(activity)))
            // The component is placed under the view with this id.
            builder.setParentId(R.id.sv_edit_nickname)
            return Unit
        }

        @JvmStatic
        fun getComponent(activity: EditNicknameActivity): EditNicknameComponent = activity.component
    }
}
