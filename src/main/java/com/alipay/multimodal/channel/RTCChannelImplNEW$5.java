/*
 * Handles the channel error event. action receives a ModuleMsg that describes the error, calls the
 * outer channel's access$500, and then passes the same message to the listener held by access$700.
 * The constructor chain matches the other events and lets an installed patch replace the outer
 * instance and the name.
 */
package com.alipay.multimodal.channel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class RTCChannelImplNEW$5 extends Event<ModuleMsg> {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCChannelImplNEW this$0;

    public RTCChannelImplNEW$5(RTCChannelImplNEW this$0, String name) {
        this(this$0, name, new Object[]{this$0, name});
    }

    private RTCChannelImplNEW$5(RTCChannelImplNEW this$0, String name, Object[] args) {
        this(this$0, name, args, $redirectTarget != null ? PatchProxy.proxy($redirectTarget, "0", args) : null);
    }

    // A non-null code means a hot patch supplies the constructor values.
    private RTCChannelImplNEW$5(RTCChannelImplNEW this$0, String name, Object[] args, ConstructorCode code) {
        super(code != null ? (String) args[1] : name);
        this.this$0 = code != null ? (RTCChannelImplNEW) code.getFieldValue(0) : this$0;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override // com.alipay.speechservice.utils.state.event.Event
    public void action(ModuleMsg error) {
        if ($redirectTarget != null && PatchProxy.proxy(error, this, $redirectTarget, "1", ModuleMsg.class, void.class).isSupported) {
            return;
        }
        RTCChannelImplNEW.access$000().info("onErrorEvent action");
        // access$500 runs first, so the listener is told about the error only after that call
        // returns.
        RTCChannelImplNEW.access$500(this.this$0);
        // If access$700 holds no listener, the error message is dropped after access$500 has run.
        // The accessor is read again for the call instead of being kept in a local.
        if (RTCChannelImplNEW.access$700(this.this$0) != null) {
            RTCChannelImplNEW.access$700(this.this$0).onChannelError(error);
        }
    }
}
