/*
 * Declares the contract for an input panel widget that turns a server model into a View. The host
 * hands it a context, an activity, a pop layout, scene info and default jsapi parameters, passes
 * in the model, generates the view, and then relays both the page lifecycle and the view
 * lifecycle. Render events go back through a render callback, and data leaves through an
 * MxcInputDataProcessInterface that may be null. Every input accepts null except the jsapi
 * parameter map and the render callback.
 */
package com.belrovia.wealth.ichat.afwealth.mxcinterface

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.belrovia.wealth.ichat.afwealth.model.MxcInputPanelModel

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public interface MxcInputPanelInterface {

    /**
     * 将 alcontainer 创建的全屏设置到 design 内部
     * @param fullscreenLayout: alcontainer 创建的全屏
     */
    public fun setPopLayout(fullscreenLayout: ViewGroup?);

    /**
     * 解析dsl，服务端返回
     */
    public fun createWidgetModel(model: MxcInputPanelModel?);

    /**
     * 渲染slide3d，产生view
     */
    public fun generateLuiView(): View?;

    /**
     * 更新Input Panel的场景信息
     * @param inputSceneInfo：外层的数据
     */
    public fun updateInputSceneInfo(inputSceneInfo: JSONObject?);

    /**
     * 设置默认的Jsapi参数，用于替换占位符
     * @param params
     */
    public fun setDefaultJsapiParam(params: Map<String, JSONObject>);

    /**
     * 设置组件对外的回调，一般用于通知外界组件可能影响渲染的事件
     */
    public fun setRenderCallback(renderCallback: MxcExternalRenderCallback);

    /**
     * 对外提供的小程序生命周期
     */
    public fun onResume();
    /**
     * Pairs with onResume as the page-level lifecycle hooks, which are separate from the view
     * lifecycle below.
     */
    public fun onPause();

    /**
     * alcontainer lui 侧的生命周期
     */
    public fun viewCreated();
    /**
     * Counterpart of viewCreated in the view lifecycle, distinct from onResume and onPause.
     */
    public fun viewDestroyed();


    /**
     * 给widget的小程序能力提供的对外数据出口
     */
    public fun getGeneraDataInterface(): MxcInputDataProcessInterface?


    /**
     * 给widget提供底层栈
     */
    public fun setActivity(activity: Activity?);

    /**
     * 初始化业务上下文
     */
    public fun initContext(context: Context?);

    /**
     * 获取BottomLayout的style上的height
     */
    public fun getBottomLayoutStyleHeight(): Int;

}
