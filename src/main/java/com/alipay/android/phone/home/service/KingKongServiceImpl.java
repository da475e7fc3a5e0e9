/*
 * Serves KingKong ordering on the home page. It reports whether sorting is available, hands the
 * current top entries to a callback as KingKongItem objects, and merges a new top list into the
 * saved order kept by KingKongSortManager. Both getters read the HomeTopFourManager singleton and
 * HomeConfig and report outcomes to the callback as int codes. The update merges, pairs two fixed
 * app ids, and writes back only when the order actually changed. The region hooks only log, and
 * surviveRegionChange returns true unless patched.
 */
package com.alipay.android.phone.home.service;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.manager.KingKongSortManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.openplatform.biz.kingkong.KingKongItem;
import com.alipay.mobile.openplatform.biz.kingkong.KingKongService;

import java.util.ArrayList;
import java.util.List;

@Keep
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongServiceImpl extends KingKongService {
    public static final String TAG = "KingKongServiceImpl";
    public static ChangeQuickRedirect patchRedirect;

    public KingKongServiceImpl() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void getHomeKingKongList(UpdateHomeKingKongListCallback updateHomeKingKongListCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(updateHomeKingKongListCallback, this, changeQuickRedirect, "1", UpdateHomeKingKongListCallback.class, void.class).isSupported) {
            HomeLoggerUtils.debug(TAG, "getHomeKingKongList");
            // Codes: 1 when sorting is disabled, 2 in beyond-CAS mode, 100 when initTopFour
            // returns null, and 0 with the item list. Here a disabled config gives 1 before the
            // mode is checked.
            if (HomeConfig.homeKingKongSortEnable()) {
                // initTopFour runs before the mode check, so it runs even when its result is
                // dropped with code 2.
                List<KingKongModel> kingKongModels = HomeTopFourManager.getInstance().initTopFour();
                if (HomeTopFourManager.getInstance().mIsBeyondCasMode) {
                    updateHomeKingKongListCallback.onCallback(2, null);
                    return;
                } else if (kingKongModels == null) {
                    updateHomeKingKongListCallback.onCallback(100, null);
                    return;
                } else {
                    List arrayList = new ArrayList();
                    // Each model becomes a KingKongItem carrying app id, title and new-style flag,
                    // in the same order as the models.
                    for (KingKongModel kingKongModel : kingKongModels) {
                        KingKongItem kingKongItem = new KingKongItem();
                        kingKongItem.setAppId(kingKongModel.getAppId());
                        kingKongItem.setTitle(kingKongModel.getTitle());
                        kingKongItem.setAppId(kingKongModel.getAppId());
                        kingKongItem.setNewStyle(kingKongModel.isNewStyle());
                        arrayList.add(kingKongItem);
                    }
                    updateHomeKingKongListCallback.onCallback(0, arrayList);
                    return;
                }
            }
            updateHomeKingKongListCallback.onCallback(1, null);
        }
    }

    @Override
    public void getHomeKingKongSortEnable(HomeKingKongSortEnableCallback homeKingKongSortEnableCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(homeKingKongSortEnableCallback, this, changeQuickRedirect, "2", HomeKingKongSortEnableCallback.class, void.class).isSupported) {
            // Mode is checked before config, so 2 wins even when sorting is enabled;
            // getHomeKingKongList uses the opposite precedence.
            if (HomeTopFourManager.getInstance().mIsBeyondCasMode) {
                homeKingKongSortEnableCallback.onCallback(2);
            } else if (HomeConfig.homeKingKongSortEnable()) {
                homeKingKongSortEnableCallback.onCallback(0);
            } else {
                homeKingKongSortEnableCallback.onCallback(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle args) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(args, this, changeQuickRedirect, "3", Bundle.class, void.class);
        }
    }

    @Override
    public void onDestroy(Bundle args) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(args, this, changeQuickRedirect, "4", Bundle.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "onDestroy");
    }

    @Override
    public void onRegionChangeEvent(int changeEvent, @NonNull RegionChangeParam changeParam) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(changeEvent), changeParam, int.class, RegionChangeParam.class, void.class}, this, changeQuickRedirect, "5").isSupported) {
            HomeLoggerUtils.debug(TAG, "onRegionChangeEvent:" + changeEvent + "," + changeParam);
        }
    }

    @Override
    public boolean surviveRegionChange(String oldRegion, String newRegion) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{oldRegion, newRegion, String.class, String.class, boolean.class}, this, changeQuickRedirect, "6");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        HomeLoggerUtils.debug(TAG, "surviveRegionChange");
        return true;
    }

    @Override
    public boolean updateHomeKingKongList(List<String> topList) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(topList, this, changeQuickRedirect, "7", List.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        HomeLoggerUtils.debug(TAG, "updateHomeKingKongList");
        List kingKongOrder = KingKongSortManager.getKingKongOrder();
        HomeLoggerUtils.debug("KingKongSortManager", "mergeSort-list:" + topList);
        HomeLoggerUtils.debug("KingKongSortManager", "mergeSort-allSort:" + kingKongOrder);
        List arrayList = new ArrayList();
        int i = 0;
        int i2 = 0;
        // Each saved slot whose id is in topList takes the next topList entry in order; other
        // slots keep their id. Example: saved [A,B,C] with topList [C,A] gives [C,B,A].
        while (i < kingKongOrder.size()) {
            String str = (String) kingKongOrder.get(i);
            if (topList.contains(str)) {
                arrayList.add((String) topList.get(i2));
                i2++;
            } else {
                arrayList.add(str);
            }
            i++;
        }
        // Top ids not present in the saved order are appended. Example: saved [A,B] with topList
        // [X] gives [A,B,X].
        while (i2 < topList.size()) {
            arrayList.add((String) topList.get(i2));
            i2++;
        }
        HomeLoggerUtils.debug("KingKongSortManager", "mergeSort-result:" + arrayList);
        // i2 and i are reused here as the positions of the two paired ids. Work happens only when
        // both are present and the first does not sit directly after the second.
        i2 = arrayList.indexOf("2060090000363632");
        if (i2 >= 0 && (i = arrayList.indexOf("20002047")) >= 0 && i2 != i + 1) {
            // Example: [2060090000363632, x, 20002047] with the first id in topList becomes
            // [20002047, 2060090000363632, x]. The reverse case moves the first id to sit directly
            // after the second. If topList holds neither id, the order stays unchanged.
            if (topList.contains("2060090000363632")) {
                arrayList.remove("20002047");
                arrayList.add(arrayList.indexOf("2060090000363632"), "20002047");
            } else if (topList.contains("20002047")) {
                arrayList.remove("2060090000363632");
                arrayList.add(arrayList.indexOf("20002047") + 1, "2060090000363632");
            }
        }
        HomeLoggerUtils.debug("KingKongSortManager", "mergeSort-bindTravel:" + arrayList);
        // An unchanged merge result is neither saved nor marked; both paths return true.
        if (kingKongOrder.equals(arrayList)) {
            return true;
        }
        // The uploaded flag is cleared before the new order is saved.
        KingKongSortManager.setOrderUploaded(false);
        KingKongSortManager.saveKingKongOrder(arrayList);
        return true;
    }
}
