/*
 * Handles the stop event of the channel state machine: action logs and then calls the outer
 * channel's access$500, which RTCChannelImplNEW$4 and RTCChannelImplNEW$5 also call. Construction
 * uses the same patch-aware three-step chain as the other channel events, so an installed patch
 * may supply the outer instance and the event name.
 */
package com.alipay.multimodal.channel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class RTCChannelImplNEW$3 extends Event<Void> {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCChannelImplNEW this$0;

    public RTCChannelImplNEW$3(RTCChannelImplNEW this$0, String name) {
        this(this$0, name, new Object[]{this$0, name});
    }

    private RTCChannelImplNEW$3(RTCChannelImplNEW this$0, String name, Object[] args) {
        this(this$0, name, args, $redirectTarget != null ? PatchProxy.proxy($redirectTarget, "0", args) : null);
    }

    // A non-null code means a hot patch supplies the constructor values.
    private RTCChannelImplNEW$3(RTCChannelImplNEW this$0, String name, Object[] args, ConstructorCode code) {
        super(code != null ? (String) args[1] : name);
        this.this$0 = code != null ? (RTCChannelImplNEW) code.getFieldValue(0) : this$0;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override // com.alipay.speechservice.utils.state.event.Event
    public void action(Void param) {
        // When a patch handles the call, both the log line and access$500 are skipped.
        if ($redirectTarget != null && PatchProxy.proxy(param, this, $redirectTarget, "2", Void.class, void.class).isSupported) {
            return;
        }
        RTCChannelImplNEW.access$000().info("stopEvent action");
        // This call runs in every state, unlike RTCChannelImplNEW$4, which checks the current
        // state before making the same call.
        RTCChannelImplNEW.access$500(this.this$0);
    }
}
