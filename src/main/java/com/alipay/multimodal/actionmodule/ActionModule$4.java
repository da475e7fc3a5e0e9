/*
 * Interrupt event. It stops whichever players exist, then calls interruptPlay on the object from
 * access$500. Unlike the tear-down event, nothing is released or cleared, so both player
 * references stay set.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.multimodal.modulemanager.SessionManager;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$4 extends Event<ModuleMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$4(ActionModule actionModule, String eventName) {
        super(eventName);
        this.actionModule = actionModule;
    }

    @Override
    public void action(ModuleMsg msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(msg, this, redirect, "1", ModuleMsg.class, void.class).isSupported) {
            if (ActionModule.access$000(this.actionModule) != null) {
                // Only the first player receives the incoming message; the second is given null.
                ActionModule.access$000(this.actionModule).stopPlay(msg);
            }
            if (ActionModule.access$100(this.actionModule) != null) {
                ActionModule.access$100(this.actionModule).stopPlay((ModuleMsg) null);
            }
            // The segment id comes from SessionManager's current value, not from the id the module
            // stored through access$702, which ActionModule$9 uses instead.
            ActionModule.access$500(this.actionModule).interruptPlay(SessionManager.getInstance().getCurrentSegmentId());
        }
    }
}
