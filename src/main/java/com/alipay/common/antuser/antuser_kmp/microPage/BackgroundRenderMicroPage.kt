/*
 * Builds the background render micro page and attaches its Compose UI. The factory creates a fresh
 * delegate and page, then a view model built from the same create params and the current time. It
 * then sets AccountAvatarHeader.Content as the content of the page's root Compose view. Each call
 * yields its own page, delegate and view model, and none of them are shared between pages.
 */
package com.alipay.common.antuser.antuser_kmp.microPage

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import com.alipay.common.antuser.antuser_kmp.AccountAvatarHeader
import com.alipay.common.antuser.antuser_kmp.BackgroundRenderViewModel
import com.alipay.common.antuser.antuser_kmp.ClassUtils
import com.alipay.common.antuser.antuser_kmp.page.deliver.BackgroundRenderViewDelegate
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroPage
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner

/**
 * 背景渲染业务微页面
 *
 * 该类作为背景渲染业务的原生层微页面，负责创建和管理业务视图及视图模型。
 * 它使用 `BackgroundRenderViewDelegate` 作为其委托，并通过 `MicroPage` 框架进行集成。
 *
 * 功能包括：
 * - 通过 companion object 提供静态工厂方法 `createMicroPage` 来创建微页面实例。
 * - 在内部创建并管理 `BackgroundRenderViewModel`，用于处理业务数据和逻辑。
 * - 将 Compose UI (`AccountAvatarHeader.Content`) 设置到微页面的 `composeRootView` 中。
 *
 * @property TAG 日志标识符。
 */
@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp",
                ExportJarName = "unknown",
                Level = "base-component",
                Product = "登录")
class BackgroundRenderMicroPage : MicroPage {
    private var TAG="BackgroundRenderMicroPage"

    /**
     * The constructor only forwards its arguments to MicroPage; the view model and UI are wired up
     * by createMicroPage, not here.
     */
    constructor(appId: String,
                createParams: Map<String?, Any?>?,
                delegate: BackgroundRenderViewDelegate,
                activity: Activity) : super(appId, createParams, delegate, activity)

    companion object {
        // @JvmStatic exposes the factory as a static method, so Java callers can invoke
        // BackgroundRenderMicroPage.createMicroPage directly.
        @JvmStatic
        fun createMicroPage(appId: String,
                            createParams: Map<String?, Any?>?,
                            activity: Activity): BackgroundRenderMicroPage {

            val delegate = BackgroundRenderViewDelegate()
            val microPage = BackgroundRenderMicroPage(appId, createParams, delegate, activity)

            // 创建微页面的 ViewModel
            val viewModel = BackgroundRenderViewModel(
                params = createParams,
                bridge = null,
                time = ClassUtils.getCurrentTime(),
            )

            // 设置 Compose 视图
            (microPage.composeRootView as ComposeView).setContent {
                // The header content is composed inside the localProvides scope of
                // LocalUIModeViewModelStoreOwner.
                LocalUIModeViewModelStoreOwner.localProvides {
                    AccountAvatarHeader.Content(viewModel)
                }
            }
            // The content is set before the page is returned, so callers get a page with its UI
            // already attached.
            return microPage
        }
    }
}
