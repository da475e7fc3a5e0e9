package com.alipay.pushsdk.thirdparty.meizu;

import com.alipay.pushsdk.thirdparty.AbsentMakerPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;

/** Stand-in for the Meizu push SDK's worker (SDK not in the build): never available. */
public class MeizuPushWorker extends AbsentMakerPushWorker {
    public MeizuPushWorker() {
        super(TPPushChannel.MEIZU);
    }
}
