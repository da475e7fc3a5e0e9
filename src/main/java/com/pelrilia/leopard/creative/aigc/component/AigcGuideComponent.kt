/*
 * Shows a guide image and a two-line hint that depend on the creative mode. onViewCreated binds
 * the two views, reads the mode from the component's start parameters and hands it to
 * updateForMode, which swaps the drawable and the text. hideGuide and showGuide only toggle the
 * root view's visibility.
 */
package com.pelrilia.leopard.creative.aigc.component

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode

/**
 * Guide view showing an image and a hint for the selected creative mode.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务"
) class AigcGuideComponent : UIComponent() {

    lateinit var ivGuideImage: ImageView
    lateinit var tvGuideDesc: TextView
    /**
     * Null until onViewCreated runs, so hideGuide and showGuide do nothing before then.
     */
    var rootView: View? = null

    override fun layoutResource(): Int = R.layout.biz_cmp_aigc_creative_guide

    override fun onViewCreated(view: View) {
        rootView = view
        ivGuideImage = view.findViewById(R.id.iv_guide_image)
        tvGuideDesc = view.findViewById(R.id.tv_guide_desc)

        // A missing start parameter becomes an empty string, and AigcCreativeMode.fromString
        // decides which mode that yields.
        val modeStr = componentContext.startParams.getString("aigcCreativeMode") ?: ""
        val mode = AigcCreativeMode.fromString(modeStr)
        updateForMode(mode)
    }

    fun hideGuide() {
        rootView?.visibility = View.GONE
    }

    fun showGuide() {
        rootView?.visibility = View.VISIBLE
    }

    /**
     * Uses the lateinit views, so it must only be called after onViewCreated; an earlier call
     * throws UninitializedPropertyAccessException.
     */
    fun updateForMode(mode: AigcCreativeMode) {
        when (mode) {
            AigcCreativeMode.IMAGE -> {
                ivGuideImage.setImageResource(R.drawable.icon_aigc_create_image)
                tvGuideDesc.text = "一句话生图！\n输入文字描述/上传图片开始创作"
            }

            AigcCreativeMode.VIDEO -> {
                ivGuideImage.setImageResource(R.drawable.icon_aigc_create_video)
                tvGuideDesc.text = "故事轻松成片！\n输入文字描述/上传图片开始创作"
            }

            AigcCreativeMode.MUSIC -> {
                ivGuideImage.setImageResource(R.drawable.icon_aigc_create_music)
                tvGuideDesc.text = "打造专属音乐！\n输入文字描述/上传图片开始创作"
            }
        }
    }
}
