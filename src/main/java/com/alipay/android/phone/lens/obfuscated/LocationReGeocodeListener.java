/*
 * Reverse-geocode callback that only writes a debug log line and reads nothing from the
 * ReGeocodeResult, unless PatchProxy takes over the call through changeQuickRedirect.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.service.OnReGeocodeListener;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

public final class LocationReGeocodeListener implements OnReGeocodeListener {
    /**
     * The listener has no fields of its own; only this static is shared.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onReGeocoded(ReGeocodeResult reGeocodeResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(reGeocodeResult, this, redirect, "0", ReGeocodeResult.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("AlipayLastLocationFinder", "onReGeocoded");
    }
}
