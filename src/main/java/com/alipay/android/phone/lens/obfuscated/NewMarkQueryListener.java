/*
 * Turns the result of a single-space advertisement query into NewMarkItem entries for a waiting
 * NewMarkQueryCallback. On success, each space object with all five needed strings is appended to
 * the list given at construction. On failure, that list is delivered as it was. Unless
 * changeQuickRedirect takes the call, onFail and onSuccess each end by passing the list to the
 * callback once, even when nothing was added. The time elapsed since startTime is logged with each
 * outcome.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItem;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkQueryCallback;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;
import java.util.List;

public final class NewMarkQueryListener implements AdvertisementService.IAdGetSingleSpaceInfoCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewMarkQueryCallback callback;
    /**
     * Appended to, never cleared, so any items it already held come before new ones.
     */
    public List items;
    /**
     * Wall-clock milliseconds; each logged duration is the current time minus this value.
     */
    public long startTime;

    public NewMarkQueryListener(long startTime, NewMarkQueryCallback callback, ArrayList items) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(startTime), callback, items});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.startTime = startTime;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onFail() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        LogCatLog.d("NewMarkManager", "queryNewMarkItems, onFail, duration=" + (System.currentTimeMillis() - this.startTime));
        // The same list object is delivered, holding only what it had at construction.
        this.callback.onQueryResult(this.items);
    }

    @Override
    public final void onSuccess(SpaceInfo spaceInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(spaceInfo, this, redirect, "2", SpaceInfo.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("NewMarkManager", "queryNewMarkItems, onSuccess, spaceInfo=" + spaceInfo + ", duration=" + (System.currentTimeMillis() - this.startTime));
        // Null info, a null object list and an empty one all take this warning path and still
        // reach the callback below.
        if (spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty()) {
            LogCatLog.w("NewMarkManager", "queryNewMarkItems, onSuccess, spaceObjectList is empty");
        } else {
            for (SpaceObjectInfo objectInfo : spaceInfo.spaceObjectList) {
                if (objectInfo == null) {
                    LogCatLog.w("NewMarkManager", "queryNewMarkItems, onSuccess, objectInfo is null");
                } else if (objectInfo.bizExtInfo == null || objectInfo.bizExtInfo.isEmpty()) {
                    LogCatLog.w("NewMarkManager", "queryNewMarkItems, onSuccess, bizExtInfo is empty, objectInfo=" + objectInfo);
                } else {
                    // spaceCode comes from the enclosing space, so every item built in one call
                    // shares it.
                    String spaceCode = spaceInfo.spaceCode;
                    String objectId = objectInfo.objectId;
                    String text = objectInfo.bizExtInfo.get("text");
                    String intentType = objectInfo.bizExtInfo.get("intentType");
                    String intentId = objectInfo.bizExtInfo.get("intentId");
                    // All five strings must be non-null and non-empty. For example, an object
                    // whose intentId is empty is logged and dropped, while its neighbours can
                    // still be added.
                    if (TextUtils.isEmpty(spaceCode) || TextUtils.isEmpty(objectId) || TextUtils.isEmpty(text) || TextUtils.isEmpty(intentType) || TextUtils.isEmpty(intentId)) {
                        LogCatLog.w("NewMarkManager", "queryNewMarkItems, onSuccess, invalid data, spaceCode=" + spaceCode + ", objectId=" + objectId + ", text=" + text + ", intentType=" + intentType + ", intentId=" + intentId);
                    } else {
                        // Items follow the order of spaceObjectList, and nothing here removes
                        // duplicates.
                        this.items.add(new NewMarkItem(spaceCode, objectId, text, intentType, intentId));
                    }
                }
            }
            LogCatLog.d("NewMarkManager", "queryNewMarkItems, onSuccess, items=" + this.items);
        }
        this.callback.onQueryResult(this.items);
    }
}
