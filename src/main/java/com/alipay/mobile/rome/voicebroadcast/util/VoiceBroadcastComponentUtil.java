/*
 * Gives one shared helper that looks up the voice broadcast component service in the framework's
 * component registry and logs whether the lookup found it.
 */
package com.alipay.mobile.rome.voicebroadcast.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService;

@MpaasClassInfo(BundleName = "android-phone-wallet-voicebroadcast_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-voicebroadcast_api")
public class VoiceBroadcastComponentUtil {
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built object once
     * another thread has assigned it.
     */
    private static volatile VoiceBroadcastComponentUtil instance = null;

    private static final String TAG = "VoiceBroadcastComponentUtil";

    public static VoiceBroadcastComponentUtil getInstance() {
        if (instance == null) {
            synchronized (VoiceBroadcastComponentUtil.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new VoiceBroadcastComponentUtil();
                }
            }
        }
        return instance;

    }


    public VoiceBroadcastComponetService getVoiceBroadcastComponetService(){
        VoiceBroadcastComponetService cpService =
                ComponentService.get(VoiceBroadcastComponetService.class);

        LoggerFactory.getTraceLogger().debug("VoiceBroadcastComponentUtil", "getVoiceBroadcastComponetService cpService is null?" + (cpService == null));
        // Nothing is cached here: each call repeats the lookup, and the result may be null, so
        // callers must check it.
        return cpService;
    }
}
