// Stand-in for the launcher badge component (device/launcher-specific badge APIs are not available): keeps the last count only.
package com.alipay.mobile.framework.minicore_compomentservices.noOp;

import android.content.Context;

import com.alipay.mobile.framework.minicore_compomentservices.api.BadgeCompService;

public class BadgeNoOp implements BadgeCompService {
    public static volatile int lastCount;

    @Override
    public void setBadge(Context context, int count) {
        lastCount = count;
    }
}
