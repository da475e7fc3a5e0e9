/*
 * Speech-end event. It records the message's segment id, starts playback on the player from
 * access$000 with that message, and stores through access$802 how long startPlay took.
 * ActionModule$12 later reads that stored duration and reports it as cost_time with the play-start
 * notice.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$6 extends Event<ModuleMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$6(ActionModule actionModule, String eventName) {
        super(eventName);
        this.actionModule = actionModule;
    }

    @Override
    public void action(ModuleMsg msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(msg, this, redirect, "1", ModuleMsg.class, void.class).isSupported) {
            ActionModule.access$400().info("onSpeechEndEvent, eventTrigger: " + ActionModule.access$600(this.actionModule));
            try {
                // If the segment id cannot be read, only an error is logged and the previously
                // stored segment id stays in place.
                ActionModule.access$702(this.actionModule, (String) msg.getValue("segment_id.string"));
            } catch (Exception e) {
                ActionModule.access$400().error("segment id is null");
            }
            // The timing covers the null check and startPlay together. For example, a start at
            // 2000 ms and an end at 2120 ms stores 120; when there is no player, only the check is
            // measured.
            long startTime = System.currentTimeMillis();
            ActionModule.access$400().info("onSpeechEndEvent, startTime: " + startTime);
            if (ActionModule.access$000(this.actionModule) != null) {
                // realtime_mode is taken from the module's config and added to the message before
                // startPlay, so the player receives it with the rest of the request.
                msg.setValue("realtime_mode", this.actionModule.mConfig.getRealtimeMode());
                ActionModule.access$000(this.actionModule).startPlay(msg);
            }
            ActionModule.access$802(this.actionModule, System.currentTimeMillis() - startTime);
            ActionModule.access$400().info("onSpeechEndEvent, playStartCostTime: " + ActionModule.access$800(this.actionModule));
        }
    }
}
