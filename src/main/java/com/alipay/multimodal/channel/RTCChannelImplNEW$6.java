/*
 * Handles the publish event by building an EVENT_CHANNEL_CONNECTED channel_event message and
 * handing it to the listener held by access$700. The message carries the session id and three
 * timestamps stored by RTCChannelImplNEW$7: room entry in onEnterRoom, media uplink connect in
 * onMediaSourceEvent, and data uplink connect in onDataSourceEvent. Construction uses the same
 * patch-aware chain as the other events.
 */
package com.alipay.multimodal.channel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleCommon;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.utils.state.event.Event;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class RTCChannelImplNEW$6 extends Event<Void> {
    public static ChangeQuickRedirect $redirectTarget;
    final RTCChannelImplNEW this$0;

    public RTCChannelImplNEW$6(RTCChannelImplNEW this$0, String name) {
        this(this$0, name, new Object[]{this$0, name});
    }

    private RTCChannelImplNEW$6(RTCChannelImplNEW this$0, String name, Object[] args) {
        this(this$0, name, args, $redirectTarget != null ? PatchProxy.proxy($redirectTarget, "0", args) : null);
    }

    // A non-null code means a hot patch supplies the constructor values.
    private RTCChannelImplNEW$6(RTCChannelImplNEW this$0, String name, Object[] args, ConstructorCode code) {
        super(code != null ? (String) args[1] : name);
        this.this$0 = code != null ? (RTCChannelImplNEW) code.getFieldValue(0) : this$0;
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override // com.alipay.speechservice.utils.state.event.Event
    public void action(Void param) {
        if ($redirectTarget != null && PatchProxy.proxy(param, this, $redirectTarget, "2", Void.class, void.class).isSupported) {
            return;
        }
        RTCChannelImplNEW.access$000().info("onPublish action");
        // Without a listener, no message is built and the event only logs.
        if (RTCChannelImplNEW.access$700(this.this$0) != null) {
            ModuleMsg msg = new ModuleMsg("channel_event", ModuleCommon.SUB_TYPE.EVENT_CHANNEL_CONNECTED.getValue());
            msg.setValue("session_id.string", RTCChannelImplNEW.access$800(this.this$0));
            // The segment id is set to the fixed string "1" on every publish.
            msg.setValue("segment_id.string", "1");
            // The three trace values are System.currentTimeMillis readings taken when each
            // callback ran, so a consumer can subtract them. For example, the data-publish time
            // minus the enter-room time gives the milliseconds between those two callbacks.
            msg.setValue("traceEnterRoomtime", RTCChannelImplNEW.access$900(this.this$0));
            msg.setValue("tracePublishMediatime", RTCChannelImplNEW.access$1000(this.this$0));
            msg.setValue("tracePublishDatatime", RTCChannelImplNEW.access$1100(this.this$0));
            msg.setValue("channelType", "rtc");
            RTCChannelImplNEW.access$700(this.this$0).onChannelMsg(msg);
        }
    }
}
