package com.alipay.mobile.wallet.manufacture.active;

/** A vendor's live-activity service, started once by its adapter and destroyed with it. */
public interface ActiveHandler {
    void init();

    void destroy();
}
