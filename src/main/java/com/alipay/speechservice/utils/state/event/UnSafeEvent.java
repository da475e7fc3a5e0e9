package com.alipay.speechservice.utils.state.event;

/** An Event whose action is not serialised with the other events of its state machine. */
public abstract class UnSafeEvent<T> extends Event<T> {
    public UnSafeEvent(String name) {
        super(name);
    }
}
