package com.pelrilia.leopard.middleware.api.attribution;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 三方归因组件常量定义
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
        ExportJarName = "api", Level = "product", Product = "默认业务")
public class AttributionConstant {

    /**
     * 监控相关常量
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
            ExportJarName = "api", Level = "product", Product = "默认业务")
    public static class Monitor {
        /**
         * monitor code
         */
        public static final String attribution_code = "4102";
    }
}
