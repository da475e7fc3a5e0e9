/*
 * Offers UI helpers: dp-to-pixel conversion from the system display density, rounded rectangle
 * drawables, screen size lookups, and window changes that make the status and navigation bars
 * transparent. Screen size reads the framework's application context and returns 0 on any
 * exception. Every window method swallows its own exceptions, so a failure leaves the window
 * partly or wholly unchanged without notice.
 */
package com.pelrilia.leopard.api.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.navigation.NavigationBarHelper2

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object StatusBarHelper {
    const val TAG = "ViewUtil"

    fun dp2px(size: Float): Float {
        // Uses the system-wide display density rather than an activity's resources; at density
        // 2.75, 10f gives 27.5f, unrounded.
        val scale: Float = Resources.getSystem().displayMetrics.density
        return size * scale
    }

    fun dp2px(size: Int): Int {
        val scale: Float = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncation rounds positive sizes to nearest: at density 2.75, 10 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (size * scale + 0.5f).toInt()
    }

    fun generateRoundDrawable(radius: Int, solidColor: Int): GradientDrawable {
        val mDrawable = GradientDrawable()
        mDrawable.shape = GradientDrawable.RECTANGLE
        // Radius, and stroke width in the overload below, are taken as pixels, so dp values need
        // converting first, for example with dp2px.
        mDrawable.cornerRadius = radius.toFloat()
        mDrawable.setColor(solidColor)
        return mDrawable
    }

    fun generateRoundDrawable(radius: Int, solidColor: Int, strokeWidth: Int, strokeColor: Int): GradientDrawable {
        val mDrawable = GradientDrawable()
        mDrawable.shape = GradientDrawable.RECTANGLE
        mDrawable.cornerRadius = radius.toFloat()
        mDrawable.setColor(solidColor)
        mDrawable.setStroke(strokeWidth, strokeColor)
        return mDrawable
    }

    val screenHeight: Int
        get() {
            return try {
                var context: Context = LauncherApplicationAgent.getInstance().microApplicationContext.applicationContext
                var res: Resources? = context.resources
                // Falls back to the package manager's resources for this package, then to system
                // resources.
                if (res == null) {
                    val pm = context.packageManager
                    res = pm.getResourcesForApplication(context.packageName)
                }
                if (res == null) {
                    res = Resources.getSystem()
                }
                return res.displayMetrics.heightPixels
            } catch (ex: Exception) {
                // Any exception yields 0, which callers must treat as an unknown size; the width
                // getter below follows the same steps.
                0
            }
        }

    val screenWidth: Int
        get() {
            return try {
                val context = LauncherApplicationAgent.getInstance().microApplicationContext.applicationContext
                var res: Resources? = context.resources
                if (res == null) {
                    val pm = context.packageManager
                    res = pm.getResourcesForApplication(context.packageName)
                }
                if (res == null) {
                    res = Resources.getSystem()
                }
                return res.displayMetrics.widthPixels
            } catch (ex: Exception) {
                0
            }
        }

    /**
     * 设置沉浸式导航栏
     */
    fun setTransparentNavigationBar(activity: Activity) {
        try {
            val window: Window = activity.window
            val decorView: View = window.decorView
            // Read once before any change; the final flags set at the end are built from this
            // original value, not from the value written just below.
            val visibility = decorView.systemUiVisibility
            if (Build.VERSION.SDK_INT >= 26) {
                decorView.systemUiVisibility = visibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                if (Build.VERSION.SDK_INT >= 29) {
                    NavigationBarHelper2.setContrastEnforced(window, false)
                }
            }
            // Translucent flags are cleared and system bar backgrounds enabled because the window
            // only paints the bar colors set next when it draws those backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = Color.TRANSPARENT
            // VERSION_CODES.O is API 26, the same threshold as the check above, so on 26 and later
            // the light navigation bar flag is set again.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                visibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                visibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
            decorView.systemUiVisibility = flags
        } catch (ignored: Throwable) {
        }
    }

    /**
     * 设置页面为沉浸式状态栏
     */
    fun setTransparentStatusBar(activity: Activity) {
        try {
            val decorView = activity.window.decorView
            // Assigns rather than ORs, so visibility flags already set, such as a light status
            // bar, are dropped; content is laid out under the status bar.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            activity.window.statusBarColor = Color.TRANSPARENT
        } catch (ex: Exception) {
        }
    }

    fun updateStatusTextColor(activity: Activity) {
        try {
            val decorView = activity.window.decorView
            // Clears only the light status bar bit and keeps the rest, so the status bar icons
            // switch to their light variant.
            decorView.systemUiVisibility = (decorView.systemUiVisibility
                    and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        } catch (ex: Exception) {
        }
    }
}
