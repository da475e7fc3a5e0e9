package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Records one live-lens tracking record as a bury point, its JSON keys as the point's parameters: 1 the half-duplex
 * AMA track, 2 the AMA track, any other type the live photo success rate. Without the scan API service the point is
 * only logged.
 */
public final class BuryRecordTask2 implements Runnable {
    public final JSONObject trackData;
    public final int type;

    public BuryRecordTask2(JSONObject trackData, int type) {
        this.trackData = trackData;
        this.type = type;
    }

    @Override
    public final void run() {
        String seed = type == 1 ? "Emerald_Live_AMA_Track_HalfDuplex" : type == 2 ? "Emerald_Live_AMA_Track" : "Emerald_Live_Photo_Success_Rate";
        HashMap<String, String> params = new HashMap<>();
        if (trackData != null) {
            for (Iterator<String> keys = trackData.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, trackData.optString(key));
            }
        }
        IScanApiService apiService = ComponentService.get(IScanApiService.class);
        if (apiService == null) {
            LogCatLog.w("BuryRecord_Lens", seed + ", scanApiService is null");
            return;
        }
        apiService.recordBuryPoint(seed, "Info", "", "", "", params);
    }
}
