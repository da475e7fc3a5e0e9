package com.pelrilia.leopard.lpmarkdown.internal.util

import android.content.Context

/**
 * @ClassName LpDisplayUtils
 */
object LpDisplayUtils {

    /**
     * 根据手机的分辨率，将dip转成为Pixel
     *
     * @param context 上下文
     * @param dpValue dpValue
     */
    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest only for non-negative input: 10dp at
        // density 2.75 is 27.5, giving 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率，将dip转成为Pixel
     *
     * @param context 上下文
     * @param dpValue dpValue
     */
    @JvmStatic
    fun dpToPx(context: Context, dpValue: Int): Int {
        // Delegates so Int and Float inputs round the same way.
        return dpToPx(context, dpValue.toFloat())
    }

    /**
     * 获取屏幕密度
     * @param context 上下文
     */
    @JvmStatic
    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * 获取屏幕高度
     * @param context 上下文
     * @return 屏幕高度（像素）
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 获取屏幕宽度
     * @param context 上下文
     * @return 屏幕宽度（像素）
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
