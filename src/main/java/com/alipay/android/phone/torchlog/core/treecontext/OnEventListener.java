package com.alipay.android.phone.torchlog.core.treecontext;

/**
 * Told of each tracking event of a bound view before it is logged; it may add to or change the event.
 */
public interface OnEventListener<T> {
    void OnEvent(LogEvent<T> event);
}
