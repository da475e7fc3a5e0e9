package com.alipay.mobile.voiceshortcut.xui;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @description:负责语音快捷页面的 jsapi 数据传输
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-product_voiceshortcut_api", Level="container", Product="语音快捷")
public interface VoiceShortcutJsApiHandler {
    //触发推广任务
    public void triggerPromotionTask(JSONObject taskData);

    //任务开始
    public void taskStart();

    //任务结束
    public void taskEnd(boolean success, String errorMsg);

    //任务失败
    public void taskFail(String code, String erroMsg);

    //获取 页面 activity信息
    public Activity getActivity();
}
