package com.pelrilia.leopard.middleware.web.api

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.middleware.router.R

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Product = "默认业务", Level = "product")
class WebFragment : Fragment(), WebPageController {

    // 日志
    private var logger: Logger = LoggerImpl().tag("WebFragment")

    // 网页设置
    private lateinit var webPageSetting: WebPageSetting

    // 网页容器控制器，负责网页的加载、后退、标题与进度监听等
    private lateinit var webContainerView: WebContainerView

    /**
     * 填充背后的 ViewGroup 内容，映射到 Fragment 的 onCreateView 方法
     *
     * @param inflater 布局 inflater 加载器
     * @param container 背后的 ViewGroup
     * @param savedInstanceState Bundle 保存的数据
     * @return 需要填充的 View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the Fragment attaches the returned view itself.
        return inflater.inflate(R.layout.biz_fragment_web, container, false)
    }

    /**
     * onViewCreated 方法的回调，进行 View 初始化和页面初始化
     *
     * @param view 返回给背后的 ViewGroup 填充的 View
     * @param savedInstanceState Bundle 保存的数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setWebPageSetting must be called before this point, because reading the unset lateinit
        // webPageSetting below throws.
        super.onViewCreated(view, savedInstanceState)
        // 如果网页 url 为空，那么不进行任何操作
        if (webPageSetting.url.isEmpty()) {
            logger.error("url is null")
            // Returning early leaves webContainerView uninitialized, which interceptBackPressed
            // checks for.
            return
        }
        val viewGroup = view as ViewGroup
        // Casting assumes the layout's first child is a WebContainerView; any other view throws
        // ClassCastException.
        webContainerView = viewGroup.getChildAt(0) as WebContainerView
        // 设置网页设置
        webContainerView.setWebPageSetting(webPageSetting)
        // 初始化网页容器控制器
        webContainerView.initialize(viewGroup.context)
        // 加载 url
        webContainerView.loadUrl(webPageSetting.url)

        // The safe cast drops events when the fragment is detached or the activity doesn't
        // implement ViewContract.
        webContainerView.setOnTitleReceivedListener { webTitle ->
            (activity as? ViewContract)?.let {
                it.setTitleBar(webTitle)
            }
        }

        webContainerView.setOnProgressChangedListener { progress ->
            (activity as? ViewContract)?.let {
                it.setOnProgressChangedListener(progress)
            }
        }

    }

    /**
     * 拦截返回按钮事件，以及处理页面的返回
     */
    fun interceptBackPressed(): Boolean {
        // 网页容器未初始化（例如 url 为空）时不拦截
        if (!::webContainerView.isInitialized) {
            return false
        }
        // 如果可以返回，那么返回到上一个页面，否则不拦截
        return if (webContainerView.canGoBack()) {
            webContainerView.goBack()
            // Returning true tells the caller the back press was used for web history.
            true
        } else {
            false
        }
    }

    /**
     * 设置网页配置信息
     *
     * @param webPageSetting 网页配置信息
     */
    override fun setWebPageSetting(webPageSetting: WebPageSetting) {
        this.webPageSetting = webPageSetting
    }

}
