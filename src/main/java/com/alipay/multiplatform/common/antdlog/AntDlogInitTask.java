/*
 * Runnable that, when the tracker switch allows, initializes the utils library on whatever thread
 * runs it. AntDlogService.Init starts it on a new thread right after the native service init, and
 * any failure of the reflective call is logged rather than thrown.
 */
package com.alipay.multiplatform.common.antdlog;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.antdlog_utils.AntdlogUtils;

import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "日志")
public class AntDlogInitTask implements Runnable {
    
    public static ChangeQuickRedirect changeRedirect;

    public AntDlogInitTask() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeRedirect;
        // When a patch redirect is installed and reports this call as handled, the body below is
        // skipped; the other methods here open with the same guard.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // isTrackerEnabled reads its preference through AntdlogSwitch.appContext, which SetContext
        // fills in.
        if (!AntdlogSwitch.isTrackerEnabled()) {
            return;
        }
        AntDlog.info(AntdlogConstant.TAG, "AntDlogService InitUtils");
        try {
            // reading the field initializes AntdlogUtils before the reflective call
            boolean utilsLoaded = AntdlogUtils.libraryLoaded;
            // Init is found by name at run time, so a rename in AntdlogUtils shows up only as a
            // logged NoSuchMethodException, not as a build error.
            Method method = AntdlogUtils.class.getMethod("Init");
            method.invoke(null);
        } catch (Exception e) {
            AntDlog.error(AntdlogConstant.TAG, "AntdlogUtils Init error = " + e);
        }
    }
}
