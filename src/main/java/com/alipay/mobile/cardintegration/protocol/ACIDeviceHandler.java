package com.alipay.mobile.cardintegration.protocol;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

/**
 * @ClassName: ACIDeviceHandler
 * @Description: 获取设备信息
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACIDeviceHandler {

    /**
     * 获取用户ID
     * @return
     */
    String currentUserId();

    /**
     * 获取指定View的宽
     * @param context
     * @param width
     * @return
     */
    int getDimen(Context context, int width);

    /**
     * 获取当前屏幕密度
     * @param context
     * @return
     */
    float getDensity(Context context);

    /**
     * 获取网络环境
     * @return
     */
    String networkStatus();

    /**
     * 获取当前经纬度
     * @return
     */
    String lbsInfo();

    /**
     * 获取sdk SDKConfig中APPKEY
     * @return
     */
    String productEnv();

    /**
     * 获取产品名称
     * @return
     */
    String productID();

    /**
     * 获取设备信息
     * @return
     */
    JSONObject getSystemInfo();

    /**
     * 获取设ACL相关信息
     * @return
     */
    String getDeviceLevel(Context context);

    /**
     * @return desc 判断用户是否登录
     */
    boolean isLogin();


    /**
     * Returned as a string, not a number.
     */
    String clientVersion();

}
