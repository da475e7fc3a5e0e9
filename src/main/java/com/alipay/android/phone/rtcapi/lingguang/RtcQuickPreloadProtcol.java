/*
 * Defines the contract for preloading an engine for a ticket: preloadTicket starts the work for a
 * user, and PreloadCallback.onComplete later delivers the engine, tid, expiry and errCode, where a
 * nonzero errCode means failure.
 */
package com.alipay.android.phone.rtcapi.lingguang;

import com.alipay.android.phone.rtcapi.impl.PreloadTicket;
import com.alipay.android.phone.rtcapi.impl.RtcApiInnerImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public interface RtcQuickPreloadProtcol {
    void preloadTicket(String uid, PreloadTicket ticket, PreloadCallback callback);

    @MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
    interface PreloadCallback{
        void onComplete(RtcApiInnerImpl service, String tid, long expire, int errCode, String msg);
    }
}
