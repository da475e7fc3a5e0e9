/*
 * Holds a home grid app item together with jump settings and space info as public mutable fields
 * with no logic of their own; calling code does all reading and writing.
 */
package com.alipay.android.phone.home.cache;

import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class GridAppJumpModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeGridAppItem appItem;
    public boolean jumpEnabled;
    public String jumpTarget;
    public int jumpType;
    public SimpleSpaceObjectInfo spaceInfo;

    /**
     * The constructor does nothing beyond the redirect check, so the fields start at Java
     * defaults: null, false and 0.
     */
    public GridAppJumpModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
