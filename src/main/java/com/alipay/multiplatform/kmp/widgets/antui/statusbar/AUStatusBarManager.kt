/*
 * Exposes status-bar and safe-area queries and styling through a companion object, so callers need
 * no instance. Every member forwards straight to a platform function (calcSafeAreaPlatform,
 * getStatusBarHeightPlatform and the rest), so the behaviour lives in the platform file. The
 * safe-area methods return a Rect whose top and bottom hold inset heights rather than screen
 * coordinates.
 */
package com.alipay.multiplatform.kmp.widgets.antui.statusbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.BasePage
import com.alipay.multiplatform.kmp.framework.MicroActivityOperator
import androidx.compose.ui.geometry.Rect as g

/**
 * AUI StatusBar Manager
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")
class AUStatusBarManager {
    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")
    companion object {
        /**
         * 获取当前安全区域
         */
        fun getSafaAreaInsets(operator: MicroActivityOperator): g {
            return calcSafeAreaPlatform(operator)
        }

        /**
         * 获取当前安全区域
         */
        fun getSafaAreaInsetsForPage(page: BasePage): g {
            // The page is passed on as the operator only when it also implements
            // MicroActivityOperator; otherwise null goes through.
            return if (page is MicroActivityOperator) {
                this.getSafaAreaInsetsV2(page)
            } else {
                this.getSafaAreaInsetsV2(null)
            }
        }

        /**
         * 获取当前安全区域
         */
        internal fun getSafaAreaInsetsV2(operator: MicroActivityOperator?): g {
            return calcSafeAreaPlatform(operator)
        }

        /**
         * Recomputed on every read; nothing is cached.
         */
        val statusBarHeight: Float
            get() = getStatusBarHeightPlatform()

        /**
         * 进入全屏样式的状态栏
         */
        fun setFullScreenTranslucent(color: Color) {
            setFullScreenTranslucentPlatform(color)
        }

        /**
         * 设置状态栏样式
         */
        @Composable
        fun setStatusBarStyle(style: AUStatusBarStyle) {
            // Must be called from inside a composition because of @Composable.
            setStatusBarStylePlatform(style)
        }
    }
}
