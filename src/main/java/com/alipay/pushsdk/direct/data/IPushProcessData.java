package com.alipay.pushsdk.direct.data;

/** One piece of push work handed along the push-direct chain (PushDirectManager.doChain). */
public interface IPushProcessData {
}
