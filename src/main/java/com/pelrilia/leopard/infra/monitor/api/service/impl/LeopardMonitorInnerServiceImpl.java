/*
 * Registers an advice with the framework's point-cut manager when the service is created, so that
 * onWindowFocusChanged(boolean) on two base activity classes is routed to a
 * PointCutActivityOnCreateAdvice instance. onDestroy does nothing.
 */
package com.pelrilia.leopard.infra.monitor.api.service.impl;

import android.os.Bundle;

import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.service.LeopardMonitorInnerService;
import com.pelrilia.leopard.infra.monitor.api.service.advices.PointCutActivityOnCreateAdvice;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorConstant;

/**
 * 监控内部
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LeopardMonitorInnerServiceImpl extends LeopardMonitorInnerService {
    private static final String TAG = MonitorConstant.TAG_PREFIX + "LeopardMonitorInnerServiceImpl";

    /**
     * Each call builds a new advice object and registers it under both method signatures at once.
     * Both entries share that single instance.
     */
    @Override
    public void onCreate(Bundle bundle) {
        LogCatLog.i(TAG, "onCreate");
        //添加切面
        FrameworkPointCutManager.getInstance().registerPointCutAdvice(new String[]{
                        "void com.alipay.mobile.framework.app.ui.BaseActivity.onWindowFocusChanged(boolean)",
                        "void com.alipay.mobile.framework.app.ui.BaseFragmentActivity.onWindowFocusChanged(boolean)"},
                new PointCutActivityOnCreateAdvice());
        LogCatLog.i(TAG, "register some advices");
    }

    /**
     * Nothing is unregistered here, so the advice stays registered after the service is destroyed.
     */
    @Override
    public void onDestroy(Bundle bundle) {
    }
}
