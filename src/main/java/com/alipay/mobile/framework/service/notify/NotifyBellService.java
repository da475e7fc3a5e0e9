package com.alipay.mobile.framework.service.notify;

/** The notification bell settings service: the user's social-notify and call-ring switches (looked up by name). */
public interface NotifyBellService {
    boolean isSocialNotifyOpen();

    boolean isChatCallRingSwitchOpen();

    boolean isOpenSound();

    boolean isOpenVibration();

    boolean isBusinessNotifyOpen();
}
