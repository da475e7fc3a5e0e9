/*
 * Holds the string codes that serve as performance monitoring keys for the live call feature, plus
 * one shared instance of the holder. Every value is a distinct decimal string between 4075 and
 * 4190, so a new key must pick a code not already listed. The constructor does nothing of its own
 * beyond letting an installed patch hook run its code instead.
 */
package com.pelrilia.leopard.livecall.monitor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class LiveCallPerfConst {
    /**
     * Created once during class initialisation; the codes are compile-time string constants, so
     * callers reading them do not need this instance.
     */
    public static final LiveCallPerfConst INSTANCE = new LiveCallPerfConst();
    /**
     * Constants are ordered alphabetically by name rather than by code, so a clash with an
     * existing value is only found by checking the whole list.
     */
    public static final String PERF_LIVECALL_ASR_FIRST_TOKEN = "4094";
    public static final String PERF_LIVECALL_AUDIO_END_BASE = "4090";
    public static final String PERF_LIVECALL_AUDIO_END_COMPLETED = "4092";
    public static final String PERF_LIVECALL_AUDIO_END_DURATION = "4088";
    public static final String PERF_LIVECALL_AUDIO_END_INTERRUPTED = "4091";
    public static final String PERF_LIVECALL_AUDIO_TTS_DURATION = "4089";
    public static final String PERF_LIVECALL_BACKGROUND_USAGE = "4189";
    public static final String PERF_LIVECALL_CONNECT_START = "4123";
    public static final String PERF_LIVECALL_CONNECT_SUCCESS = "4097";
    public static final String PERF_LIVECALL_DRAIN_FAST_ALERT = "4160";
    public static final String PERF_LIVECALL_E2E_LATENCY = "4093";
    public static final String PERF_LIVECALL_FUSION_DUMP_UPLOAD = "4148";
    public static final String PERF_LIVECALL_HANGUP_CLICK = "4100";
    public static final String PERF_LIVECALL_HANGUP_PERF_SUMMARY = "4157";
    public static final String PERF_LIVECALL_HIGH_LOAD_ALERT = "4158";
    public static final String PERF_LIVECALL_INTERRUPT_CLICK = "4101";
    public static final String PERF_LIVECALL_LLM_FIRST_TOKEN = "4095";
    public static final String PERF_LIVECALL_LLM_TIMEOUT = "4129";
    public static final String PERF_LIVECALL_MIC_CLICK = "4099";
    public static final String PERF_LIVECALL_OPEN_SESSION_SUCCESS = "4124";
    public static final String PERF_LIVECALL_OVERHEAT_ALERT = "4159";
    public static final String PERF_LIVECALL_REALTIME_ACTIVITY_INTERACTION = "4190";
    public static final String PERF_LIVECALL_ROLE_LIST_VIEW = "4146";
    public static final String PERF_LIVECALL_RONUNT_KEY_TIME = "4096";
    public static final String PERF_LIVECALL_RTC_CONNECT = "4112";
    public static final String PERF_LIVECALL_SESSION_END = "4087";
    public static final String PERF_LIVECALL_SPEAKER_CLICK = "4098";
    public static final String PERF_LIVECALL_SPEECH_BEGIN_OR_BARGEIN = "4186";
    public static final String PERF_LIVECALL_SPEECH_END = "4125";
    public static final String PERF_LIVECALL_TOPIC_TAG_CLICK = "4187";
    public static final String PERF_LIVECALL_TTS_TIMEOUT = "4126";
    public static final String PERF_LIVECALL_UPDATE_QUERY_ID = "4188";
    public static final String PERF_LIVECALL_VOICE_CLONE_STEP = "4145";
    /**
     * This is the only key with the PERF_MONITOR prefix and the lowest code; it sits last because
     * of its name, not its value.
     */
    public static final String PERF_MONITOR_CODE_LENS_CLOSE_CLICK = "4075";
    // Patch hook, set by the hot-patch framework under this name
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a hook is installed and the proxy returns constructor code, that code runs after
     * super() and the constructor returns at once; otherwise there is nothing further to do.
     */
    public LiveCallPerfConst() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
