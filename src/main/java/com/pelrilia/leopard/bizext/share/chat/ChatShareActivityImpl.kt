/*
 * Builds a chat-share screen by mounting three components into the title, list and bottom
 * containers of its layout, drawn edge to edge under a transparent status bar. The content view is
 * set first in onCreate, because initView and initComponent look up views from it. Each activity
 * result is passed on to ShareManager.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils

/**
 * 聊天分享
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ChatShareActivityImpl : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.biz_activity_chat_share)
        makeStatusBarTransparent()

        initView()
        initComponent()
    }

    override fun getSpm(): String {
        return "a5053.b132114"
    }

    private fun initComponent() {
        val contentView = findViewById<View>(R.id.fl_root)
        // A missing fl_root view throws NullPointerException here. Each component is attached to
        // the layout container named by its setParentId.
        ComponentContainer(ComponentScene.SCENE_CHAT_SHARE.scene, contentView!!, this).assemble {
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
        val statusBarView = findViewById<View>(R.id.v_status_bar_holder)
        val params = statusBarView.layoutParams
        // The window draws behind the status bar, so this spacer takes the status bar's height to
        // push the title below it.
        params.height = DisplayUtils.getStatusBarHeight(this)

        window.navigationBarColor = ColorToken.COLOR_BG_PRIMARY.color
    }

    private fun makeStatusBarTransparent() {
        val window: Window = window
        // Translucent status must be cleared and system bar backgrounds enabled, or the
        // statusBarColor set next is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets from changing when the system bars change.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ThemeUtils.updateStatusBarIconColor(window)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }
}
