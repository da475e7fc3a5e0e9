package com.alipay.pushsdk.thirdparty;

import android.content.Context;

import java.util.List;

/** One maker's push channel: set up, connect / disconnect, its token and the topics it subscribes. */
public interface ITPPushWorker {
    void init(Context context);

    void connect(Context context);

    void disconnect(Context context);

    String getToken();

    List<String> getTopics();
}
