/*
 * Declares what an extended card panel must offer. Callers can register a show/hide listener,
 * switch a loading view on and off, and set a tab group type. They hand in display parameters,
 * business data and template styling for rendering, attach an EventManager, and release the panel
 * through onDestroy.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.alipassapp.alkb.flex.event.EventManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
public interface FlexExtendedInterface {


    /**
     * 显隐变化回调
     */
    @MpaasClassInfo(BundleName="android-phone-wallet-alipassapp",ExportJarName="unknown",Level="product",Product="卡包")
    public interface OnFlexExtendedShowHide {
        /**
         * Called whenever the panel's visibility changes, with bShow carrying the new state.
         */
        void statusChange(boolean bShow);
    }

    /**
     * 设置显隐监听
     */
    public void setOnShowHideListener(OnFlexExtendedShowHide listener);

    /**
     * 显示 loading view
     */
    public void startLoading();

    /**
     * 隐藏 loading view
     */
    public void stopLoading();

    public void updateTabGroupType(String groupType);

    /**
     * 处理面板渲染
     * params 展示参数
     * data 业务数据
     * styling 模版样式
     */
    void panelProcess(final JSONObject params,final JSONObject data,final JSONObject styling);

    void setExtEventManager(EventManager eventManager);

    void onDestroy();
}
