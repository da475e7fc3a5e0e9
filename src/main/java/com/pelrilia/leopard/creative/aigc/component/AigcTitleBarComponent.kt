/*
 * Shows the title bar of the creative page. onViewCreated binds the title and close views, hands
 * close clicks to TitleBarClickListener, and picks the title text from the creative mode in the
 * start parameters. onCloseClick finishes the hosting screen.
 */
package com.pelrilia.leopard.creative.aigc.component

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.aigc.TitleBarClickListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode

/**
 * 标题栏组件（根据创作模式显示标题，点击关闭按钮结束页面）
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class AigcTitleBarComponent : UIComponent() {

    lateinit var tvTitle: TextView
    lateinit var ivClose: ImageView

    override fun layoutResource(): Int = R.layout.biz_cmp_aigc_creative_title

    override fun onViewCreated(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)

        ivClose.setOnClickListener(TitleBarClickListener(this))

        // 根据创作模式设置标题
        val modeCode = componentContext.startParams.getString("aigcCreativeMode")
        // A missing parameter becomes an empty string, never null. Which mode that maps to is
        // decided by fromValue.
        val mode = AigcCreativeMode.fromValue(modeCode.orEmpty())
        // This when has no else branch, so adding a value to AigcCreativeMode stops compilation
        // until a title is added here.
        val title = when (mode) {
            AigcCreativeMode.IMAGE -> "创作图片"
            AigcCreativeMode.VIDEO -> "创作视频"
            AigcCreativeMode.MUSIC -> "创作音乐"
        }
        tvTitle.text = title
    }

    companion object {
        @JvmStatic
        fun onCloseClick(component: AigcTitleBarComponent, view: View) {
            // The safe cast means the click does nothing when the lifecycle owner is not an
            // Activity.
            val activity = component.componentContext.lifecycleOwner as? Activity
            activity?.finish()
        }
    }
}
