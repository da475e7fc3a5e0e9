/*
 * Stand-in for the AI stream SDK: receives the answers of a stream (headers first, then each
 * message, then completion or an error).
 */
package com.alipay.mobile.stream.api;

import java.util.Map;

public abstract class AIStreamResponseObserver<T> {
    public void onInitHeaders(Map<String, String> headers) {
    }

    public void onNext(T item) {
    }

    public void onError(AIStreamInfo info) {
    }

    public void onCompleted() {
    }
}
