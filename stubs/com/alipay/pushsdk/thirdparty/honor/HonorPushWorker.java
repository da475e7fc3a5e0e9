package com.alipay.pushsdk.thirdparty.honor;

import com.alipay.pushsdk.thirdparty.AbsentMakerPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;

/** Stand-in for the Honor push SDK's worker (SDK not in the build): never available. */
public class HonorPushWorker extends AbsentMakerPushWorker {
    public HonorPushWorker() {
        super(TPPushChannel.HONOR);
    }
}
