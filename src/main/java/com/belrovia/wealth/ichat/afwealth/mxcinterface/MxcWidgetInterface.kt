/*
 * Declares the contract for a card widget built from a server MxcWidgetModel. The host sets its
 * pop layout, context, activity and callbacks, passes in the model and generates the View. It then
 * forwards view lifecycle events, screen mode changes, show and hide, and resume and pause.
 * Clicks, rendering and full-screen pops report back through separate callbacks, and
 * getClickableMaskView exposes a view used to block clicks.
 */
package com.belrovia.wealth.ichat.afwealth.mxcinterface

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.belrovia.wealth.ichat.afwealth.model.MxcWidgetModel
import com.belrovia.wealth.ichat.afwealth.model.ScreenMode

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public interface MxcWidgetInterface {

    /**
     * 将 alcontainer 创建的全屏设置到 design 内部
     * @param fullscreenLayout: alcontainer 创建的全屏
     */
    public fun setPopLayout(fullscreenLayout: ViewGroup?, popCallback: MxcExternalFullScreenPopCallback? = null);

    /**
     * 解析dsl，服务端返回
     */
    public fun createWidgetModel(widgetModel: MxcWidgetModel?);

    /**
     * 渲染slide3d，产生view
     */
    public fun generateLuiView(): View?;

    public fun viewCreated();
    public fun viewBeforeDestroyed();
    public fun viewDestroyed();

    /**
     * 获取用于屏蔽点击事件的view
     */
    public fun getClickableMaskView(): View?;

    /**
     * 设置点击监听
     */
    public fun setClickCallback(clickCallback: MxcExternalClickCallback);

    public fun setRenderCallback(renderCallback: MxcExternalRenderCallback);

    // 屏幕变化
    public fun onScreenModeChanged(screenMode: ScreenMode);

    public fun getDataProcessInterface(): MxcDataProcessInterface?

    // 给 widget 提供页面栈
    public fun setActivity(activity: Activity?);

    public fun initContext(context: Context?);

    /**
     * The JSON argument defaults to null, as do hide's argument and popCallback in setPopLayout,
     * so callers may omit them.
     */
    public fun show(jsonObject: JSONObject? = null); // 显示卡片
    public fun hide(jsonObject: JSONObject? = null); // 隐藏卡片

    public fun onResume(); // 生命周期onResume
    public fun onPause(); // 生命周期onPause
}
