/*
 * Switches the chat input panel's views between a baseline color scheme (open = false) and a lens
 * scheme (open = true). It does this by setting background colors, drawables, text colors and icon
 * tints on views looked up once from the given root view. The per-view setters each take that
 * flag, and the three preset methods apply them as groups. setLensOpen animates the activity's
 * navigation bar between the normal and dark colors of the primary background token, posts an
 * InputColorRunnable and asks a TitleController to recolor the title. A theme listener registered
 * at construction keeps uiMode current and has to be removed by calling onDestroy.
 */
package com.pelrilia.leopard.chat.input.color

import com.pelrilia.leopard.inputcolor.InputColorListener
import com.pelrilia.leopard.inputcolor.InputColorRunnable
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.AppTheme
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText
import com.pelrilia.leopard.view.RoundImageView
import com.pelrilia.leopard.view.ShapeRelativeLayout

/**
 * 输入区颜色控制器
 */
class InputPanelColorControl(
    private val block: InputPanelComponent,
    private val view: View
) {

    /**
     * The logger is fetched from the global service registry at construction and tagged with the
     * class name, so the setters' log lines can be filtered together.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("InputPanelColorControl")

    //深色浅色模式
    private var uiMode: UiMode? = AppCompatDelegate.getUiMode()
    // 输入区背景布局
    val rlInputArea: ShapeRelativeLayout? = view.findViewById<ShapeRelativeLayout>(R.id.input_frame)

    // 输入区内容布局
    private val rlInputPanelView = view.findViewById<RelativeLayout>(R.id.rl_input_area_view)

    // 照片控件, 用于显示拍摄或相册选择的照片
    private val pictureView = view.findViewById<RoundImageView>(R.id.tv_ask_picture)

    // 输入框渐变背景
    val etGradient: View? = view.findViewById<View>(R.id.et_gradient_bar)
    // 输入区渐变条
    private val gradientBar = view.findViewById<View>(R.id.gradient_bar)

    // 输入框
    private val etInputBar = view.findViewById<CustomEditText>(R.id.et_input_bar)

    // 删除发送的语音按钮
    private val btnVoiceDelete = view.findViewById<Button>(R.id.bt_voice_delete)
    // 语音按钮
    private val btnVoiceDefault = view.findViewById<ImageView>(R.id.input_voice_default)
    // 输入状态：可提交
    private val btnInputSubmit = view.findViewById<ImageView>(R.id.input_submit)
    // 输入状态：处于输入未提交状态
    private val btnInputNotSubmit = view.findViewById<ImageView>(R.id.input_not_submit)

    // 输入状态：加载中
    private val btnInputLoading = view.findViewById<ImageView>(R.id.input_loading)

    //输入区ai说明背景
    private val ivAiDesBg = view.findViewById<View>(R.id.iv_ai_des_bg)

    // 输入区顶部布局
    private val rlInputPanelTopView = view.findViewById<View>(R.id.rl_input_panel_top_view)

    // 已注册的主题监听，onDestroy 时移除
    private var themeChangedListener: AppTheme.OnThemeChangedListener? = null

    /**
     * The listener is registered once for each instance when it is created and removed by
     * onDestroy.
     */
    init {
        // This runs after the property initializers above it; if the init block sat before the
        // themeChangedListener declaration, that field's null initializer would run afterwards and
        // wipe the stored listener.
        addOnThemeChangedListener()
    }

    /**
     * 监听主题变化，更新当前深浅色模式
     */
    fun addOnThemeChangedListener() {
        // also stores the exact instance that gets registered, because removal in onDestroy needs
        // that same object reference.
        AppCompatDelegate.addOnThemeChangedListener(object : AppTheme.OnThemeChangedListener {
            override fun onThemeChanged(theme: AppTheme) {
                // uiMode is private and in this class is read only by the log line in
                // setPictureViewPlaceHolder.
                uiMode = theme.getUiMode()
            }
        }.also { themeChangedListener = it })
    }

    fun onDestroy() {
        // Nothing is removed if no listener was stored; the field is not cleared afterwards.
        themeChangedListener?.let { AppCompatDelegate.removeOnThemeChangedListener(it) }
    }

    /**
     * 导航栏底色渐变动画
     */
    fun navigationColorAnimation(fromColor: Int, toColor: Int): ValueAnimator {
        logger.info("videoRoundColorAnimation $toColor")

        // get context
        val context = block.componentContext.context
        // The safe cast yields null for a null context or any other context type, and that null is
        // what InputColorListener receives.
        val activity = context as? MainActivity

        // create ValueAnimator
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener(InputColorListener(activity))
        // The animator is returned unstarted and keeps the default duration, so callers set
        // duration or startDelay and then call start, as setLensOpen does.
        return valueAnimator
    }


    /**
     * 主要是lens 颜色变化
     */
    fun setCustomEditTextColor(open: Boolean) {
        if (block.componentContext.context == null) {
            return
        }
        // Lens mode uses the white text and hint tokens; baseline uses the primary text and
        // description tokens.
        if (open) {
            etInputBar?.setTextColor(ColorToken.COLOR_WHITE1.color)
            etInputBar?.setHintTextColor(ColorToken.COLOR_WHITE3.color)
        } else {
            etInputBar?.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
            etInputBar?.setHintTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.color)
        }
    }




    /**
     * 输入框使用lens背景
     */
    fun setCustomEditTextGradientBackgroundResource(open: Boolean) {
        logger.info("setEtGradientBackgroundResource: $open")
        if (open) {
            etGradient?.setBackgroundResource(R.drawable.bg_shape_edittext_gradient_detail)
        } else {
            etGradient?.setBackgroundResource(R.drawable.bg_shape_edittext_gradient)
        }
    }


    /**
     * 输入框背景
     */
    fun setGradientBarBackgroundResource(open: Boolean) {
        logger.info("setRlInputAreaBackgroundResource: $open")
        if (open) {
            // INVISIBLE hides the bar but keeps its space in the layout, so surrounding views do
            // not shift; the drawable is reapplied only when the bar is shown again.
            gradientBar?.visibility = View.INVISIBLE
        } else {
            gradientBar?.visibility = View.VISIBLE
            gradientBar?.setBackgroundResource(R.drawable.bg_shape_input_panel_gradient)
        }
    }


    /**
     *输入区底部 ai说明部分颜色
     */
    fun setInputPanelBottomAiBg(open: Boolean) {
        logger.info("setInputPanelBottomAiBg: $open")
        if (block.componentContext.context != null) {
            if (open) {
                // Lens mode uses a fixed literal color rather than a ColorToken, while baseline
                // uses the COLOR_BG_PRIMARY token.
                ivAiDesBg?.setBackgroundColor(Color.parseColor("#191A1C"))
            } else {
                ivAiDesBg?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
            }
        }
    }

    /**
     * inputPanel fr 色值token 基线色
     */
    fun setInputPanelFrColorToken() {
        logger.info("setInputPanelFrColorToken")
        // This preset resets only the input area, the edit-text gradient and the gradient bar.
        // Text colors, icon tints, the AI description background, the top view and the panel
        // background keep whatever an earlier call set.
        setRlInputAreaMultiBackgroundResource(false)
        setRlInputAreaBackgroundResource(false)
        setCustomEditTextGradientBackgroundResource(false)
        setGradientBarBackgroundResource(false)
    }

    /**
     * inputPanel lensbi 色值token
     */
    fun setInputPanelLensBiColorToken() {
        logger.info("setInputPanelLensBiColorToken")
        // Every setter here gets false except setVoiceDeleteBackgroundResource, which is not
        // called. The three tint setters change nothing when passed false, so tints from an
        // earlier lens call stay in place.
        setRlInputPanelViewBackgroundResource(false)
        setRlInputAreaMultiBackgroundResource(false)
        setRlInputAreaBackgroundResource(false)
        setGradientBarBackgroundResource(false)
        setInputPanelBottomAiBg(false)
        setCustomEditTextColor(false)
        setCustomEditTextGradientBackgroundResource(false)
        setMicDefaultTintColor(false)
        setSubmitTintColor(false)
        setNoSubmitTintColor(false)
        setRlInputPanelTopViewBg(false)
    }

    /**
     * Passes true to every per-view setter, including the voice-delete drawable that the baseline
     * presets never touch.
     */
    fun setInputPanelLensMiddleColorToken() {
        logger.info("setInputPanelLensMiddleColorToken")
        setRlInputPanelViewBackgroundResource(true)
        setRlInputAreaMultiBackgroundResource(true)
        setRlInputAreaBackgroundResource(true)
        setGradientBarBackgroundResource(true)
        setInputPanelBottomAiBg(true)
        setCustomEditTextColor(true)
        setCustomEditTextGradientBackgroundResource(true)
        setMicDefaultTintColor(true)
        setSubmitTintColor(true)
        setNoSubmitTintColor(true)
        setVoiceDeleteBackgroundResource(true)
        setRlInputPanelTopViewBg(true)
    }

    fun setLensOpen(open: Boolean, delayNavigationBar: Boolean) {
        // Worked timings. With delayNavigationBar false there is no animation and the runnable
        // posts at 0 ms. With delay and open true, the bar animates from 0 to 100 ms and the
        // runnable posts at 100 ms. With delay and open false, the animation waits 100 ms and runs
        // until 200 ms, while the runnable posts at 50 ms.
        var postDelay = if (delayNavigationBar) 100L else 0L
        if (delayNavigationBar) {
            if (open) {
                //导航栏色值 100毫秒的时间完成
                navigationColorAnimation(
                    ColorToken.COLOR_BG_PRIMARY.color, ColorToken.COLOR_BG_PRIMARY.darkColor
                ).apply {
                    duration = 100L
                    start()
                }

            } else {
                //需要延迟恢复
                navigationColorAnimation(
                    ColorToken.COLOR_BG_PRIMARY.darkColor, ColorToken.COLOR_BG_PRIMARY.color
                ).apply {
                    duration = 100L
                    startDelay = 100L
                    start()
                }
                postDelay = 50L
            }
        }

        // The runnable is posted whether or not an animation ran, and the title color is switched
        // straight after, without waiting for the delay.
        UiHandler.postDelayed(InputColorRunnable(), postDelay)

        /*切换title颜色*/
        (block.componentContext.findService(TitleController::class) as TitleController?)?.lensOpenChangeTitleColor(open)
    }

    /**
     * set mainActivity navigation Bar
     */
    fun setMainActivityNavigationBarColor(open: Boolean) {
        logger.info(
            "setMainActivityNavigationBarColor $open ${ColorToken.COLOR_BG_PRIMARY.darkColor}  ${ColorToken.COLOR_BG_PRIMARY.color}"
        )
        val context = block.componentContext.context
        // The else branch evaluates null ?: return, so the method returns early when the context
        // is null or is not a MainActivity.
        val activity: MainActivity = if (context is MainActivity) context else null ?: return
        // The color is set at once with no animation, using the same two token values that
        // setLensOpen animates between.
        if (open) {
            activity.setNavigationBarColor(ColorToken.COLOR_BG_PRIMARY.darkColor)
        } else {
            activity.setNavigationBarColor(ColorToken.COLOR_BG_PRIMARY.color)
        }
    }

    /**
     * 点击input —_VOICE_DEFAULT 图标变色
     */
    fun setMicDefaultTintColor(open: Boolean) {
        // The tint is set only for lens mode; with open false the current tint list is left as is.
        // The !! is backed by the null check in this same condition.
        if (open && block.componentContext.context != null) {
            btnVoiceDefault?.imageTintList = ContextCompat.getColorStateList(
                block.componentContext.context!!, R.color.color_icon_open
            )
        }
    }

    fun setNoSubmitTintColor(open: Boolean) {
        if (open && block.componentContext.context != null) {
            btnInputNotSubmit?.imageTintList = ContextCompat.getColorStateList(
                block.componentContext.context!!, R.color.color_white1
            )
        }
    }

    /**
     * 拍照图片底色
     */
    fun setPictureViewPlaceHolder() {
        logger.info("setPictureViewPlaceHolder: $uiMode")
        // The same placeholder drawable is set whatever uiMode holds; uiMode only appears in the
        // log.
        pictureView?.setImageResource(R.drawable.bg_selet_picture_placeholder)
    }

    /**
     * 输入框布局背景_BG_DIALOG
     */
    fun setRlInputAreaBackgroundResource(open: Boolean) {
        logger.info("setRlInputAreaBackgroundResource: $open")
        if (open) {
            // Lens mode fills the area's shape with the COLOR_WHITE5 token, and baseline uses the
            // dialog background token.
            rlInputArea?.setSolidColor(ColorToken.COLOR_WHITE5.color)
        } else {
            rlInputArea?.setSolidColor(ColorToken.COLOR_BG_DIALOG.color)
        }
    }

    /**
     * Sets the same two colors as setRlInputAreaBackgroundResource; the presets call both, one
     * after the other, and the second call decides the final color.
     */
    fun setRlInputAreaMultiBackgroundResource(open: Boolean) {
        logger.info("setRlInputAreaMultiBackgroundResource: $open")
        if (open) {
            rlInputArea?.setSolidColor(ColorToken.COLOR_WHITE5.color)
        } else {
            rlInputArea?.setSolidColor(ColorToken.COLOR_BG_DIALOG.color)
        }
    }


    /**
     * 输入区边上的背景
     */
    fun setRlInputPanelTopViewBg(open: Boolean) {
        logger.info("setRlInputPanelTopViewBg: $open")
        if (open) {
            // Lens mode uses the dark variant of the primary background token, the same value the
            // navigation bar gets when open.
            rlInputPanelTopView?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.darkColor)
        } else {
            rlInputPanelTopView?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
        }
    }


    /**
     * 输入中布局背景
     */
    fun setRlInputPanelViewBackgroundResource(open: Boolean) {
        logger.info("setrlInputPanelViewBackgroundResource: $open")
        // The method returns before touching any view when the component has no context.
        if (block.componentContext.context == null) {
            return
        }
        if (open) {
            rlInputPanelView?.setBackgroundColor(Color.parseColor("#191A1C"))
        } else {
            rlInputPanelView?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
        }
    }


    fun setSubmitTintColor(open: Boolean) {
        if (open && block.componentContext.context != null) {
            btnInputSubmit?.imageTintList = ContextCompat.getColorStateList(
                block.componentContext.context!!, R.color.color_white1
            )
        }
    }

    /***
     * 输入区录音取消区颜色
     */
    fun setVoiceDeleteBackgroundResource(open: Boolean) {
        // Only lens mode sets a drawable; with open false the button keeps its current background.
        if (open) {
            btnVoiceDelete?.setBackgroundResource(R.drawable.icon_asr_delete_enable_middle)
        }
    }


    companion object {
        // The navigation-bar colour update and the lens-open delayed post (inputcolor pieces).
        @JvmStatic
        fun updateNavigationBarColor(activity: MainActivity?, animation: ValueAnimator) {
            // The cast relies on the animator producing Int values, which holds for ofObject with
            // ArgbEvaluator in navigationColorAnimation; any other value type would throw
            // ClassCastException. A null activity makes this a no-op.
            val colorValue = animation.animatedValue as Int
            activity?.setNavigationBarColor(colorValue)
        }

        @JvmStatic
        fun runLensOpenStub() {
        }
    }
}
