package com.alipay.pushsdk.thirdparty;

import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in base of the phone makers' push workers (Huawei, Honor, Xiaomi, Meizu, OPPO, vivo): their push SDKs are
 * not in the build, so a worker is never available, has no token and no topics, and its calls do nothing.
 */
public abstract class AbsentMakerPushWorker extends AbsTPPushWorker {
    protected AbsentMakerPushWorker(TPPushChannel channel) {
        super(channel);
    }

    @Override
    public boolean isAvailable(Context context) {
        return false;
    }

    @Override
    public void triggerService(Context context, String action, Bundle extras) {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void connect(Context context) {
    }

    @Override
    public void disconnect(Context context) {
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public List<String> getTopics() {
        return Collections.emptyList();
    }
}
