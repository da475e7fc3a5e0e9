package com.alipay.pushsdk.thirdparty.xiaomi;

import com.alipay.pushsdk.thirdparty.AbsentMakerPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;

/** Stand-in for the Xiaomi push SDK's worker (SDK not in the build): never available. */
public class XiaoMIPushWorker extends AbsentMakerPushWorker {
    public volatile boolean connected;

    public XiaoMIPushWorker() {
        super(TPPushChannel.XIAOMI);
    }
}
