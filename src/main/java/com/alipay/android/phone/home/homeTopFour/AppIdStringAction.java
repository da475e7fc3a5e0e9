/*
 * Formats a top-four entry for debug logging as its app id; buildDefaultList passes an instance to
 * HomeLoggerUtils.debugList so each logged entry shows only its app id.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.support.annotation.NonNull;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppIdStringAction implements HomeLoggerUtils.ToStringAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppIdStringAction() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 返回金刚位的appId作为显示内容
     */
    @Override
    public String format(@NonNull Object value) {
        // When changeQuickRedirect is set and PatchProxy reports the result as supported, its
        // string is returned instead of the app id.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(value, this, changeQuickRedirect, "1",
                    Object.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // The cast throws ClassCastException for any value that is not a KingKongModel, and a null
        // app id is returned as null.
        KingKongModel model = (KingKongModel) value;
        return model.getAppId();
    }
}
