package com.alipay.mobile.beehive.eventbus;

/**
 * The thread an event is delivered on: UI is the main thread.
 */
public enum ThreadMode {
    UI
}
