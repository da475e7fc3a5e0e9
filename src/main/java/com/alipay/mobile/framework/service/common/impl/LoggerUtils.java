package com.alipay.mobile.framework.service.common.impl;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/** Switches of the scheme launch's logging. */
public class LoggerUtils {
    /** Config "disableAddBizLogParam" = "true" stops the scheme biz log params being added to the start bundle. */
    public static boolean disableAddBizLogParam() {
        return "true".equals(SimpleConfigGetter.INSTANCE.getConfig("disableAddBizLogParam"));
    }
}
