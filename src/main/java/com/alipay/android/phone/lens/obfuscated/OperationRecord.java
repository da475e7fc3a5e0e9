/*
 * Holds one keyed operation entry: a label, a duration, and two flags that decide which time
 * fields start out filled.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class OperationRecord {
    public static ChangeQuickRedirect patchRedirect;
    public String key;
    public String label;
    public long duration;
    public volatile long lastUpdate;
    public boolean persistent;
    public boolean timed;
    public volatile long endTime;
    public volatile long startTime;

    public OperationRecord(String key2, String label2, boolean timed2, boolean persistent2, long duration2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{key2, label2, Boolean.valueOf(timed2), Boolean.valueOf(persistent2), Long.valueOf(duration2)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = key2;
        this.label = label2;
        this.timed = timed2;
        this.persistent = persistent2;
        this.duration = duration2;
        // Each flag either copies duration into its own field or leaves 0. For example, duration
        // 500 with timed true and persistent false gives startTime 500 and endTime 0. lastUpdate
        // is not set here and starts at 0.
        this.startTime = timed2 ? duration2 : 0L;
        this.endTime = persistent2 ? duration2 : 0L;
    }
}
