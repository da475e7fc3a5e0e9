/*
 * A Runnable that lets an RTNetChannelImpl run one of two kinds of work on whatever thread
 * executes it. Type 0 runs executePendingWork and every other value runs executeScheduledWork,
 * both on the captured channel.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multimodal.channel.RTNetChannelImpl;

public final class RtChannelTask implements Runnable {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    public final RTNetChannelImpl channel;

    public RtChannelTask(RTNetChannelImpl channel, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{channel, Integer.valueOf(type)});
            if (code != null) {
                // The final fields must still be set on the patched path, so both are read from
                // the ConstructorCode slots in declaration order.
                this.type = (Integer) code.getFieldValue(0);
                this.channel = (RTNetChannelImpl) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.channel = channel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Example: new RtChannelTask(channel, 1).run() calls executeScheduledWork(channel), while
        // type 0 selects executePendingWork instead.
        if (this.type != 0) {
            RTNetChannelImpl.executeScheduledWork(this.channel);
        } else {
            RTNetChannelImpl.executePendingWork(this.channel);
        }
    }
}
