/*
 * Runnable that walks every preload ticket held by the shared SignalModelManager and asks it to
 * start an engine preload for each one under the given uid; SignalModelManager.preload posts it
 * after a configured delay.
 */
package com.alipay.android.phone.rtcapi.lingguang;

import com.alipay.android.phone.rtcapi.impl.PreloadTicket;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
class DelayedPreloadTask implements Runnable {
     final SignalModelManager signalModelManager;

     final String uid;

    DelayedPreloadTask(SignalModelManager signalModelManager, String uid) {
        this.signalModelManager = signalModelManager;
        this.uid = uid;
    }

    @Override
    public void run() {
        // The map is concurrent, so tickets added or removed while this runs do not throw.
        for (PreloadTicket ticket : signalModelManager.preloadTicketMap.values()) {
            signalModelManager.startRtcEnginePreload(ticket,uid,true);
        }
    }
}
