/*
 * Receives the outcome of setting a gesture password and updates the host settings activity. On
 * success it hides progress, logs a setting event and a mode event whose value depends on
 * normalMode, refreshes switch state and layout through static host helpers, then reports
 * completion; on failure it only hides progress and logs an error.
 */
package com.alipay.mobile.security.gesture.ui;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.GestureCallBack;

/**
 * 手势密码设置响应.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class GestureResultCallback implements GestureCallBack {
    
    /**
     * Fixed at construction; decides whether the mode event is logged as normal or convenient.
     */
    public final boolean normalMode;
    public final GestureSceneSettingActivity host;
    
    public GestureResultCallback(GestureSceneSettingActivity host, boolean normalModel) {
        this.host = host;
        this.normalMode = normalModel;
    }
    
    /**
     * 响应结果.
     * @param result 手势是否设置成功
     */
    @Override
    public void onGestureResult(boolean result) {
        if (result) {
            LoggerFactory.getTraceLogger().error("GestureSceneSettingActivity", "settingGesture success");
            host.hideProgress();
            GestureSceneSettingActivity.logSettingEvent(host, "none","gesture");
            if (normalMode) {
                GestureSceneSettingActivity.logModeEvent(host, "none", "normal");
            } else {
                GestureSceneSettingActivity.logModeEvent(host, "none", "convenient");
            }
            GestureSceneSettingActivity.refreshSwitchState(host);
            //刷新一下
            GestureSceneSettingActivity.refreshLayout(host);
            // Completion is reported only after the switches and layout have been refreshed.
            GestureSceneSettingActivity.onSettingFinished(host, true);
        } else {
            host.hideProgress();
            LoggerFactory.getTraceLogger().error("GestureSceneSettingActivity", "settingGesture failed and do nothing");
        }
    }
}
