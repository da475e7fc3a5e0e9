/* Stand-in for the Mars animation engine's API (engine not available here): init finishes at once. */
package com.alipay.mobile.mars.player;

public interface CommonInitCallback {
    void onInitCompleted();

    /** Init failed (type and message of the engine); callers that do not care keep the empty default. */
    default void onInitError(String type, String msg) {
    }
}
