package com.alipay.mobile.cardintegration.protocol;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * JSAPI接口定位在页面，API处理也在这个层面
 * 但是有时这个JSAPI是需要在window层面来处理的
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIJSAPIAppHandler {
    /**
     * This returns its value directly instead of through an ACIJSCallback, unlike most methods
     * here.
     */
    Object getGlobalData(JSONArray keys, JSONObject params);

    /**
     * 实现startApp的方法
     * @param data
     * @param callback
     */
    void startApp(JSONObject data, ACIJSCallback callback);

    /**
     * 需要实现的方法，实现退出当前应用
     * @param data
     * @param callback
     */
    void exitApp(JSONObject data, ACIJSCallback callback);

    /**
     * 需要实现的方法，实现pushWindow的功能
     * @param data
     * @param callback
     */
    void pushWindow(JSONObject data, ACIJSCallback callback);

    /**
     * 需要实现的方法，实现popWindow的功能
     * @param data
     * @param callback
     */
    void popWindow(JSONObject data, ACIJSCallback callback);

    /**
     * This has the same data-plus-callback shape as pushWindow and popWindow, so results come back
     * only through the callback.
     */
    void popTo(JSONObject data, ACIJSCallback callback);

    /**
     * This takes no callback, so the caller gets no result or error back from setting global data.
     */
    void setGlobalData(JSONObject data);

    /**
     * 实现获取startupparams的方法
     * 需要实现的是， 在callback中返回调用startApp方法所传递的参数
     * 如果外部应用并不需要这个方法的话，那么在callback中传递一个null就可以了
     * callback中只能传递json对象
     */
    void getStartupParams(JSONObject params, ACIJSCallback callback);

    /**
     * setTitleColor的实现，逻辑是改变titleview的实体颜色就可以
     */
    void setTitleColor(JSONObject data, ACIJSCallback callback);

    /**
     * 修改页面的标题栏
     * @param data
     * @param callback
     */
    void setTitle(JSONObject data, ACIJSCallback callback);

    /**
     * 设置页面的设置弹出菜单项
     * @param data
     * @param callback
     */
    void setSettingPopMenuItem(JSONObject data, ACIJSCallback callback);

    /**
     * 页面状态监控的JSAPI
     * @param data
     * @param callback
     */
    void bindPageMonitorParams(JSONObject data, ACIJSCallback callback);

    /**
     * 方法为所有的call方法
     * @param JSAPI
     * @param data
     * @param callback
     */
    void call(String JSAPI, JSONObject data, ACIJSCallback callback);
}
