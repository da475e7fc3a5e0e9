// Stand-in for the RTC core SDK's gateway environment choice (chatRTC CommonUtils.getGatewayEnv picks one from the gateway URL).
package com.alipay.android.phone.multimedia.rtccoreapi.params;

public enum ServerType {
    SERVER_ONLINE, SERVER_PRE, SERVER_TEST, SERVER_DEV
}
