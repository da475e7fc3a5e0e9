package com.alipay.pushsdk.thirdparty;

/** The phone makers' push channels the client can connect besides its own (one worker each, TPPushWorkerFactory). */
public enum TPPushChannel {
    HUAWEI("huawei"),
    HONOR("honor"),
    XIAOMI("xiaomi"),
    MEIZU("meizu"),
    OPPO("oppo"),
    VIVO("vivo");

    private final String name;

    TPPushChannel(String name) {
        this.name = name;
    }

    public String channelName() {
        return name;
    }
}
