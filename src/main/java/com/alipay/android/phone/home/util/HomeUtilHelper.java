/*
 * Holds a public text field and a single shared instance created through a nested holder class.
 * The JVM initializes InstanceHolder, and so builds the instance, only on first access to that
 * class. The constructor defers to the patch proxy when one is set.
 */
package com.alipay.android.phone.home.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeUtilHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as null; nothing here assigns it.
     */
    public String text;

    public HomeUtilHelper() {
        if(changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if(constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Built during InstanceHolder's class initialization, which the JVM runs once under its
         * own lock.
         */
        public static HomeUtilHelper instance = new HomeUtilHelper();
    }
}
