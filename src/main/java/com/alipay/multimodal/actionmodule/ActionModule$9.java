/*
 * Event that stops whichever players exist, asks the object from access$1100 to interrupt the
 * segment the module has stored, and then replaces that stored segment id with the one in the
 * incoming message.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$9 extends Event<ModuleMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$9(ActionModule actionModule, String eventName) {
        super(eventName);
        this.actionModule = actionModule;
    }

    @Override
    public void action(ModuleMsg msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(msg, this, redirect, "1", ModuleMsg.class, void.class).isSupported) {
            if (ActionModule.access$000(this.actionModule) != null) {
                ActionModule.access$000(this.actionModule).stopPlay(msg);
            }
            if (ActionModule.access$100(this.actionModule) != null) {
                ActionModule.access$100(this.actionModule).stopPlay((ModuleMsg) null);
            }
            // Order matters here. interruptPlay receives the stored id before access$702
            // overwrites it. For example, with "s1" stored and "s2" in the message, "s1" is
            // interrupted and "s2" becomes current.
            ActionModule.access$1100(this.actionModule).interruptPlay(ActionModule.access$700(this.actionModule));
            // If the message has no readable segment id, the error is logged and the old id
            // remains stored, so the next interrupt targets it again.
            try {
                ActionModule.access$702(this.actionModule, (String) msg.getValue("segment_id.string"));
            } catch (Exception e) {
                ActionModule.access$400().error("segment id is null");
            }
        }
    }
}
