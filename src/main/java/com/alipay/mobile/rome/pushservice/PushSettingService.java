package com.alipay.mobile.rome.pushservice;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback;

import java.util.HashMap;

/** The push settings service: the notification switch state, the guide that asks the user to turn it on. */
public abstract class PushSettingService extends ExternalService {
    public abstract void checkPushOpenState(String bizType, String bizSource, NoticeStatusCallback callback);

    public abstract NoticeStatusCallback getNoticeStatusCallback();

    public abstract String getPushState();

    public abstract void setPushState(String state);

    public abstract void rpcOpenPush(String pid, String reason);

    public abstract void showPushOpenGuide(String bizType, String bizSource, NoticeStatusCallback callback);

    public abstract void showPushOpenGuide(String bizType, String bizSource, HashMap<String, String> extParams,
            NoticeStatusCallback callback);
}
