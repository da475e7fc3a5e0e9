/*
 * Hosts a web fragment in an activity whose status bar, title bar, back button and colors are set
 * up from intent extras. onCreate ends the activity at once unless the extras hold a "url" key.
 * Otherwise it builds a WebPageSetting, binds views in initView, sizes them in initLayout, then
 * passes the same setting to the fragment before attaching it to fl_container. initView must run
 * before initLayout, because it assigns the lateinit views that initLayout and the ViewContract
 * callbacks use. Those callbacks drive the progress bar, the title text and the warning tip.
 */
package com.pelrilia.leopard.middleware.web.api

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.router.R
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.roundToInt

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class WebActivity : AppCompatActivity(), ViewContract {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("WebActivity")

    private lateinit var webPageSetting: WebPageSetting
    private lateinit var statusBarPlaceHolder: View
    private lateinit var llTitleContainer: LinearLayout
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvWebTip: TextView
    private lateinit var ivBack: ImageView

    private lateinit var progressBar: ProgressBar
    /**
     * Created with the activity, so onCreate can hand it the setting and onBackPressed can ask it
     * first.
     */
    private val fragment = WebFragment()
    /**
     * Kept so that a newer progress value cancels the running animation instead of two animators
     * writing the bar at once.
     */
    private var progressAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle or url key ends the activity before any layout or lateinit field
        // is set up.
        if (intent.extras == null || intent.extras?.containsKey("url") != true) {
            finish()
            logger.error("intent or url is null")
            return
        }
        setContentView(R.layout.biz_activity_web)
        // 修改状态栏颜色
        makeStatusBarTransparent()
        // 初始化web设置
        webPageSetting = assembleWebViewSetting(intent.extras!!)
        // Order matters: initView binds the views that initLayout resizes, and it derives
        // isDarkMode from the background color.
        initView(webPageSetting)
        initLayout(webPageSetting)
        fragment.setWebPageSetting(webPageSetting)
        // The setting is passed to the fragment before the transaction, so it is in place when the
        // fragment is attached.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (!fragment.interceptBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun copyUrl(context: Context, url: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val uri = Uri.parse(url)
        // The clip carries the URL as a Uri, with a fixed label.
        clipboardManager.setPrimaryClip(ClipData.newUri(context.contentResolver, "label", uri))
        Toast.makeText(context, "网页地址已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 35dp when the platform dimen is missing; at density 2.75 that is 96.25,
        // rounded to 96 px.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            val density = context.resources.displayMetrics.density
            (35 * density).roundToInt()
        }
    }

    /**
     * With a transparent status bar and a layout that extends under it, content starts at the top
     * edge; initLayout then pushes the title down by the bar height.
     */
    private fun makeStatusBarTransparent() {
        // 清除状态栏的透明度属性
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 将窗口的状态栏颜色设置为透明
        window.statusBarColor = Color.TRANSPARENT
        // 获取当前窗口的根视图，并设置系统UI可见性标志
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    private fun setTip(tvWebTip: TextView, tipString: String?) {
        // Trusted pages return before the tip is checked, so they never show a tip.
        if (webPageSetting.isTrusted) {
            return // 可信域名不显示提示文本
        }
        if (tipString == null) {
            tvWebTip.visibility = View.GONE
            return
        }
        val warnDrawable = ContextCompat.getDrawable(tvWebTip.context, R.drawable.ic_attention)
        // The 12dp icon size in pixels; at density 3 this is 36 px, and the icon-to-text padding
        // is half of it, 18 px.
        val drawableSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, tvWebTip.resources.displayMetrics
        ).toInt()
        warnDrawable?.setBounds(0, 0, drawableSize, drawableSize)
        tvWebTip.visibility = View.VISIBLE
        tvWebTip.text = tipString
        tvWebTip.setCompoundDrawables(warnDrawable, null, null, null)
        tvWebTip.compoundDrawablePadding = drawableSize / 2
    }

    fun assembleWebViewSetting(bundle: Bundle): WebPageSetting {
        return WebPageSetting().apply {
            bundle.getString("url")?.let { url = it }
            // An empty URL leaves every other field at the WebPageSetting defaults.
            if (url.isEmpty()) return@apply
            isTrusted = bundle.getBoolean("isTrusted", false)
            bundle.getString("backgroundColor")?.let { backgroundColor = it }
            bundle.getString("titleBarColor")?.let { titleBarColor = it }
            // Any string other than "true" (case ignored) gives false.
            bundle.getString("fullscreen")?.let { fullscreen = it.toBoolean() }
            bundle.getString("tip")?.let { tip = it }
            cacheMode = bundle.getInt("cacheMode", 0)
            bundle.getString("shareCacheDirs")?.let { shareCacheDirs = JSON.parseArray(it, String::class.java) }
            // 可信域名支持window参数透传（不支持tip）
            if (isTrusted) {
                // For trusted pages these query parameters replace the bundle values; an absent
                // parameter yields null, or false for fullscreen. tip is not taken from the query.
                val uri = Uri.parse(url)
                backgroundColor = uri.getQueryParameter("backgroundColor")
                titleBarColor = uri.getQueryParameter("titleBarColor")
                fullscreen = uri.getQueryParameter("fullscreen").toBoolean()
                windowAnimation = uri.getQueryParameter("windowAnimation")
            }
        }
    }

    override fun finish() {
        super.finish()
        // 关闭向上的滑动动画
        if (::webPageSetting.isInitialized && webPageSetting.windowAnimation == "upwards") {
            overridePendingTransition(0, R.anim.slide_out_bottom)
        }
    }

    fun initLayout(webPageSetting: WebPageSetting) {
        val statusBarHeight = getStatusBarHeight(this)
        (llTitleContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        // Fullscreen collapses the placeholder and hides the progress bar, so
        // setOnProgressChangedListener returns at its first check. Otherwise the fragment is
        // placed below the title container.
        if (webPageSetting.fullscreen) {
            statusBarPlaceHolder.layoutParams.height = 0
            progressBar.visibility = View.GONE
        } else {
            statusBarPlaceHolder.layoutParams.height = statusBarHeight
            (fragmentContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(RelativeLayout.BELOW, llTitleContainer.id)
                fragmentContainer.layoutParams = this
            }
        }
    }

    fun initView(webPageSetting: WebPageSetting) {
        statusBarPlaceHolder = findViewById(R.id.status_bar_placeholder)
        llTitleContainer = findViewById(R.id.ll_title_container)
        fragmentContainer = findViewById(R.id.fl_container)
        tvTitle = findViewById(R.id.tv_web_title)
        tvWebTip = findViewById(R.id.tv_web_tip)
        ivBack = findViewById(R.id.iv_web_back)
        progressBar = findViewById(R.id.progress_bar)

        tvTitle.apply {
            // Untrusted pages show the raw URL as the title; trusted pages hide the tip instead.
            if (!webPageSetting.isTrusted) {
                text = webPageSetting.url
            } else {
                tvWebTip.visibility = View.GONE
            }
            setOnLongClickListener { view ->
                // 长按复制url
                copyUrl(view.context, webPageSetting.url)
                true
            }
        }
        ivBack.apply {
            setOnClickListener {
                finish()
            }
            // 设置返回按钮旋转
            if (webPageSetting.windowAnimation == "upwards") {
                rotation = -90f
            }
        }

        // 设置页面颜色
        webPageSetting.backgroundColor?.substring(2)?.let { Color.parseColor("#$it") }?.let {
            webPageSetting.isDarkMode = isColorDark(it)
            fragmentContainer.setBackgroundColor(it)
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            // A light background gets dark status bar icons.
            if (!webPageSetting.isDarkMode) {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.navigationBarColor = it
        }

        // 根据深色模式设置返回按钮、标题和提示的颜色
        ivBack.setImageResource(if (webPageSetting.isDarkMode) R.drawable.icon_back_white else R.drawable.ic_back)
        tvTitle.setTextColor(resources.getColor(if (webPageSetting.isDarkMode) android.R.color.white else android.R.color.black))
        tvWebTip.setBackgroundColor(resources.getColor(if (webPageSetting.isDarkMode) android.R.color.black else android.R.color.white))

        webPageSetting.titleBarColor?.let {
            // Only the literal "transparent" is special; any other value is parsed the same way as
            // backgroundColor.
            if (it == "transparent") {
                llTitleContainer.setBackgroundColor(Color.TRANSPARENT)
                statusBarPlaceHolder.setBackgroundColor(Color.TRANSPARENT)
            } else {
                val statusBarColor = Color.parseColor("#" + it.substring(2))
                window.decorView.setBackgroundColor(statusBarColor)
                statusBarPlaceHolder.setBackgroundColor(statusBarColor)
            }
        }
    }

    fun isColorDark(color: Int): Boolean {
        // Weighted luminance from 0 to 1: white gives 1.0 and is light, while pure red gives
        // 0.2126 and counts as dark.
        val luminance = (0.2126 * Color.red(color) + 0.7152 * Color.green(color) + 0.0722 * Color.blue(color)) / 255
        return luminance < 0.5
    }

    override fun setOnProgressChangedListener(progress: Int) {
        if (progressBar.visibility == View.GONE) {
            logger.info("progressBar is gone, progress: $progress")
            return
        }
        // A repeated value is ignored, so the same progress never restarts the animation.
        if (progressBar.progress == progress) {
            return
        }
        // -1 hides the tip and leaves the bar as it is.
        if (progress == -1) {
            tvWebTip.visibility = View.GONE
            return
        }
        if (progress == 100) {
            progressBar.progress = 100
            // 隐藏 ProgressBar，并加上动画
            progressBar.animate().alpha(0f).setDuration(300).withEndAction{
                progressBar.visibility = View.GONE
                // 加载完成后显示提示文本
                setTip(tvWebTip, webPageSetting.tip)
            }
            return
        }
        // The bar is shown again and made opaque, since an earlier 100 may have faded and hidden
        // it.
        progressBar.visibility = View.VISIBLE
        progressBar.alpha = 1f // 重置透明度为完全可见
        // 0 resets the bar at once, without animation.
        if (progress == 0) {
            progressBar.progress = 0
            return
        }
        progressAnimator?.cancel() // 取消任何正在进行的动画
        // Animates from the bar's current value, for example 20 to 60 over 300 ms.
        progressAnimator = ValueAnimator.ofInt(progressBar.progress, progress)
        progressAnimator!!.duration = 300 // 动画时长为300毫秒
        progressAnimator!!.addUpdateListener { valueAnimator ->
            progressBar.progress = valueAnimator.animatedValue as Int
        }
        progressAnimator!!.start()
    }

    override fun setTitleBar(title: String) {
        // In fullscreen the title bar is not updated, and the title is not logged.
        if (webPageSetting.fullscreen) {
            return
        }
        tvTitle.text = title
        logger.info("setTitleBar: $title")
    }
}
