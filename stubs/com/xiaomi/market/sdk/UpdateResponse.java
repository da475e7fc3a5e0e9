// Stand-in for the Xiaomi app store update SDK (com.xiaomi.market.sdk): the answer of an update check.
package com.xiaomi.market.sdk;

public class UpdateResponse {
    public String versionName;
    public int versionCode;
    public String updateLog;
}
