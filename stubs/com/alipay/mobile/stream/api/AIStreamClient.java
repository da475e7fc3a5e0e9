/*
 * Stand-in for the AI stream SDK: the sending side of an open stream.
 */
package com.alipay.mobile.stream.api;

public interface AIStreamClient<T> {
    /** Sends one request message on the stream. */
    void next(T request);

    /** Closes the stream from the client side; no callbacks follow. */
    void complete(AIStreamInfo info);
}
