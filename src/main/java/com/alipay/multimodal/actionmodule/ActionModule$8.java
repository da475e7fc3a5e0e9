/*
 * Event that passes its ModuleMsg unchanged to onModuleMsg on the access$1000 listener. Apart from
 * the patch redirect check it has no logic and keeps no state beyond its owning module.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$8 extends Event<ModuleMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$8(ActionModule actionModule, String eventName) {
        super(eventName);
        this.actionModule = actionModule;
    }

    @Override
    public void action(ModuleMsg msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With a patch redirect that reports the call as supported, the forwarding is skipped
        // entirely.
        if (redirect == null || !PatchProxy.proxy(msg, this, redirect, "1", ModuleMsg.class, void.class).isSupported) {
            ActionModule.access$1000(this.actionModule).onModuleMsg(msg);
        }
    }
}
