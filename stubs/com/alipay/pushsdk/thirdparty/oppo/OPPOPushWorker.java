package com.alipay.pushsdk.thirdparty.oppo;

import com.alipay.pushsdk.thirdparty.AbsentMakerPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;

/** Stand-in for the OPPO push SDK's worker (SDK not in the build): never available. */
public class OPPOPushWorker extends AbsentMakerPushWorker {
    public OPPOPushWorker() {
        super(TPPushChannel.OPPO);
    }
}
