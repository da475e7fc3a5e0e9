/*
 * Declares a two-way JSON data channel: callers push a JSONObject, which may be null, through
 * sendData, while data and event callbacks are registered through separate methods.
 * unregisterDataCallback takes no argument and has no event-callback counterpart.
 */
package com.belrovia.wealth.ichat.afwealth.mxcinterface

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-wealth_anna_api", ExportJarName = "api", Level = "product", Product = "WealthAnna")
public interface GeneraDataInterface {

    /**
     * 发送数据
     */
    public fun sendData(params: JSONObject?);

    /**
     * 注册
     */
    public fun registerDataCallback(callback: DataCallbackInterface);

    /**
     * 取消注册
     */
    public fun unregisterDataCallback();


    /**
     * 注册事件回调
     */
    public fun registerDataEventCallback(callback: DataEventCallbackInterface);
}
