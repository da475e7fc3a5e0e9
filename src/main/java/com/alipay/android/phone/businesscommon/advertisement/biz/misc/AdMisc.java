package com.alipay.android.phone.businesscommon.advertisement.biz.misc;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.service.common.SchemeService;

import java.util.Iterator;
import java.util.Map;

/** Ad helpers: open a creative's action url, drop creatives of a space that have expired. */
public class AdMisc {
    public static void excuteAction(String actionUrl) {
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }
        SchemeService service = MicroServiceUtil.getMicroService(SchemeService.class);
        if (service != null) {
            service.process(Uri.parse(actionUrl));
        }
    }

    /** Removes the space's creatives whose end time (gmtEnd, ms; 0 = none) has passed. */
    public static void filterSpaceInfo(SpaceInfo spaceInfo, Map<String, String> scene) {
        if (spaceInfo == null || spaceInfo.spaceObjectList == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Iterator<SpaceObjectInfo> it = spaceInfo.spaceObjectList.iterator(); it.hasNext(); ) {
            SpaceObjectInfo info = it.next();
            if (info == null || (info.gmtEnd > 0 && info.gmtEnd < now)) {
                it.remove();
            }
        }
    }
}
