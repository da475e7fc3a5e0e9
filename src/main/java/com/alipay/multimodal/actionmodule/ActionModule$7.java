/*
 * Play-end event. It forwards the message to the access$900 listener, then throws if the module's
 * event trigger equals EventTrigger.interrupt, so the fire call that ran it ends with an
 * exception. Whoever fires this event must be ready for an interrupted trigger to fail.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.EventTrigger;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.state.event.UnSafeEvent;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$7 extends UnSafeEvent<ModuleMsg> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$7(ActionModule actionModule, String eventName) {
        super(eventName);
        this.actionModule = actionModule;
    }

    @Override
    public void action(ModuleMsg msg) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(msg, this, redirect, "1", ModuleMsg.class, void.class).isSupported) {
                // Forwarding comes before the trigger check, so the listener receives the message
                // even when interruption makes the event fail.
                ActionModule.access$900(this.actionModule).onModuleMsg(msg);
                if (ActionModule.access$600(this.actionModule) == EventTrigger.interrupt.getValue()) {
                    throw new Exception("onPlayEndEvent, eventTrigger: " + ActionModule.access$600(this.actionModule));
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable is rethrown unchanged, including the checked Exception built above
            // and anything from the patch proxy or the listener.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets a checked exception leave action() without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets the caller write a throw statement.
        throw (T) thrown;
    }
}
