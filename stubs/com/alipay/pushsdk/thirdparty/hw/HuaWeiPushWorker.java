package com.alipay.pushsdk.thirdparty.hw;

import com.alipay.pushsdk.thirdparty.AbsentMakerPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;

/** Stand-in for the Huawei push SDK's worker (SDK not in the build): never available. */
public class HuaWeiPushWorker extends AbsentMakerPushWorker {
    public HuaWeiPushWorker() {
        super(TPPushChannel.HUAWEI);
    }
}
