/*
 * Declares the contract for a live streaming widget: it takes a server model, renders a View and
 * reports render events through a callback. The host relays three pairs of lifecycle events:
 * foreground and background, appear and disappear, and view creation and destruction. Data leaves
 * through getDataProcessInterface, which may return null.
 */
package com.belrovia.wealth.ichat.afwealth.mxcinterface

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.belrovia.wealth.ichat.afwealth.model.MxcLiveStreamingModel

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public interface MxcLiveStreamingInterface {

    /**
     * 解析dsl，服务端返回
     */
    public fun createWidgetModel(model: MxcLiveStreamingModel?);

    /**
     * 渲染slide3d，产生view
     */
    public fun generateLuiView(): View?;

    /**
     * 设置组件对外的回调，一般用于通知外界组件可能影响渲染的事件
     */
    public fun setRenderCallback(renderCallback: MxcExternalRenderCallback);

    /**
     * 对外提供的小程序生命周期
     */
    public fun onForeground();
    /**
     * Pairs with onForeground as the page-level lifecycle.
     */
    public fun onBackground();

    /**
     * widget 对应 appear & disappear
     */
    public fun onAppear(jsonObject: JSONObject? = null);
    /**
     * As with onAppear, the JSON argument defaults to null, so callers may omit it. Overriding
     * implementations inherit this default and cannot declare their own.
     */
    public fun onDisAppear(jsonObject: JSONObject? = null);

    /**
     * alcontainer lui view 侧的生命周期
     */
    public fun viewCreated();
    public fun viewDestroyed();

    /**
     * 给widget的小程序能力提供的对外数据出口
     */
    public fun getDataProcessInterface(): MxcDataProcessInterface?

    /**
     * 给widget提供底层栈
     */
    public fun setActivity(activity: Activity?);

    /**
     * 初始化业务上下文
     */
    public fun initContext(context: Context?);

}
