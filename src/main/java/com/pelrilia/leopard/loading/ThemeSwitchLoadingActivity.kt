/*
 * Shows a full-screen screen whose background is a bitmap passed in through companion-level static
 * fields, then closes it after a fixed delay. A caller uses start, which stores the bitmap and an
 * optional callback before launching, so onCreate can read them. onCreate sets up a transparent,
 * edge-to-edge window, posts ThemeLoadingRenderRunnable with the bitmap and root layout, and
 * schedules hideRunnable. The callback runs once, on the first gain of window focus, or in
 * onDestroy if focus never came. Back presses are ignored, and the open and close animations are
 * turned off.
 */
package com.pelrilia.leopard.loading

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.theme.ThemeLoadingRenderRunnable
import com.pelrilia.leopard.theme.ThemeLoadingRunnable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ThemeSwitchLoadingActivity : AppCompatActivity() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("LoadingActivity")
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so onDestroy can remove exactly the runnable that scheduleDismiss
     * posted.
     */
    private val hideRunnable: Runnable = ThemeLoadingRunnable(this)

    companion object {

        // Static, so every instance shares it; Volatile makes a write from start visible to
        // main-thread reads in onCreate and onResume.
        @Volatile
        private var pendingBitmap: Bitmap? = null

        @Volatile
        private var pendingCallback: (() -> Unit)? = null

        fun start(context: Context, bitmap: Bitmap, onBeforeShow: (() -> Unit)?) {
            // Both fields are set before startActivity, so they are in place by the time the new
            // instance's onCreate runs.
            setPendingBitmap(bitmap)
            setPendingCallback(onBeforeShow)
            val intent = Intent(context, ThemeSwitchLoadingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            context.startActivity(intent)
        }

        private fun setPendingBitmap(bitmap: Bitmap?) {
            pendingBitmap = bitmap
        }

        private fun setPendingCallback(func: (() -> Unit)?) {
            pendingCallback = func
        }

        // Only the bitmap is cleared here; onDestroy nulls the callback itself.
        private fun clearPending() {
            setPendingBitmap(null)
        }

        @JvmStatic
        fun dismiss(activity: ThemeSwitchLoadingActivity) {
            finishQuietly(activity)
        }

        // The isFinishing check skips a second finish; any exception is logged instead of thrown.
        private fun finishQuietly(activity: ThemeSwitchLoadingActivity) {
            try {
                if (!activity.isFinishing) {
                    activity.overridePendingTransition(0, 0)
                    activity.finish()
                }
            } catch (e: Exception) {
                activity.logger.error("dismiss error", e)
            }
        }

        @JvmStatic
        fun showBitmap(activity: ThemeSwitchLoadingActivity, bitmap: Bitmap, loadingRoot: FrameLayout) {
            displayBitmap(activity,bitmap,loadingRoot)
        }

        private fun displayBitmap(
            activity: ThemeSwitchLoadingActivity, bitmap: Bitmap, loadingRoot: FrameLayout
        ) {
            try {
                // If building or setting the drawable throws, the error is logged and the screen
                // closes rather than staying up with no content.
                loadingRoot.background = BitmapDrawable(activity.resources, bitmap)
                activity.logger.info("displayBitmap success, bitmap size: ${bitmap.width}x${bitmap.height}")
            } catch (e: Exception) {
                activity.logger.error("displayBitmap error", e)
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)
        setContentView(R.layout.biz_activity_theme_switch_loading)

        // 透明系统栏，内容铺满全屏
        configureWindow()

        // 显示位图
        displayPendingBitmap()

        // 延迟隐藏
        scheduleDismiss()

        logger.info("onCreate")
    }

    private fun configureWindow() {
        this.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
        }
    }

    /**
     * With no bitmap there is nothing to show, so the screen closes at once. If the root is
     * missing or not a FrameLayout, nothing is posted, but the scheduled dismiss still runs.
     * Posting defers the work until the view is attached.
     */
    fun displayPendingBitmap() {
        val bitmap = pendingBitmap
        if (bitmap == null) {
            logger.error("bitmapHolder is null")
            finish()
            return
        }
        val loadingRoot = findViewById<View>(R.id.fl_loading_root) as? FrameLayout
        loadingRoot?.post(ThemeLoadingRenderRunnable(this, bitmap, loadingRoot))
    }

    fun scheduleDismiss() {
        // Dismisses 1500 ms after onCreate.
        handler.postDelayed(hideRunnable, 1500)
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Nulling after the call means later focus changes do not run it again.
            pendingCallback?.invoke()
            pendingCallback = null
        }
    }

    override fun onDestroy() {
        logger.info("onDestroy")
        handler.removeCallbacks(hideRunnable)
        // Covers the case where the screen is destroyed before it ever gained focus, so the
        // caller's callback still runs once.
        pendingCallback?.let {
            logger.info("onDestroy: callback not yet invoked, executing now")
            it()
        }
        pendingCallback = null
        clearPending()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A cleared bitmap, for example after an earlier instance's onDestroy, leaves nothing to
        // display, so the screen closes.
        if (pendingBitmap == null) {
            logger.info("onResume: bitmap is null, finish")
            finish()
        }
    }

    override fun finish() {
        // Overriding finish means every close path, including the one in displayBitmap, also skips
        // the exit animation.
        overridePendingTransition(0, 0)
        super.finish()
    }
}
