/*
 * Turns playback callbacks from an ActionBase player into ModuleMsg events of module type ACTION,
 * stamped with the session id from access$300 and, for most callbacks, the segment id from
 * access$700. Start, end and error notices are fired through the object from access$1500 with the
 * event objects from access$1400, access$1600 and access$2100. Loaded, info and progress notices
 * go straight to onModuleMsg on other listeners. The values it reads are set by the module's other
 * events; for example, ActionModule$6 stores the segment id and startup cost, so each message
 * reflects whatever was stored when the callback runs.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleCommon;
import com.alipay.multimodal.modulemanager.ModuleMsg;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$12 implements ActionBase.PlayEventListenerEx {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$12(ActionModule actionModule) {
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
        if (redirect == null || !PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            // cost_time is the value ActionModule$6 stores through access$802: the milliseconds
            // startPlay took. For example, a start at 1000 ms and a return at 1045 ms gives 45.
            ActionModule.access$400().info("pcm play start");
            ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_START.getValue());
            msg.setValue("session_id.string", ActionModule.access$300(this.actionModule));
            msg.setValue("segment_id.string", ActionModule.access$700(this.actionModule));
            msg.setValue("event_trigger.int", ActionModule.access$600(this.actionModule));
            msg.setValue("cost_time.int", ActionModule.access$800(this.actionModule));
            ActionModule.access$1500(this.actionModule).fire(ActionModule.access$1400(this.actionModule), msg);
        }
    }

    @Override
    public void onPlayEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Session, segment and trigger identify which segment ended; the trigger is also
            // logged so interrupted endings can be told apart.
            ActionModule.access$400().info("pcm play end, eventTrigger: " + ActionModule.access$600(this.actionModule));
            ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_END.getValue());
            msg.setValue("session_id.string", ActionModule.access$300(this.actionModule));
            msg.setValue("segment_id.string", ActionModule.access$700(this.actionModule));
            msg.setValue("event_trigger.int", ActionModule.access$600(this.actionModule));
            // fire can throw. The exception is caught and only logged with the trigger, so it does
            // not propagate back into the player that invoked this callback.
            try {
                ActionModule.access$1500(this.actionModule).fire(ActionModule.access$1600(this.actionModule), msg);
            } catch (Exception e) {
                ActionModule.access$400().info("onPlayEndEvent, eventTrigger: " + ActionModule.access$600(this.actionModule) + ", " + e.getMessage());
            }
        }
    }

    @Override
    public void onPlayEnd(ActionBase.PlayEventListenerEx.PlayInfo playInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(playInfo, this, redirect, "3", ActionBase.PlayEventListenerEx.PlayInfo.class, void.class).isSupported) {
            ActionModule.access$400().info("pcm play end, eventTrigger: " + ActionModule.access$600(this.actionModule));
            ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_END.getValue());
            msg.setValue("session_id.string", ActionModule.access$300(this.actionModule));
            msg.setValue("segment_id.string", ActionModule.access$700(this.actionModule));
            msg.setValue("event_trigger.int", ActionModule.access$600(this.actionModule));
            // playInfo may be null. In that case the message carries only the ids and the trigger,
            // the same as onPlayEnd().
            if (playInfo != null) {
                // Copies the first-audio time, the number of breaks and the total break time into
                // the message.
                msg.setValue("first_audio_time.long", playInfo.firstDataTime);
                msg.setValue("audio_break_time.int", playInfo.breakTimes);
                msg.setValue("audio_break_total_time.int", playInfo.breakTotalTime);
            }
            // Wrapped for the same reason as in onPlayEnd(): a failing fire is logged, not
            // propagated.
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
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            // The loaded notice goes directly to the access$2200 listener instead of being fired
            // through access$1500, and it carries only the session id.
            ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_AVATAR_LOADED.getValue());
            msg.setValue("session_id.string", ActionModule.access$300(this.actionModule));
            ActionModule.access$2200(this.actionModule).onModuleMsg(msg);
        }
    }

    @Override
    public void onPlayError(int errorCode, String errorDesc) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{errorCode, errorDesc, int.class, String.class, void.class}, this, redirect, "4").isSupported) {
            // Code -100 is handled separately. access$1900 is called on the module, then
            // EVENT_AVATAR_LOADED is sent with the error fields, and the method returns without
            // firing EVENT_PLAY_ERROR.
            if (errorCode == -100) {
                ActionModule.access$1900(this.actionModule);
                ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_AVATAR_LOADED.getValue());
                msg.setValue("error_code.int", errorCode);
                msg.setValue("error_desc.string", errorDesc);
                msg.setValue("session_id.string", ActionModule.access$300(this.actionModule));
                ActionModule.access$2000(this.actionModule).onModuleMsg(msg);
                return;
            }
            // Any other code is logged and fired as EVENT_PLAY_ERROR through access$1500 with the
            // event from access$2100. The message has the session id but no segment id.
            ActionModule.access$400().error("onPlayPcmError: " + errorCode + ", " + errorDesc);
            ModuleMsg msg2 = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_ERROR.getValue());
            msg2.setValue("session_id.string", ActionModule.access$300(this.actionModule));
            msg2.setValue("error_code.int", errorCode);
            msg2.setValue("error_desc.string", errorDesc);
            ActionModule.access$1500(this.actionModule).fire(ActionModule.access$2100(this.actionModule), msg2);
        }
    }

    @Override
    public void onPlayInfo(ActionBase.PlayEventListenerEx.PlayInfo playInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(playInfo, this, redirect, "5", ActionBase.PlayEventListenerEx.PlayInfo.class, void.class).isSupported) {
            // Break count and total break time are sent mid-playback as EVENT_PLAY_INFO to the
            // access$1700 listener, tagged with session and segment.
            ActionModule.access$400().info("pcm play info breakTimes:" + playInfo.breakTimes + ", " + playInfo.breakTotalTime);
            ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_INFO.getValue());
            msg.setValue("session_id.string", ActionModule.access$300(this.actionModule));
            msg.setValue("segment_id.string", ActionModule.access$700(this.actionModule));
            msg.setValue("audio_break_time.int", playInfo.breakTimes);
            msg.setValue("audio_break_total_time.int", playInfo.breakTotalTime);
            ActionModule.access$1700(this.actionModule).onModuleMsg(msg);
        }
    }

    @Override
    public void onPlayProgress(String progressJson) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(progressJson, this, redirect, "6", String.class, void.class).isSupported) {
            // progressJson is passed through unparsed as ext_data, so its format is defined
            // entirely by the player and the receiver.
            ModuleMsg msg = new ModuleMsg(ModuleCommon.MODULE_TYPE.ACTION.getValue(), ModuleCommon.SUB_TYPE.EVENT_PLAY_PROGRESS.getValue());
            msg.setValue("ext_data.string", progressJson);
            msg.setValue("session_id.string", ActionModule.access$300(this.actionModule));
            msg.setValue("segment_id.string", ActionModule.access$700(this.actionModule));
            ActionModule.access$1800(this.actionModule).onModuleMsg(msg);
        }
    }
}
