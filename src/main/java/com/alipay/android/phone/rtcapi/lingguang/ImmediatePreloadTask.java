/*
 * Runnable posted at once by SignalModelManager whenever quick-mode tickets need refilling; it
 * asks the manager to start an engine preload for every ticket currently held.
 */
package com.alipay.android.phone.rtcapi.lingguang;

import com.alipay.android.phone.rtcapi.impl.PreloadTicket;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
class ImmediatePreloadTask implements Runnable {
    final SignalModelManager signalModelManager;

    final String uid;

    ImmediatePreloadTask(SignalModelManager signalModelManager, String uid) {
        this.signalModelManager = signalModelManager;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Passing true lets the preload callback retry once with a fresh tid on the listed error
        // codes.
        for (PreloadTicket ticket : signalModelManager.preloadTicketMap.values()) {
            signalModelManager.startRtcEnginePreload(ticket,uid,true);
        }
    }
}
