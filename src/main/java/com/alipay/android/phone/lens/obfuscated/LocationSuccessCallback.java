/*
 * Receives location results and only logs them at debug level. A failure logs its error code, an
 * update logs the location's string form, and nothing is stored or forwarded.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

public final class LocationSuccessCallback implements OnLBSLocationListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onLocationFailed(int errorCode) {
        // A supported PatchProxy result replaces the logging entirely.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(errorCode), this, redirect, "0", int.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("AlipayLastLocationFinder", "onLocationFailed, code=" + errorCode);
    }

    @Override
    public final void onLocationUpdate(LBSLocation lBSLocation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(lBSLocation, this, redirect, "1", LBSLocation.class, void.class).isSupported) {
            return;
        }
        // The location is concatenated directly, so a null update logs the text null rather than
        // throwing.
        LogCatLog.d("AlipayLastLocationFinder", "onLocationUpdate, location=" + lBSLocation);
    }
}
