/*
 * Three static helpers for the home module: isAnotherDay tells whether a stored timestamp falls on
 * a different calendar date from the current time, isInternational checks whether the current
 * account region is "INT", and getString turns a boolean into "Y" or "N". Each method first lets a
 * set patchRedirect answer through PatchProxy under its own id and runs its own body only when no
 * result is supported. They share no state besides that field, so they can be called in any order.
 */
package com.alipay.android.phone.home.util;

import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AccountService;

import java.util.Calendar;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CommonUtil {
    private static final String TAG = "VersionUtil";
    public static ChangeQuickRedirect patchRedirect;

    public CommonUtil() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * A lastTimestamp of zero or below counts as another day. Otherwise year, month and day of
     * month (Calendar fields 1, 2 and 5) of now and of lastTimestamp are compared in the default
     * time zone, so 23:50 and 00:10 the next morning give true though twenty minutes apart, while
     * 00:01 and 23:59 of one date give false.
     */
    public static boolean isAnotherDay(long lastTimestamp) {
        boolean isSupported;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Long.valueOf(lastTimestamp), null, patchRedirect, "2", Long.TYPE, Boolean.TYPE);
            isSupported = proxyResult.isSupported;
            if (isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean isAnother = true;
        if (lastTimestamp > 0) {
            Calendar cal = Calendar.getInstance();
            // Now comes from ItemAnimationManager.getCurrentTime rather than the system clock
            // directly.
            long currentTime = ItemAnimationManager.getCurrentTime();
            cal.setTimeInMillis(currentTime);
            int newYear = cal.get(1);
            int newMonth = cal.get(2);
            int newDay = cal.get(5);
            cal.setTimeInMillis(lastTimestamp);
            int oldYear = cal.get(1);
            int oldMonth = cal.get(2);
            int oldDay = cal.get(5);
            isAnother = (newDay == oldDay && newMonth == oldMonth && newYear == oldYear) ? false : true;
        }
        HomeLoggerUtils.debug(TAG, "isAnotherDay isAnother:" + isAnother + " lastTimestamp:" + lastTimestamp);
        return isAnother;
    }

    /**
     * Looks the account service up on every call; a missing service or a null region gives false,
     * and the match ignores case, so "int" counts.
     */
    public static boolean isInternational() {
        boolean isSupported;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "3", Boolean.TYPE);
            isSupported = proxyResult.isSupported;
            if (isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        AccountService mAccountService = (AccountService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
        if (mAccountService != null) {
            String region = mAccountService.getCurRegion();
            boolean result = "INT".equalsIgnoreCase(region);
            HomeLoggerUtils.debug(TAG, "isInternational: region" + region + ", result: " + result);
            return result;
        }
        return false;
    }

    public static String getString(boolean z) {
        boolean isSupported;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(z), null, patchRedirect, "1", Boolean.TYPE, String.class);
            isSupported = proxyResult.isSupported;
            if (isSupported) {
                return (String) proxyResult.result;
            }
        }
        return z ? "Y" : "N";
    }
}
