/*
 * Handles the start event of the channel state machine. action stores the given string through
 * access$102, sets the audio flags according to the evaluation mode, and then passes control to
 * the outer channel's access$400. The constructor chain places the outer instance and the name in
 * an args array, so an installed patch can supply both values.
 */
package com.alipay.multimodal.channel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.EvaluateConfig;
import com.alipay.speechservice.utils.state.event.UnSafeEvent;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class RTCChannelImplNEW$2 extends UnSafeEvent<String> {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCChannelImplNEW this$0;

    public RTCChannelImplNEW$2(RTCChannelImplNEW this$0, String name) {
        // Index 0 holds the outer instance and index 1 the name. The patched path reads the name
        // back from index 1.
        this(this$0, name, new Object[]{this$0, name});
    }

    private RTCChannelImplNEW$2(RTCChannelImplNEW this$0, String name, Object[] args) {
        this(this$0, name, args, $redirectTarget != null ? PatchProxy.proxy($redirectTarget, "0", args) : null);
    }

    // A non-null code means a hot patch supplies the constructor values.
    private RTCChannelImplNEW$2(RTCChannelImplNEW this$0, String name, Object[] args, ConstructorCode code) {
        super(code != null ? (String) args[1] : name);
        this.this$0 = code != null ? (RTCChannelImplNEW) code.getFieldValue(0) : this$0;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override // com.alipay.speechservice.utils.state.event.UnSafeEvent
    public void action(String param) {
        if ($redirectTarget != null && PatchProxy.proxy(param, this, $redirectTarget, "2", String.class, void.class).isSupported) {
            return;
        }
        RTCChannelImplNEW.access$000().info("startEvent action");
        RTCChannelImplNEW.access$102(this.this$0, param);
        // Only the exact mode "test_realtime" sets access$202 to true, and in that mode access$302
        // is also cleared. Any other mode leaves access$302 unchanged. RTCChannelImplNEW$7 later
        // reads access$200 to decide whether played audio is copied to sendPlayAudio.
        if (EvaluateConfig.getMode().equals("test_realtime")) {
            RTCChannelImplNEW.access$202(this.this$0, true);
            RTCChannelImplNEW.access$302(this.this$0, false);
        } else {
            RTCChannelImplNEW.access$202(this.this$0, false);
        }
        RTCChannelImplNEW.access$400(this.this$0);
    }
}
