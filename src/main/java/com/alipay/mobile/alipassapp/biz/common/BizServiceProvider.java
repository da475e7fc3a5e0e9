/*
 * Each getter passes its service interface to find, which asks the app's micro application context
 * for the registered implementation by class name.
 */
package com.alipay.mobile.alipassapp.biz.common;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.h5container.service.H5Service;

/** The framework services the card pack uses, looked up by interface (null while not registered). */
public class BizServiceProvider {

    /**
     * Nothing is cached, so every call looks the service up again, and a service registered after
     * an earlier null result is found next time. The generic return relies on the registered
     * object implementing the named interface.
     */
    private static <T> T find(Class<T> type) {
        return AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(type.getName());
    }

    public static H5Service getH5Service() {
        return find(H5Service.class);
    }

    public static MultimediaImageService getMultimediaImageService() {
        return find(MultimediaImageService.class);
    }

    public static SchemeService getSchemeService() {
        return find(SchemeService.class);
    }

    public static AuthService getAuthService() {
        return find(AuthService.class);
    }

    public static TaskScheduleService getTaskScheduleService() {
        return find(TaskScheduleService.class);
    }
}
