/*
 * Listens to TTS playback in the same role ActionModule$12 fills for the pcm player. Start and end
 * are fired through access$1500 as EVENT_PLAY_AUDIO_START and EVENT_PLAY_AUDIO_END, carrying only
 * the event trigger and no session or segment ids. The start notice uses the same event object,
 * access$1400, as the pcm start notice, and the end notice uses access$1600. Errors are logged and
 * delivered to the access$2300 listener as an audio-end notice. Loaded callbacks do nothing beyond
 * the patch check.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleCommon;
import com.alipay.multimodal.modulemanager.ModuleMsg;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$13 implements ActionBase.PlayEventListenerEx {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$13(ActionModule actionModule) {
        // A patch redirect that returns constructor code supplies the field value; otherwise the
        // given module is kept.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{actionModule});
            if (code != null) {
                this.actionModule = (ActionModule) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.actionModule = actionModule;
    }

    @Override
    public void onPlayStart() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            // Only the trigger is attached, unlike the pcm start notice, which also has ids and
            // cost time.
            ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_AUDIO_START.getValue());
            msg.setValue("event_trigger.int", ActionModule.access$600(this.actionModule));
            ActionModule.access$1500(this.actionModule).fire(ActionModule.access$1400(this.actionModule), msg);
        }
    }

    @Override
    public void onPlayEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_AUDIO_END.getValue());
            msg.setValue("event_trigger.int", ActionModule.access$600(this.actionModule));
            ActionModule.access$400().info("tts play end, eventTrigger: " + ActionModule.access$600(this.actionModule));
            // fire can throw. The exception is only logged, so it does not reach the TTS player
            // that made the callback.
            try {
                ActionModule.access$1500(this.actionModule).fire(ActionModule.access$1600(this.actionModule), msg);
            } catch (Exception e) {
                ActionModule.access$400().info("onPlayEndEvent, eventTrigger: " + ActionModule.access$600(this.actionModule) + ", " + e.getMessage());
            }
        }
    }

    @Override
    public void onLoaded() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The redirect is still consulted so a patch can add behaviour. Its result is ignored
        // because there is no original body to skip.
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "1", void.class);
        }
        // Nothing to do when TTS playback is loaded.
    }

    @Override
    public void onPlayError(int errorCode, String errorDesc) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{errorCode, errorDesc, int.class, String.class, void.class}, this, redirect, "3").isSupported) {
            // A TTS error is reported downstream as an audio end with the current trigger, sent
            // through onModuleMsg rather than fired, so listeners treat the failed playback as
            // finished.
            ActionModule.access$400().error("onPlayTtsError: " + errorCode + ", " + errorDesc);
            ModuleMsg mediaMsg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_ERROR.getValue());
            mediaMsg.setValue("error_code.int", errorCode);
            mediaMsg.setValue("error_desc.string", errorDesc);
            ModuleMsg audioEndMsg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_AUDIO_END.getValue());
            audioEndMsg.setValue("event_trigger.int", ActionModule.access$600(this.actionModule));
            ActionModule.access$2300(this.actionModule).onModuleMsg(audioEndMsg);
        }
    }
}
