/*
 * Unmutes recording once playback ends, following the same two-stage pattern as the resume
 * handler. action takes a ModuleMsg, but the unpatched path never reads it. It returns early while
 * the flag logged as userMute is set; otherwise it schedules an EventRunnable with variant 1 as
 * unmuteRecorder after the configured delay. When that fires, unmuteAfterPlayEnd checks the flag
 * again, calls access$600 with false, and sends EVENT_RECORD_START with the segment id. It sends
 * through the object from access$1300 rather than access$1200.
 */
package com.alipay.multimodal.speechmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.multimodal.modulemanager.ModuleCommon;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.ConfigUtils;
import com.alipay.speechservice.utils.state.event.Event;

import java.util.concurrent.TimeUnit;

/**
 * 解除静音
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
public class SpeechModule$7 extends Event<ModuleMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning module, read for the mute flag, the segment id and the sender.
     */
    final SpeechModule speechModule;

    @Override
    public void action(ModuleMsg moduleMsg) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(moduleMsg, this, changeQuickRedirect2, "2", ModuleMsg.class, void.class).isSupported) {
            // When muted, it only logs and returns. Otherwise the unmute is deferred by
            // config_multimodal_speech_resume_delayms, defaulting to 50 ms.
            if (SpeechModule.access$1100(this.speechModule)) {
                SpeechModule.access$000().info("onPlayEndEvent action, userMute: " + SpeechModule.access$1100(this.speechModule));
                return;
            }
            ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).schedule(new EventRunnable(this, 1), "unmuteRecorder", ConfigUtils.getInt("config_multimodal_speech_resume_delayms", 50), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Static entry point used by EventRunnable for any nonzero variant; it exists because
     * unmuteAfterPlayEnd is private.
     */
    public static void invokeUnmuteAfterPlayEnd(SpeechModule$7 speechModule$7) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(speechModule$7, null, changeQuickRedirect2, "1", SpeechModule$7.class, void.class).isSupported) {
            speechModule$7.unmuteAfterPlayEnd();
        }
    }

    /**
     * Packs both arguments so a patch hook can inspect them before the super call.
     */
    public SpeechModule$7(SpeechModule speechModule, String str) {
        this(speechModule, str, new Object[]{speechModule, str});
    }

    private SpeechModule$7(SpeechModule speechModule, String str, Object[] os) {
        this(speechModule, str, os, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", os) : null);
    }

    // A patched constructor supplies the super argument and the field values.
    private SpeechModule$7(SpeechModule speechModule, String str, Object[] os, ConstructorCode code) {
        // With patch code present, the superclass name comes from index 1 of the packed array, the
        // same str passed in.
        super(code != null ? (String) os[1] : str);
        if (code != null) {
            this.speechModule = (SpeechModule) code.getFieldValue(0);
            code.afterSuper(this);
            return;
        }
        this.speechModule = speechModule;
    }

    /**
     * The flag is checked again after the delay, so a mute set in the meantime cancels the unmute.
     */
    private void unmuteAfterPlayEnd() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "4", void.class).isSupported) {
            if (SpeechModule.access$1100(this.speechModule)) {
                SpeechModule.access$000().info("onPlayEndEvent action, userMute: " + SpeechModule.access$1100(this.speechModule));
                return;
            }
            SpeechModule.access$600(this.speechModule, false);
            // The message uses segment id access$700 as a decimal string, keyed segment_id.string.
            ModuleMsg moduleMsg = new ModuleMsg(ModuleCommon.MODULE_TYPE.SPEECH.getValue(), ModuleCommon.SUB_TYPE.EVENT_RECORD_START.getValue());
            moduleMsg.setValue("segment_id.string", String.valueOf(SpeechModule.access$700(this.speechModule)));
            SpeechModule.access$1300(this.speechModule).sendData(moduleMsg);
        }
    }
}
