/*
 * Renders one recommendation card: an inflated layout with an icon, text and a create area, drawn
 * over a blurred rounded shadow. The constructor caches the child views and picks the text and
 * shadow colors from the UI mode once, so a later mode change is not reflected. Callers fill the
 * card through setIcon and setText and register a Callback. handleCreativeClick records a monitor
 * scene and then forwards to that callback.
 */
package com.pelrilia.leopard.appwall.list.recommend

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall2.RecommendItemClickListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
class AppWallListEmptyRecommendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AppWallListEmptyRecommendItemView")

    /**
     * Stays null until setCallback is called; a click handled while it is null only records the
     * monitor scene.
     */
    private var callback: Callback? = null

    private var shadowPaint = Paint()

    private var iconView: ImageView? = null
    private var textView: TextView? = null
    private var creativeContainer: FrameLayout? = null
    private var creativeText: TextView? = null

    /**
     * Blur radius in pixels. It is set from 10dp in init, before dispatchDraw reads it.
     */
    private var shadowRadius = 0.0f

    init {
        View.inflate(context, R.layout.app_wall_list_empty_recommend_item_view, this)
        iconView = findViewById(R.id.icon)
        textView = findViewById(R.id.text)
        creativeContainer = findViewById(R.id.creative_container)
        creativeContainer?.setOnClickListener(RecommendItemClickListener(this))
        creativeText = findViewById(R.id.creative)
        creativeText?.setTextColor(if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) Color.WHITE else Color.BLACK)

        shadowRadius = DisplayUtils.dpToPx(context, 10f).toFloat()
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            shadowPaint.color = Color.parseColor("#12000000")
        } else {
            shadowPaint.color = Color.parseColor("#80000000")
        }
        // The mask filter reuses shadowRadius, so the blur width and the inset in dispatchDraw
        // stay in step.
        shadowPaint.maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // draw the blurred shadow behind the content
        canvas.save()
        val radius = DisplayUtils.dpToPx(context, 16f).toFloat()
        // The rectangle is inset by half the blur radius on each side. If shadowRadius is 30 px on
        // a 200x100 view, it spans 15,15 to 185,85, which leaves room for the blur to spread
        // inside the view bounds.
        canvas.drawRoundRect(
            shadowRadius / 2,
            shadowRadius / 2,
            width - shadowRadius / 2,
            height - shadowRadius / 2,
            radius,
            radius,
            shadowPaint
        )
        canvas.restore()
        // Children are drawn after the shadow, so the content sits on top of it.
        super.dispatchDraw(canvas)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setIcon(imageUrl: String?) {
        ImageUtils.loadImage(imageUrl, null, iconView)
    }

    fun setText(text: String?) {
        textView?.text = text
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务")
    fun interface Callback {
        fun onCreativeClicked()
    }

    companion object {
        /** The create button (appwall2/RecommendItemClickListener). */
        @JvmStatic
        fun handleCreativeClick(view: AppWallListEmptyRecommendItemView, v: View?) {
            val utMonitorParams: MutableMap<String, String> = PerfMonitorParamsHelper.getInstance().utMonitorParams
            utMonitorParams["queryScene"] = "click_create_flashapp_wall_recommend"
            // The scene is written to the shared map before the callback runs and replaces any
            // earlier queryScene, so work started by the callback sees this value.
            view.callback?.onCreativeClicked()
        }
    }
}
