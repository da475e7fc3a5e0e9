/*
 * Tear-down event. It stops and releases both players held by the module (access$000 and
 * access$100) and sets each reference to null, so later events that check for null skip them. Only
 * the first player receives the incoming message in stopPlay.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$3 extends Event<ModuleMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$3(ActionModule actionModule, String eventName) {
        super(eventName);
        this.actionModule = actionModule;
    }

    @Override
    public void action(ModuleMsg msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(msg, this, redirect, "1", ModuleMsg.class, void.class).isSupported) {
            // The first player's reference is also cleared in the catch, so a failure in stopPlay
            // or release still drops it after the error is logged.
            try {
                if (ActionModule.access$000(this.actionModule) != null) {
                    ActionModule.access$000(this.actionModule).stopPlay(msg);
                    ActionModule.access$000(this.actionModule).release();
                    ActionModule.access$002(this.actionModule, null);
                }
            } catch (Exception e) {
                ActionModule.access$400().error("release error: " + e.getMessage());
                ActionModule.access$002(this.actionModule, null);
            }
            // The second player is stopped with a null message, then released and cleared; these
            // steps sit outside the try, so they run even when the first player's release failed.
            if (ActionModule.access$100(this.actionModule) != null) {
                ActionModule.access$100(this.actionModule).stopPlay((ModuleMsg) null);
                ActionModule.access$100(this.actionModule).release();
                ActionModule.access$102(this.actionModule, null);
            }
        }
    }
}
