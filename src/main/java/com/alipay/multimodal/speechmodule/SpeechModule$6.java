/*
 * Resumes speech recording for a SpeechModule in two stages. action first calls request on the
 * object from access$1000 if that object exists and is not focused. Then, unless the flag logged
 * as userMute is set, it schedules an EventRunnable with variant 0 under the name unmuteRecorder.
 * When that runnable fires, invokeResumeRecordNow runs resumeRecordNow, which checks the flag
 * again. If the flag is still clear, it calls access$600 with false and sends an
 * EVENT_RECORD_START message tagged with the current segment id.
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

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
public class SpeechModule$6 extends Event<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning module; every state read and the message sender come from it through its access
     * methods.
     */
    final SpeechModule speechModule;

    @Override
    public void action(Void voidVar) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch hook reports the call as supported, the whole body below is skipped.
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(voidVar, this, changeQuickRedirect2, "3", Void.class, void.class).isSupported) {
            SpeechModule.access$000().info("resumeRecord");
            // request is only called when the object is non-null and not focused; a null object
            // skips the call rather than failing.
            if (!(SpeechModule.access$1000(this.speechModule) == null || SpeechModule.access$1000(this.speechModule).hasFocused())) {
                SpeechModule.access$1000(this.speechModule).request();
            }
            // While muted, only a log line is written and nothing is scheduled. Otherwise the
            // resume waits config_multimodal_speech_resume_delayms milliseconds, which defaults to
            // 50 when the key is unset.
            if (SpeechModule.access$1100(this.speechModule)) {
                SpeechModule.access$000().info("resumeRecord action, userMute: " + SpeechModule.access$1100(this.speechModule));
            } else {
                ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).schedule(new EventRunnable(this, 0), "unmuteRecorder", ConfigUtils.getInt("config_multimodal_speech_resume_delayms", 50), TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Static entry point used by EventRunnable for variant 0. It forwards to resumeRecordNow
     * unless a patch hook handles the call.
     */
    public static void invokeResumeRecordNow(SpeechModule$6 speechModule$6) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(speechModule$6, null, changeQuickRedirect2, "1", SpeechModule$6.class, void.class).isSupported) {
            speechModule$6.resumeRecordNow();
        }
    }

    /**
     * Packs both arguments into an array so a patch hook can see them before the super call.
     */
    public SpeechModule$6(SpeechModule speechModule, String str) {
        this(speechModule, str, new Object[]{speechModule, str});
    }

    private SpeechModule$6(SpeechModule speechModule, String str, Object[] os) {
        this(speechModule, str, os, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", os) : null);
    }

    // A patched constructor supplies the super argument and the field values.
    private SpeechModule$6(SpeechModule speechModule, String str, Object[] os, ConstructorCode code) {
        // With patch code present, the superclass name is read from index 1 of the packed array,
        // which holds the same str.
        super(code != null ? (String) os[1] : str);
        if (code != null) {
            this.speechModule = (SpeechModule) code.getFieldValue(0);
            code.afterSuper(this);
            return;
        }
        this.speechModule = speechModule;
    }

    /**
     * The mute flag is read again at run time, so a mute that takes effect during the scheduled
     * delay still prevents the restart.
     */
    public final void resumeRecordNow() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "4", void.class).isSupported) {
            if (SpeechModule.access$1100(this.speechModule)) {
                SpeechModule.access$000().info("resumeRecord action, userMute: " + SpeechModule.access$1100(this.speechModule));
                return;
            }
            SpeechModule.access$600(this.speechModule, false);
            // The start event carries the access$700 value as a decimal string under
            // segment_id.string. It is sent through the object returned by access$1200.
            ModuleMsg moduleMsg = new ModuleMsg(ModuleCommon.MODULE_TYPE.SPEECH.getValue(), ModuleCommon.SUB_TYPE.EVENT_RECORD_START.getValue());
            moduleMsg.setValue("segment_id.string", String.valueOf(SpeechModule.access$700(this.speechModule)));
            SpeechModule.access$1200(this.speechModule).sendData(moduleMsg);
        }
    }
}
