package com.alipay.pushsdk.push;

/** The push register/bind state of this client (one per process). */
public final class PushRegisterAndBindManager {
    private static final PushRegisterAndBindManager INSTANCE = new PushRegisterAndBindManager();
    private volatile boolean pushPrefTidNeedEncrypt;
    private volatile boolean voiceSeparateFlag;
    private volatile boolean showSmallIconWithTransparent;
    private volatile boolean showLargeIconWithDef;

    private PushRegisterAndBindManager() {
    }

    public static PushRegisterAndBindManager getInstance() {
        return INSTANCE;
    }

    /** Whether the push token id is kept encrypted in push_pref ("mspTid_enc"); off until a bind turns it on. */
    public boolean isPushPrefTidNeedEncrypt() {
        return pushPrefTidNeedEncrypt;
    }

    /** Whether voice broadcasts go through the voice service apart from the notification; off until a bind turns it on. */
    public boolean isVoiceSeparateFlag() {
        return voiceSeparateFlag;
    }

    /** Whether notices take the transparent small icon (appicon_push) instead of the app icon; off until a bind turns it on. */
    public boolean isShowSmallIconWithTransparent() {
        return showSmallIconWithTransparent;
    }

    /** Whether notices show the app icon as their large icon; off until a bind turns it on. */
    public boolean isShowLargeIconWithDef() {
        return showLargeIconWithDef;
    }
}
