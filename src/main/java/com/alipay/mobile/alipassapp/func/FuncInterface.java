package com.alipay.mobile.alipassapp.func;

/** A card-pack function for one card event type, run on the view the event came from. */
public interface FuncInterface {
    String eventType();

    /** Whether this function handles the event data (type and content). */
    boolean isMatch(Object eventData);

    boolean execute(Object data, CardViewHanderInterface view);

    void onDestory();
}
