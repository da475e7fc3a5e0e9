/*
 * Sets up the chat share screen by inflating its layout and letting content draw under a
 * transparent status bar. It then sizes a placeholder view so that visible content starts below
 * that bar. Finally it builds a component container for the chat share scene and mounts three
 * components into the layout: the title, the list and the bottom share bar. setContentView has to
 * run first, because both init steps look up views from that layout.
 */
package com.pelrilia.leopard.share

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bizext.share.chat.ShareBottomComponent
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ChatShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_chat_share)
        // The window flags are set before initView so that the placeholder sizing there matches a
        // layout that already extends behind the status bar.
        makeStatusBarTransparent()
        initView()
        initComponent()
    }

    private fun initComponent() {
        val container = findViewById<View>(R.id.fl_root)
        // Each component is created lazily through setInstance, and its view is attached under the
        // container whose id is passed to setParentId.
        ComponentContainer(ComponentScene.SCENE_CHAT_SHARE.scene, container, this).assemble {
            addComponent {
                setInstance { SelectStateComponent() }
                setParentId(R.id.fl_title_container)
            }
            addComponent {
                setInstance { ShareListComponent() }
                setParentId(R.id.fl_list_container)
            }
            addComponent {
                setInstance { ShareBottomComponent() }
                setParentId(R.id.fl_share_container)
            }
        }
    }

    private fun initView() {
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets content extend under the status bar, so this
        // holder takes exactly the bar's height to push the following views below it.
        findViewById<View>(R.id.v_status_bar_holder).layoutParams.height = DisplayUtils.getStatusBarHeight(this)
        window.navigationBarColor = ColorToken.COLOR_BG_PRIMARY.getColor()
    }

    private fun makeStatusBarTransparent() {
        with(window) {
            // The translucent flag is cleared and the bar-background flag is added because the
            // window applies statusBarColor only with this combination.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Inside with(window), this is the Window, not the activity, so the Window is what
            // gets passed here.
            ThemeUtils.updateStatusBarIconColor(this)
        }
    }

    /**
     * Returns a constant identifier string to the base class.
     */
    override fun getSpm(): String = "a5053.b132114"
}
