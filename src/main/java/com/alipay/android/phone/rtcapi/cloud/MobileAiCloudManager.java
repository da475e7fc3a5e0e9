package com.alipay.android.phone.rtcapi.cloud;

/** The RTC pre-warm's cloud settings; the tree holds no source for them, so the signal model config keeps its defaults. */
public class MobileAiCloudManager {
    private static final MobileAiCloudManager INSTANCE = new MobileAiCloudManager();
    private final SignalModelConfig signalModelConfig = new SignalModelConfig();

    public static MobileAiCloudManager getIns() {
        return INSTANCE;
    }

    public SignalModelConfig getSignalModelConfig() {
        return signalModelConfig;
    }
}
