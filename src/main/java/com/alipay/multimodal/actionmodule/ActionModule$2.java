/*
 * Event that prepares playback for a new session. It points the player from access$000 at the
 * channel from access$200 when that player exists. It then stores the message's session id through
 * access$302, and the playback listeners later stamp that id on every message they build.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$2 extends Event<ModuleMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$2(ActionModule actionModule, String eventName) {
        super(eventName);
        this.actionModule = actionModule;
    }

    @Override
    public void action(ModuleMsg msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(msg, this, redirect, "1", ModuleMsg.class, void.class).isSupported) {
            if (ActionModule.access$000(this.actionModule) != null) {
                ActionModule.access$000(this.actionModule).setChannel(ActionModule.access$200(this.actionModule));
            }
            // If reading or casting session_id throws, the error is logged and the stored id is
            // reset to an empty string instead of keeping the previous session's id.
            try {
                ActionModule.access$302(this.actionModule, (String) msg.getValue("session_id.string"));
            } catch (Exception e) {
                ActionModule.access$400().error("session id is null");
                ActionModule.access$302(this.actionModule, "");
            }
        }
    }
}
