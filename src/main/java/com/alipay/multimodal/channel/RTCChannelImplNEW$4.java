/*
 * Event whose action calls the outer channel's access$500 only while the state machine in
 * access$600 is in READYING or PUBLISHED. In every other state the event does nothing. It is built
 * through the same patch-aware constructor chain as the other channel events.
 */
package com.alipay.multimodal.channel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class RTCChannelImplNEW$4 extends Event<Void> {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCChannelImplNEW this$0;

    public RTCChannelImplNEW$4(RTCChannelImplNEW this$0, String name) {
        this(this$0, name, new Object[]{this$0, name});
    }

    private RTCChannelImplNEW$4(RTCChannelImplNEW this$0, String name, Object[] args) {
        this(this$0, name, args, $redirectTarget != null ? PatchProxy.proxy($redirectTarget, "0", args) : null);
    }

    // A non-null code means a hot patch supplies the constructor values.
    private RTCChannelImplNEW$4(RTCChannelImplNEW this$0, String name, Object[] args, ConstructorCode code) {
        super(code != null ? (String) args[1] : name);
        this.this$0 = code != null ? (RTCChannelImplNEW) code.getFieldValue(0) : this$0;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override // com.alipay.speechservice.utils.state.event.Event
    public void action(Void noArg) {
        // A supported patch result replaces the state check entirely.
        if ($redirectTarget != null && PatchProxy.proxy(noArg, this, $redirectTarget, "2", Void.class, void.class).isSupported) {
            return;
        }
        // The current state is read twice from access$600. In IDLE or ERROR, for example, neither
        // comparison matches and access$500 is not called, whereas RTCChannelImplNEW$3 calls it in
        // any state.
        if (RTCChannelImplNEW.access$600(this.this$0).getCurrentState() == RTCChannelImplNEW.State.READYING || RTCChannelImplNEW.access$600(this.this$0).getCurrentState() == RTCChannelImplNEW.State.PUBLISHED) {
            RTCChannelImplNEW.access$500(this.this$0);
        }
    }
}
