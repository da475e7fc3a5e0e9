/*
 * Hooks an interception advice onto the framework's app-start methods when the service is created,
 * logs the registration, and then asks the config service to refresh its instance. Registration
 * and the refresh both run once per onCreate, in that order. onDestroy does nothing, so nothing
 * here undoes the registration.
 */
package com.pelrilia.leopard.infra.biz.api.service.impl;

import android.os.Bundle;

import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.biz.api.service.LeopardInfraBizInnerService;
import com.pelrilia.leopard.infra.biz.api.service.advices.PointCutInfraBizStartAppAdvice;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

/**
 * Leopard基础设施层业务服务
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LeopardInfraBizInnerServiceImpl extends LeopardInfraBizInnerService {

    private static final String TAG = "LP_LeopardInfraBizInnerServiceImpl";

    @Override
    public void onCreate(Bundle bundle) {
        LoggerFactory.getTraceLogger().info(TAG, "onCreate");
        
        // 注册 Aspect 切点
        registerPointCutAdvices();
    }

    @Override
    public void onDestroy(Bundle bundle) {
    }

    /**
     * 注册 startApp 切点拦截器，并刷新配置实例
     */
    private void registerPointCutAdvices() {
        // Four signatures, startApp and doStartApp each in a three-argument and a five-argument
        // form, all share one advice instance. The signatures are plain strings, so the compiler
        // does not check them against the target methods.
        FrameworkPointCutManager.getInstance().registerPointCutAdvice(new String[]{
                "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.startApp(String, String, Bundle)",
                "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.startApp(String, String, Bundle, Bundle, FragmentActivity)",
                "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)",
                "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle, Bundle, FragmentActivity)",
        }, new PointCutInfraBizStartAppAdvice());
        // The config refresh below runs only after the advice has been registered.
        LoggerFactory.getTraceLogger().info(TAG, "register some advices");

        // 刷新配置实例
        LeopardConfigService.instance().refreshConfigInstance();
    }

}
