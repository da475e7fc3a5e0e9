/*
 * Shows or hides views by setting visibility, alpha and clickability together, and ignores null
 * views. The animated variant leaves alpha to AnimatorHelper on show, and setImageViewVisible
 * simply calls that variant.
 */
package com.pelrilia.leopard.chat.input.utils

import android.view.View
import android.widget.ImageView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.AnimatorHelper

/**
 * <pre>
 * describe:UI相关方法简单封装
 * </pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
 object InputPanelViewUtils {

    fun setViewVisible(v: View?, visible: Boolean, clickable:Boolean = true) {
        if (v == null) {
            return
        }
        // Clickability is applied on hide as well, so with the default true a GONE view stays
        // clickable.
        v.isClickable = clickable
        v.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            v.alpha = 1f
        } else {
            // Hidden views stay at alpha 0, so making one visible later through setViewVisibility
            // alone leaves it transparent.
            v.alpha = 0f
        }
    }
    fun setViewVisibleWithAnimation(v: View?, visible: Boolean, clickable:Boolean = true) {
        if (v == null) {
            return
        }
        v.isClickable = clickable
        v.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            AnimatorHelper.showIconAlphaAnimation(v)
        } else {
            v.alpha = 0f
        }
    }

    fun setImageViewVisible(v: ImageView?, visible: Boolean, clickable:Boolean = true) {
        setViewVisibleWithAnimation(v, visible, clickable)
    }
    fun setViewVisibility(v: View?, visibility: Int) {
        v?.visibility = visibility
    }
}
