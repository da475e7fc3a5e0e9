package com.alipay.pushsdk.thirdparty.vivo;

import com.alipay.pushsdk.thirdparty.AbsentMakerPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;

/** Stand-in for the vivo push SDK's worker (SDK not in the build): never available. */
public class VivoPushWorker extends AbsentMakerPushWorker {
    public VivoPushWorker() {
        super(TPPushChannel.VIVO);
    }
}
