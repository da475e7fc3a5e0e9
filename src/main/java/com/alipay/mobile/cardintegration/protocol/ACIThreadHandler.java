package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.cardintegration.defaultImpl.ACIThreadScheduleType;

/** The host's threads for the card SDK: ordered queues by key, and pools by schedule type. */
public interface ACIThreadHandler {
    void OrderExecute(String orderKey, Runnable runnable);

    void execute(ACIThreadScheduleType type, Runnable runnable);

    void clearFromOrderExecute(String key);

    void removeFromOrderExecute(String orderKey, Runnable runnable);
}
