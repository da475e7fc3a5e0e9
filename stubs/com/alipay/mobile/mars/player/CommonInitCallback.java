/* Stand-in for the Mars animation engine's API (engine not available here): init finishes at once. */
package com.alipay.mobile.mars.player;

public interface CommonInitCallback {
    void onInitCompleted();
}
