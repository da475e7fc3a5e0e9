// Stand-in for the Xiaomi app store update SDK (com.xiaomi.market.sdk, not on Maven Central): the update callback.
package com.xiaomi.market.sdk;

public interface XiaomiUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
