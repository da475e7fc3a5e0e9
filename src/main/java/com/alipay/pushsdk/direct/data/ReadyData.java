package com.alipay.pushsdk.direct.data;

import android.os.Bundle;

/** A push message ready to be shown (type 0) or a sync operation (type 1), with its data. */
public final class ReadyData implements IPushProcessData {
    public final int type;
    public final Bundle data;

    public ReadyData(int type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
