package com.alipay.pushsdk.direct.data;

import com.alipay.pushsdk.data.NotifierInfo;

/** A push message whose voice broadcast is to be played, without a notice. */
public final class VoiceOnlyData implements IPushProcessData {
    public final NotifierInfo notifierInfo;

    public VoiceOnlyData(NotifierInfo notifierInfo) {
        this.notifierInfo = notifierInfo;
    }
}
