/*
 * Base for micro services that tracks whether the service is active. create runs onCreate and then
 * sets the flag; destroy notifies the application context, runs onDestroy and clears the flag;
 * isActivated reports the flag. Every method here, and the constructor, first checks the static
 * hot-patch redirect, and when a patch claims the call, its result replaces the normal body.
 */
package com.alipay.mobile.framework.service;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 
 * @ClassName: CommonService
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-framework", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilesdk-framework")
public abstract class CommonService extends MicroService {

    /** Hot-patch redirect, set by the patch framework when a patch is loaded. */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 是否创建  */
    public boolean mIsActivated = false;

    public CommonService() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.alipay.mobile.framework.service.MicroService#create(android.os.Bundle)
     */
    @Override
    public final void create(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch replaces the whole method, so onCreate is not called and mIsActivated
        // is left unchanged.
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "1", Bundle.class, void.class).isSupported) {
            return;
        }
        onCreate(bundle);
        // The flag is set only after onCreate returns, so if onCreate throws, the service stays
        // marked inactive.
        mIsActivated = true;
    }

    /* (non-Javadoc)
     * @see com.alipay.mobile.framework.service.MicroService#destroy(android.os.Bundle)
     */
    @Override
    public final void destroy(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "2", Bundle.class, void.class).isSupported) {
            return;
        }

        // The application context is told about the destroy before onDestroy runs, while the
        // service is still marked active.
        getMicroApplicationContext().onDestroyContent(this);

        onDestroy(bundle);
        mIsActivated = false;
    }


    /* (non-Javadoc)
     * @see com.alipay.mobile.framework.service.MicroService#isActivated()
     */
    @Override
    public final boolean isActivated() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return mIsActivated;
    }

    @SuppressLint("MicroServiceDetector")
    @Override
    public boolean surviveRegionChange(String oldRegionCode, String newRegionCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments go in slots 0 and 1, their parameter types in slots 2 and 3, and the
            // return type in slot 4, so the order in which the slots are assigned does not matter.
            Object[] os = new Object[5];
            os[0] = oldRegionCode;
            os[2] = String.class;
            os[1] = newRegionCode;
            os[3] = String.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "4");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Without a patch, the service is always kept across a region change, whatever the two
        // region codes are.
        return true;
    }
}
